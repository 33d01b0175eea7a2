package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object UiUtils {
    /** Opens [url] outside the app, in the app the user picks under [title]. */
    fun openLink(context: Context, url: String, title: String?) {
        context.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), title))
    }
}
