package app.settings.model

import java.io.Serializable

/** A push notification group as the settings list shows it; [checked] when subscribed. */
data class PushGroup(
    val name: String,
    val id: Long?,
    val type: String?,
    var checked: Boolean
) : Serializable
