package formsdetails

/** One question of a form as the details show it. */
data class FormQuestion(val id: String, val label: String, val required: Boolean)
