package adapters

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingListener
import com.branelor.core_ui.customviews.TimeAgo

/**
 * The chat's text binding adapters: plain and relative-time text, and two-way text.
 */
object BindingAdapters {

    @JvmStatic
    @BindingAdapter("android:text")
    fun setText(view: TextView, text: String?) {
        // Skipped when unchanged, so the cursor of an edited field stays put.
        if (view.text.toString() != text.orEmpty()) view.text = text
    }

    @JvmStatic
    @BindingAdapter("time")
    fun setText(view: TimeAgo, isoTime: String?) = view.setTime(isoTime)

    @JvmStatic
    fun getTextString(view: TextView): String = view.text.toString()

    /** Reports each edit to [listener]. */
    @JvmStatic
    @BindingAdapter("textAttrChanged")
    fun setTextWatcher(view: TextView, listener: InverseBindingListener?) {
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                listener?.onChange()
            }
        })
    }
}
