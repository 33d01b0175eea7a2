package com.branelor.chat.messages.list.provider.repository.local

/** DAO of [MessagesListDB]. */
interface MessagesListDao
