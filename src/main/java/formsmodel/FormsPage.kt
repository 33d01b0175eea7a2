package formsmodel

import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO

/**
 * One page of the forms list, with the numbers of the pages around it; 0 means there is none.
 */
data class FormsPage(
    val forms: List<FormsResponseDTO>,
    val nextPage: Int,
    val previousPage: Int
)
