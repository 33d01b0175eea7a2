package com.branelor.app.home.ui

/** Declared by HomeFragment, which reads nothing of it yet. */
class NotificationHelper
