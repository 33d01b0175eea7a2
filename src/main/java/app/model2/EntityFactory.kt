/*
 * Builds a plain NamedEntity from a name and id, not a subclass.
 */
package app.model2

object EntityFactory {
  fun create(name: String, entityId: Long) = NamedEntity(name, entityId)
}
