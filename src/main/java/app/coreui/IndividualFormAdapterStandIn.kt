package app.coreui

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * TEMPORARY stand-in for app.coreui.IndividualFormAdapter, which is not in the tree: the date-time
 * and time rows ActionClickListener(8, 9) fill. Drop this file from build/sources/assign2.txt (and
 * delete it) when the real adapter is written.
 */
abstract class IndividualFormAdapter {
    abstract class Binding {
        abstract val error: TextInputLayout
        abstract val text: EditText
        abstract val question: Any
        abstract val layout: View
        abstract val container: View
    }

    abstract class DateTimeHolder {
        abstract val binding: Binding
    }

    abstract class TimeHolder {
        abstract val binding: Binding
    }
}
