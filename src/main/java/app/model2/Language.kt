/*
 * A language record that is also a NamedEntity; its inherited name and id mirror languageName and
 * languageId, and its own equality also counts languageCode.
 */
package app.model2

class Language : NamedEntity{
  val languageId: Long
  val languageName: String
  val languageCode: String

  /**
   * Gives id -1 and an empty name and code.
   */
  constructor() : this(-1L, "", "")

  constructor(languageId: Long, languageName: String, languageCode: String) : super(languageName, languageId) {
    this.languageId = languageId
    this.languageName = languageName
    this.languageCode = languageCode
  }

  /**
   * Compares all three fields, so two languages with the same id and name but different codes are
   * unequal here, even though NamedEntity's check would match them.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Language) return false

    if (this.languageId != other.languageId) return false
    if (this.languageName != other.languageName) return false
    if (this.languageCode != other.languageCode) return false

    return true
  }

  override fun hashCode(): Int {
    var result = languageId.hashCode()
    result = 31 * result + languageName.hashCode()
    result = 31 * result + languageCode.hashCode()
    return result
  }

  override fun toString(): String {
    return "Language(" +
      "languageId=$languageId, " +
      "languageName=$languageName, " +
      "languageCode=$languageCode" +
      ")"
  }
}
