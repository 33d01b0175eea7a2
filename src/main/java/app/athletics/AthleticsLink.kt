package app.athletics

/** A link an athletics event opens: its address and the title it is shown under. */
class AthleticsLink(val url: String, val title: String?)
