/*
 * A notification option that a user can tick, tied to an org and stored as a NamedEntity under its
 * name and id. groupId and isSelected read and write orgId and checked.
 */
package app.model2

import app.utils.orZero

class Notification : NamedEntity {
  val notificationId: Long?
  val notificationName: String
  var checked: Boolean = false
  val orgId: Long

  /** The same as [orgId]: the group (school) the option belongs to. */
  val groupId: Long get() = orgId

  /** The same as [checked]. */
  var isSelected: Boolean
    get() = checked
    set(value) { checked = value }

  /**
   * Sets the id to 0 and leaves the option unchecked.
   */
  constructor(notificationName: String, orgId: Long)
      : this(0L, notificationName, false, orgId)

  constructor(notificationId: Long?, notificationName: String, checked: Boolean, orgId: Long)
      : super(notificationName, notificationId.orZero()) {
    this.notificationId = notificationId
    this.notificationName = notificationName
    this.checked = checked
    this.orgId = orgId
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Notification) return false

    if (this.notificationId != other.notificationId) return false
    if (this.notificationName != other.notificationName) return false
    // checked is mutable and takes part in equality and hashing, so ticking an option, directly or
    // through isSelected, changes both.
    if (this.checked != other.checked) return false
    if (this.orgId != other.orgId) return false

    return true
  }

  override fun hashCode(): Int {
    // A null notificationId hashes to 0.
    var result = notificationId.hashCode()
    result = 31 * result + notificationName.hashCode()
    result = 31 * result + (if (checked) 1 else 0)
    result = 31 * result + orgId.hashCode()
    return result
  }

  override fun toString(): String {
    return "Notification(" +
      "notificationId=$notificationId, " +
      "notificationName=$notificationName, " +
      "isChecked=$checked, " +
      "orgId=$orgId" +
      ")"
  }
}
