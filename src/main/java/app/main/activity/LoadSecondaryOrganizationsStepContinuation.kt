package app.main.activity

import model.Organization
import notification.NotificationGroupsEntity

/**
 * Only toggles notification groups; organizations is not read.
 */
suspend fun MainActivityViewModel.loadSecondaryOrganizationsStep(
    entity: NotificationGroupsEntity,
    organizations: List<Organization>
) {
    toggleNotificationGroups(entity)
}
