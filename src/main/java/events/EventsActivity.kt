/*
 * An Android activity with no members of its own.
 */
package events

import androidx.activity.ComponentActivity

class EventsActivity : ComponentActivity()
