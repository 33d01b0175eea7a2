package com.branelor.chat.messages.list.provider.repository.local

import androidx.room.RoomDatabase

/** The chat's Room database "messages_list.db". */
abstract class MessagesListDB : RoomDatabase() {
    abstract fun messagesListDao(): MessagesListDao
}
