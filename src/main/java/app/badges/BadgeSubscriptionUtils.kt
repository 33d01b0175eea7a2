/*
 * Turns badge data from the server into Badge values and builds the message that starts the badge
 * subscription. parseBadges expands a JSON map keyed by class id into badges for every class and
 * type. buildSubscriptionStart writes the start message with authorization extensions and the
 * GraphQL subscription text. parseBadgeUpdate reads one pushed update, decoding its nested JSON
 * string a second time and keeping only the count that matches the update's badge type. The object
 * holds no state, so its methods can be called in any order.
 */
package app.badges

import app.badge.Badge
import app.badge.BadgeType
import app.utils.orZero
import com.apollographql.apollo.api.internal.json.JsonWriter
import com.branelor.badges.remote.models.BadgeDTO
import com.branelor.badges.remote.models.SubscriptionBadges
import com.branelor.badges.remote.models.SubscriptionPayload
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID
import okio.Buffer

object BadgeSubscriptionUtils {

    @JvmStatic
    fun parseBadges(json: Any?): List<Badge> {
        // Anything that is not a String, including null, yields an empty list.
        return if (json is String) {
            val jsonString = json.toString()
            // The string must be a JSON object whose keys are class ids and whose values match
            // BadgeDTO; Gson builds the map from the TypeToken's generic type.
            val badgesMap: MutableMap<String, BadgeDTO> = Gson()
                .fromJson(jsonString, object : TypeToken<Map<String, BadgeDTO>>() {}.type)
            val resultList = mutableListOf<Badge>()

            // Each class id produces three badges in the order classwork, messages, stream, so a
            // map with two classes gives six badges.
            badgesMap.forEach { (classId, badge) ->
                resultList.add(Badge(badge.classwork, classId, BadgeType.CLASSWORK))
                resultList.add(Badge(badge.messages, classId, BadgeType.MESSAGES))
                resultList.add(Badge(badge.stream, classId, BadgeType.STREAM))
            }
            resultList
        } else {
            listOf()
        }
    }



    /**
     * The query field carries the subscription text, while data carries a second JSON document,
     * written as one string value, that repeats the query and adds the clientId and userId
     * variables.
     */
    @JvmStatic
    fun buildSubscriptionStart(
        clientId: String,
        userId: String,
        token: String,
        host: String,
        id: UUID
    ): String {
        val buf = Buffer()
        // The nested beginObject calls must be closed in reverse order: the first two endObject
        // calls close authorization and extensions, and the last two close payload and the outer
        // object.
        JsonWriter.of(buf).use { jsonWriter ->
            jsonWriter
                .beginObject()
                .name("id")
                .value(id.toString())
                .name("type")
                .value("start")
                .name("payload")
                .beginObject()
                .name("extensions")
                .beginObject()
                .name("authorization")
                .beginObject()
                .name("host")
                .value(host)
                .name("Authorization")
                .value(token)
                .endObject()
                .endObject()
                .name("query")
                .value(
                    "subscription onUpdateUserBadges(\$userId: String!, \$clientId: String!) {" +
                            "  onUpdateUserBadges(user_id: \$userId, client_id: \$clientId) {" +
                            "    badges\n" +
                            "    class_id\n" +
                            "    badge_type\n" +
                            "    __typename\n" +
                            "  }\n" +
                            "}\n"
                )
                .name("data")
                .value(
                    "{" +
                            "\"query\":\"subscription onUpdateUserBadges(\$userId: String!, \$clientId: String!) {" +
                            "\\n  onUpdateUserBadges(user_id: \$userId, client_id: \$clientId) {" +
                            "\\n    badges" +
                            "\\n    class_id" +
                            "\\n    badge_type" +
                            "\\n    __typename\\n  }\\n}\\n\"," +
                            "\"variables\":{" +
                            "\"clientId\":\"" + clientId + "\"," +
                            "\"userId\":\"" + userId + "\"}" +
                            "}"
                )
                .endObject()
                .endObject()
        }
        // Reading happens after the use block has ended the writer, so the buffer holds the
        // finished object.
        return buf.readUtf8()
    }

    /**
     * Returns null when the message, its data or its userBadges is missing, or when the badge type
     * is not one of the three known names.
     */
    @JvmStatic
    fun parseBadgeUpdate(subscriptionMessage: String): Badge? {
        // badge.data is itself a JSON string, so it is parsed a second time into
        // SubscriptionBadges, and only the count named by badgeType is kept.
        return Gson().fromJson(subscriptionMessage, SubscriptionPayload::class.java)
            ?.data
            ?.userBadges
            ?.let { badge ->
                val subscriptionBadges =
                    Gson().fromJson(badge.data, SubscriptionBadges::class.java)
                // A missing class id becomes an empty string rather than null.
                val classId = badge.classId ?: ""
                // Matching is exact and case-sensitive: "stream" yields a STREAM badge built from
                // the stream count, while any other spelling gives null.
                when (badge.badgeType) {
                    "messages" -> {
                        Badge(
                            subscriptionBadges?.messages.orZero(),
                            classId,
                            BadgeType.MESSAGES
                        )
                    }
                    "stream" -> {
                        Badge(subscriptionBadges?.stream.orZero(), classId, BadgeType.STREAM)
                    }
                    "classwork" -> {
                        Badge(subscriptionBadges?.classwork.orZero(), classId, BadgeType.CLASSWORK)
                    }
                    else -> {
                        // unknown type, do nothing
                        null
                    }
                }
            }
    }

}
