package gradebook

/** The gradebook of the notifications and cache sources. */
class Gradebook(val notifications: Any?, val cache: Any?, val defaults: Any?, val organizationId: Long)
