package app.main.activity

import androidx.lifecycle.Observer
import app.organization.model.Organization
import app.resources.ResourceProvider
import com.branelor.georgetownsc.R

/**
 * Sets the view model's title to the organization's name; the app name while none is loaded.
 */
class TitleObserver(
    private val viewModel: MainActivityViewModel,
    private val resourceProvider: ResourceProvider
) : Observer<Organization?> {
    override fun onChanged(value: Organization?) {
        viewModel._title.value = value?.name?.takeIf { it.isNotEmpty() }
            ?: resourceProvider.getString(R.string.app_name)
    }
}
