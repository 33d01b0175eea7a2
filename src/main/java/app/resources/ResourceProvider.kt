package app.resources

import android.content.Context
import androidx.annotation.StringRes

/** Reads app resources for classes that hold no Context of their own. */
class ResourceProvider(private val context: Context) {

    fun getString(@StringRes id: Int): String = context.getString(id)
}
