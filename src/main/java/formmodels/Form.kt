package formmodels

/** A form as the forms screen builds it (ScreenObserver kind 6): its title and its fields. */
data class Form(val id: String, val title: String, val fields: List<Field>)

/** One field: [name] is its label and the key of its answer, [id] the element it answers. */
data class Field(val id: String, val name: String, val type: FieldType, val options: List<Option>, val required: Boolean)

data class Option(val label: String)

/**
 * The kinds of field, in the order ScreenObserver's branches read their ordinals: 0 text, 2 a
 * title only, 3 date and time, 4 one choice of a list, 5 yes or no, 6 email, 7 phone, 8 choices
 * with check boxes, 9 number; 1 adds nothing.
 */
enum class FieldType { TEXT, HIDDEN, TITLE, DATE_TIME, DROPDOWN, YES_NO, EMAIL, PHONE, CHECKBOXES, NUMBER }
