package fb

/**
 * Placeholder for fb.SubmitStatusItem, which is not in the tree: the item ClickDispatcher(2)
 * passes on (it reads no member). It is a placeholder that no screen creates: no line of the
 * source tree describes its screen.
 */
abstract class SubmitStatusItem
