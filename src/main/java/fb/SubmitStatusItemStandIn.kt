package fb

/**
 * Placeholder for fb.SubmitStatusItem, which the app does not have: the item ClickDispatcher(2)
 * passes on (it reads no member). No screen creates one.
 */
abstract class SubmitStatusItem
