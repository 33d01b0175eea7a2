package manager

import android.content.Context
import app.common.SharedPreferencesManager

/**
 * The school's fixed identity (SKU 1024SC, school client -1, parent organization 3896) and its
 * URL settings. The settings are readable once [attach] has given it the application context.
 */
class ManagerFunctions {

    lateinit var settings: SharedPreferencesManager

    fun prepare() = Unit

    fun sku(): String = "1024SC"

    fun schoolClientId(): Int = -1

    fun parentOrgId(): Int = 3896

    fun getOrganizationId(): Long = 3896L

    fun getSchoolId(): Int = -1

    fun getClientCode(): String = sku()

    fun attach(context: Context) {
        settings = SharedPreferencesManager(context)
    }

    /** The "chat_url" setting, else the backend URL. */
    fun getChatApiUrl(): String = settings.getString("chat_url", settings.backendUrl)
}
