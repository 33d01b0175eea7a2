package app.formsnav

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.branelor.georgetownsc.R

/**
 * The form details screen's navigation actions: the privacy policy opens in the web view, which
 * reads "url" and "title".
 */
class FormV2DetailsFragmentDirections private constructor() {

    private data class ActionToPrivacyPolicy(val url: String, val title: String) : NavDirections {
        override val actionId: Int = R.id.action_to_privacy_policy

        override val arguments: Bundle
            get() = bundleOf("url" to url, "title" to title)
    }

    companion object {
        fun actionToPrivacyPolicy(url: String, title: String): NavDirections = ActionToPrivacyPolicy(url, title)
    }
}
