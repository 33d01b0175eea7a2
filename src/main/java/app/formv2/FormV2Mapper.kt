package app.formv2

import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO
import formmodels.Field
import formmodels.FieldType
import formmodels.Form
import formmodels.Option

/**
 * Maps forms v2 data for the screens; the forms paging source holds one. A form's elements become
 * the fields of the form the forms screen builds; an unknown element type is a text field.
 */
class FormV2Mapper {
    fun mapForm(id: String, title: String, elements: List<FormElementDTO>) = Form(id, title, elements.map { element ->
        val type = FieldType.values().firstOrNull { it.name.equals(element.elementType, true) } ?: FieldType.TEXT
        Field(element.id, element.label.orEmpty(), type, element.choices.orEmpty().map { Option(it.label.orEmpty()) }, element.required == true)
    })
}
