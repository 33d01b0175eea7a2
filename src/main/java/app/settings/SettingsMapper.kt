package app.settings

import app.notifications.NotificationGroup
import app.settings.model.PushGroup

/** Maps notification groups to the settings' push groups. */
class SettingsMapper {

    fun map(group: NotificationGroup): PushGroup =
        PushGroup(group.name.orEmpty(), group.id, group.type, group.subscribed)

    /** The removed groups, then the added ones. */
    fun mergeGroups(removed: List<PushGroup>, added: List<PushGroup>): List<PushGroup> = removed + added
}
