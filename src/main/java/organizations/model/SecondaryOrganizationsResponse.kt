package organizations.model

import app.organization.model.Organization
import com.google.gson.annotations.SerializedName

/** Body of secondary_organizations.json: the organizations beside the parent one. */
class SecondaryOrganizationsResponse(
    @SerializedName("organizations") val organizations: List<Organization>? = null
)
