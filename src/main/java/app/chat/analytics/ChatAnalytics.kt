/*
 * Holds parameter types for chat analytics events and sends one of them, SentMessageParams, to the
 * AnalyticsTracker as a named event with a string map. Each params class declares productSection,
 * and in one case threadType, as a fixed property in its body rather than in its constructor. The
 * members a data class generates use only constructor properties, so they would leave these out.
 * For that reason toString and hashCode are written by hand to include them.
 */
package app.chat.analytics

import analytics.AnalyticsTracker

class ChatAnalytics(val analytics: AnalyticsTracker) {
  data class ViewMessagesSectionParams(val classId: String) {
    override fun toString() = "ViewMessagesSectionParams(" +
      "classId=$classId, " +
      "productSection=$productSection" +
      ")"

    /**
     * Starts from classId and folds in each field with the usual 31 multiplier. productSection
     * never changes, so this hash still agrees with the generated equals, which compares classId
     * alone.
     */
    override fun hashCode(): Int {
      var result = classId.hashCode()
      result = 31 * result + productSection.hashCode()
      return result
    }

    val productSection = "Rooms"
  }

  data class ViewChatThreadParams(
    val classId: String,
    val threadId: String,
    val threadType: String
  ) {
    override fun toString() = "ViewChatThreadParams(" +
      "classId=$classId, " +
      "threadId=$threadId, " +
      "threadType=$threadType, " +
      "productSection=$productSection" +
      ")"

    override fun hashCode(): Int {
      var result = classId.hashCode()
      result = 31 * result + threadId.hashCode()
      result = 31 * result + threadType.hashCode()
      result = 31 * result + productSection.hashCode()
      return result
    }

    val productSection = "Rooms"
  }

  data class ComposeChatThreadParams(
    val classId: String,
    val participants: String
  ) {
    override fun toString() = "ComposeChatThreadParams(" +
      "classId=$classId, " +
      "threadType=$threadType, " +
      "productSection=$productSection, " +
      "participants=$participants" +
      ")"

    override fun hashCode(): Int {
      var result = classId.hashCode()
      result = 31 * result + threadType.hashCode()
      result = 31 * result + productSection.hashCode()
      result = 31 * result + participants.hashCode()
      return result
    }

    /**
     * These are body properties, not constructor ones, so copy() and the component functions
     * cannot set them; every instance reports Regular and Rooms.
     */
    val threadType = "Regular"
    val productSection = "Rooms"
  }

  /**
   * Copies the four fields into a map keyed by the tracker's property names; the ProductSection
   * value is always Rooms.
   */
  fun sendChatMessage(params: SentMessageParams) {
    analytics.logEvent(
      "SendChatMessage",
      mapOf(
        "ClassId" to params.classId,
        "ProductSection" to params.productSection,
        "ThreadId" to params.threadId,
        "MessageType" to params.messageType
      )
    )
  }

  data class SentMessageParams(
    val classId: String,
    val threadId: String,
    val messageType: String
  ) {
    override fun toString() = "SentMessageParams(" +
      "classId=$classId, " +
      "threadId=$threadId, " +
      "productSection=$productSection, " +
      "messageType=$messageType" +
      ")"

    override fun hashCode(): Int {
      var result = classId.hashCode()
      result = 31 * result + threadId.hashCode()
      result = 31 * result + productSection.hashCode()
      result = 31 * result + messageType.hashCode()
      return result
    }

    val productSection = "Rooms"
  }

}
