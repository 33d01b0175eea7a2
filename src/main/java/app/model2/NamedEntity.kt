/*
 * Serializable base for records that carry a name and a numeric id. Equality and hashing use both,
 * so two entities with the same id but different names are unequal.
 */
package app.model2

import java.io.Serializable
import java.util.Objects

open class NamedEntity : Serializable {

  constructor() : this("", 0L)
  constructor(name: String, entityId: Long) {
    this.name = name
    this.entityId = entityId
  }

  val name: String

  val entityId: Long

  override fun equals(other: Any?): Boolean {
    return if (other is NamedEntity) {
      entityId == other.entityId && name == other.name
    } else {
      false
    }
  }

  override fun hashCode(): Int {
    return Objects.hash(entityId, name)
  }
}
