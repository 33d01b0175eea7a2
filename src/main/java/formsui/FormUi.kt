package formsui

/**
 * A form as the forms list shows it; no field is null.
 */
data class FormUi(
    val id: String,
    val uniqueId: String,
    val name: String,
    val status: String,
    val closeDate: String,
    val brandId: String,
    val description: String
)
