/*
 * Two click listeners open a dialog set to the current date or time, then write the picked value
 * into the given EditText as text.
 */
package pickers

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import android.widget.EditText
import formbuilder.FormBuilder
import java.util.Calendar

/** Picks a date into [input] (yyyy-mm-dd); [kind] 1 is the only one. */
class DatePickerClickListener(private val kind: Int, private val input: EditText, private val formBuilder: FormBuilder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = Calendar.getInstance()
        // Calendar months count from 0, so the +1 writes March, month 2, as "03"; the month and
        // day are zero-padded to two digits.
        DatePickerDialog(formBuilder.context, { _, year, month, day ->
            input.setText(String.format("%04d-%02d-%02d", year, month + 1, day))
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
    }
}

/** Picks a time into [input] (hh:mm); [kind] 1 is the only one. */
class TimePickerClickListener(private val kind: Int, private val input: EditText, private val formBuilder: FormBuilder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = Calendar.getInstance()
        // The true flag opens a 24-hour dialog, so five past two in the afternoon is written as
        // "14:05", with no AM or PM.
        TimePickerDialog(formBuilder.context, { _, hour, minute ->
            input.setText(String.format("%02d:%02d", hour, minute))
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show()
    }
}
