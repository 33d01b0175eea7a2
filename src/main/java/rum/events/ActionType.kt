/*
 * Kinds of user action passed to RumEventListener.startAction and stopAction.
 */
package rum.events

enum class ActionType {
    TAP, SCROLL, SWIPE, CLICK, BACK, CUSTOM
}
