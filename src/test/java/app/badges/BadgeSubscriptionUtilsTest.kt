/*
 * Checks BadgeSubscriptionUtils against JSON: the subscription start frame it builds, the
 * per-class badge map it expands, and the single badge update it reads. Robolectric runs the tests
 * so that org.json works in a JVM test.
 */
package app.badges

import app.badge.Badge
import app.badge.BadgeType
import java.util.UUID
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BadgeSubscriptionUtilsTest {

    @Test
    fun startFrameCarriesAuthorizationAndVariables() {
        val id = UUID.randomUUID()
        // The start frame is built as a string and parsed back, so the checks can read its fields.
        val frame = JSONObject(
            BadgeSubscriptionUtils.buildSubscriptionStart("client-7", "user-3", "tok", "badges.host", id)
        )
        assertEquals(id.toString(), frame.getString("id"))
        assertEquals("start", frame.getString("type"))
        val payload = frame.getJSONObject("payload")
        val authorization = payload.getJSONObject("extensions").getJSONObject("authorization")
        assertEquals("badges.host", authorization.getString("host"))
        assertEquals("tok", authorization.getString("Authorization"))
        // The data field is a JSON string nested inside the payload, so it is parsed a second
        // time.
        val data = JSONObject(payload.getString("data"))
        val words = Regex("\\s+")
        // Both queries are split on whitespace before comparing, so only their spacing may differ.
        assertEquals(payload.getString("query").split(words).filter { it.isNotEmpty() }, data.getString("query").split(words).filter { it.isNotEmpty() })
        assertEquals("client-7", data.getJSONObject("variables").getString("clientId"))
        assertEquals("user-3", data.getJSONObject("variables").getString("userId"))
    }

    @Test
    fun badgesMapExpandsToThreeBadgesPerClass() {
        // Two classes with three counts each; the expected list goes class by class, then
        // classwork, messages and stream.
        val badges = BadgeSubscriptionUtils.parseBadges(
            """{"c1":{"classwork":1,"messages":2,"stream":3},"c2":{"classwork":4,"messages":5,"stream":6}}"""
        )
        assertEquals(
            listOf(
                Badge(1, "c1", BadgeType.CLASSWORK), Badge(2, "c1", BadgeType.MESSAGES),
                Badge(3, "c1", BadgeType.STREAM), Badge(4, "c2", BadgeType.CLASSWORK),
                Badge(5, "c2", BadgeType.MESSAGES), Badge(6, "c2", BadgeType.STREAM)
            ),
            badges
        )
        // A null input yields an empty list rather than failing.
        assertEquals(emptyList<Badge>(), BadgeSubscriptionUtils.parseBadges(null))
    }

    @Test
    fun updateTakesTheCountOfItsTypeOnly() {
        // Wraps one update as data.onUpdateUserBadges, with badges as a JSON string; putOpt leaves
        // class_id out when it is null.
        fun update(type: String, badges: String, classId: String? = "c9") = BadgeSubscriptionUtils.parseBadgeUpdate(
            JSONObject().put(
                "data", JSONObject().put(
                    "onUpdateUserBadges",
                    JSONObject().put("badges", badges).put("badge_type", type).putOpt("class_id", classId)
                )
            ).toString()
        )
        // Only the count under the update's own type is taken: stream gives 7, and the messages
        // and classwork counts are ignored.
        assertEquals(Badge(7, "c9", BadgeType.STREAM), update("stream", """{"messages":1,"stream":7,"classwork":2}"""))
        // A missing count reads as 0 and a missing class id as an empty string.
        assertEquals(Badge(0, "", BadgeType.MESSAGES), update("messages", """{"stream":7}""", classId = null))
        // An unknown type gives null, as does a payload without the update on the next line.
        assertNull(update("materials", """{"stream":7}"""))
        assertNull(BadgeSubscriptionUtils.parseBadgeUpdate("{}"))
    }
}
