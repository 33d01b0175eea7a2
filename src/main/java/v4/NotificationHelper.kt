package v4

/** Declared by HomeFragment, which reads nothing of it yet. */
class NotificationHelper
