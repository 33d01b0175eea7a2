package events

import androidx.activity.p_2

/**
 * The class body is empty; all behaviour is inherited.
 */
class EventsActivity : p_2()
