package com.branelor.media.forms_v2.provider.repository.models

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

/**
 * One element (question) of a form, with its choices included.
 */
@Type("elements")
class FormElementDTO {
    @Id
    var id: String = ""
    var label: String? = null
    var required: Boolean? = null
    var elementType: String? = null
    var choices: List<String>? = null
}
