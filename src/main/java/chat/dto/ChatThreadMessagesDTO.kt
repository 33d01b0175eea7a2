package chat.dto

import com.google.gson.annotations.SerializedName as c_2
import paging.PageInfo
import users.UserDto

/**
 * Only messages lacks a default; meta is keyed page_info. Every field is var, so each can be
 * reassigned.
 */
data class ChatThreadMessagesDTO(
    @c_2("messages")
    var messages: List<MessageDTO>,
    @c_2(value = "next_page_token", alternate = ["nextPageToken"])
    var nextPageToken: String? = null,
    @c_2(value = "previous_page_token", alternate = ["previousPageToken"])
    var previousPageToken: String? = null,
    @c_2(value = "page_info", alternate = ["pageInfo"])
    var meta: PageInfo? = null,
    @c_2("participants")
    var participants: List<UserDto>? = null
)
