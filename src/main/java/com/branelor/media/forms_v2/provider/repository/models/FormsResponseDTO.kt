package com.branelor.media.forms_v2.provider.repository.models

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

/**
 * One form of the JSON:API forms list; the text attributes may be absent.
 */
@Type("forms")
class FormsResponseDTO {
    @Id
    var id: String = ""
    var uniqueId: String? = null
    var name: String? = null
    var status: String? = null
    var closeDate: String? = null
    var brandId: String? = null
    var description: String? = null
}
