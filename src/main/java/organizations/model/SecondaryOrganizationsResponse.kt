package organizations.model

/**
 * Body of secondary_organizations.json; no caller reads its fields.
 */
class SecondaryOrganizationsResponse
