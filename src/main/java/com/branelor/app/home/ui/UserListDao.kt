package com.branelor.app.home.ui

import app.notifications.NotificationsRepository

/** The notification groups of the user, each with whether the user gets it. */
class UserListDao(private val notificationsRepository: NotificationsRepository) {

    suspend fun getCountGroups(): List<GroupCount> =
        notificationsRepository.loadGroups().map { GroupCount(it.id, it.subscribed) }
}

class GroupCount(val id: Long, val isSelected: Boolean)
