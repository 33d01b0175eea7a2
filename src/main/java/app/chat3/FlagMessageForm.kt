/*
 * Mutable form holding a message id and its chosen flag reason.
 */
package app.chat3

data class FlagMessageForm(
    var id: String = "",
    var reasonType: String = ""
)
