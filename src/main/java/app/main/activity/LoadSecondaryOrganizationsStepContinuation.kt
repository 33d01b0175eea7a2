package app.main.activity

import app.organization.model.Organization
import app.schoolapp.model.Session

/**
 * Only subscribes the session's user to every notification group; organizations is not read.
 */
suspend fun MainActivityViewModel.loadSecondaryOrganizationsStep(
    entity: Session?,
    organizations: List<Organization>
) {
    subscribeToAllGroups(entity)
}
