/*
 * Maps the string keywords that name app sections to a feature and its drawable icon, so a keyword
 * can be turned into the section and icon to show. Each constant passes its keywords as varargs,
 * and these become the keywords list. fromKeyword scans the constants in declaration order.
 */
package app.model2

import com.branelor.georgetownsc.R

enum class AppFeature(
  val icon: Int,
  vararg keywordList: String
) {

  HOME(R.drawable.ic_home, "home"),
  LIVE_FEED(R.drawable.ic_live_feed, "live_feed", "live_feeds"),
  NEWS(R.drawable.ic_news, "articles", "news", "news_feed"),
  COMBINED_FEED(R.drawable.ic_news, "feed", "combined_feed"),
  EVENTS(R.drawable.ic_events, "events", "events2"),
  ATHLETICS(R.drawable.ic_athletics, "scores_schedules", "athletics", "sports", "athletics2"),
  STAFF(R.drawable.ic_staff, "directories", "staff", "directory", "faculty"),
  DINING(R.drawable.ic_dining, "menus", "dining", "dining2"),
  NOTIFICATIONS(R.drawable.ic_notifications, "notifications"),
  DOCUMENTS(R.drawable.ic_documents, "documents"),
  SETTINGS(R.drawable.ic_settings, "settings", ""),
  ABOUT_US(
    R.drawable.ic_about_us,
    "about_us",
    "handbook",
    "district_policies",
    "skyward"
  ),
  ADMIN_QUESTIONS(R.drawable.ic_form_admin_questions, "admin_questions"),
  ASK_A_TEACHER(R.drawable.ic_form_ask_a_teacher, "ask_a_teacher"),
  BUS_INFORMATION(R.drawable.ic_form_bus_information, "bus_information"),
  LUNCH_INFORMATION(R.drawable.ic_form_lunch_information, "lunch_information"),
  REGISTRATION_FORM(R.drawable.ic_form_generic, "registration_form", "forms_v2"),
  STUDENT_ORGANIZATION(
    R.drawable.ic_form_student_information,
    "student_organization_form"
  ),
  TECH_SUPPORT(R.drawable.ic_form_tech_support, "tech_support"),
  WEATHER_FORM(R.drawable.ic_form_weather, "weather_form"),
  SOCIAL_MEDIA(R.drawable.ic_social_media, "social_media"),
  /**
   * Icon 0 is Android's null resource id.
   */
  DEFAULT(0, "");

  companion object {
    // Falls back to DEFAULT when no feature lists the keyword
    infix fun fromKeyword(icon: String): AppFeature {
      AppFeature.values().forEach {
        if (it.keywords.contains(icon)) {
          return it
        }
      }
      return DEFAULT
    }
  }

  /**
   * The spread copies the vararg array into a read-only list that keeps the declared order.
   */
  val keywords = listOf(*keywordList)
}
