package com.branelor.media.forms_v2.provider.repository.models

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * One element (question) of a form, with its choices included; [elementType] is "text",
 * "dropdown", "date_time" or "time", among others.
 */
@Type("elements")
class FormElementDTO {
    @Id
    var id: String = ""
    var label: String? = null
    var required: Boolean? = null
    var elementType: String? = null
    @Relationship("element_choices")
    var choices: List<ElementChoiceDTO>? = null
}

/** One choice of a choice element. */
@Type("element_choices")
class ElementChoiceDTO {
    @Id
    var id: String = ""
    var label: String? = null
}
