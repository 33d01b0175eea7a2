package app.organization.model

import com.google.gson.annotations.SerializedName

/**
 * Kinds of section a school offers. Each opens its own screen (or nested graph) of the media part
 * of the app. A type the app does not know is read as null.
 */
enum class SectionType {
    @SerializedName("home") HOME,
    @SerializedName("combined_feed") COMBINED_FEED,
    @SerializedName("pages") PAGES,
    @SerializedName("forms") FORMS,
    @SerializedName("forms_v2") FORMS_V2,
    @SerializedName("forms_v2_detail") FORMS_V2_DETAIL,
    @SerializedName("news") NEWS,
    @SerializedName("events") EVENTS,
    @SerializedName("documents") DOCUMENTS,
    @SerializedName("athletics") ATHLETICS,
    @SerializedName("notifications") NOTIFICATIONS,
    @SerializedName("live_feed") LIVE_FEED,
    @SerializedName("staff") STAFF,
    @SerializedName("dining") DINING
}
