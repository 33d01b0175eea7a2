/*
 * Gson model of one page of chat thread messages, with paging tokens, page info and participants.
 */
package chat.dto

import com.google.gson.annotations.SerializedName
import paging.PageInfo
import users.UserDto

/**
 * Snake_case keys are written, and camelCase alternates are also read. The page_info key fills
 * meta. Only messages has no default, so Kotlin callers must pass it. The tokens, meta and
 * participants stay null when left out.
 */
data class ChatThreadMessagesDTO(
    @SerializedName("messages")
    var messages: List<MessageDTO>,
    @SerializedName(value = "next_page_token", alternate = ["nextPageToken"])
    var nextPageToken: String? = null,
    @SerializedName(value = "previous_page_token", alternate = ["previousPageToken"])
    var previousPageToken: String? = null,
    @SerializedName(value = "page_info", alternate = ["pageInfo"])
    var meta: PageInfo? = null,
    @SerializedName("participants")
    var participants: List<UserDto>? = null
)
