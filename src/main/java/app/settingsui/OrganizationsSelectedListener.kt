package app.settingsui

import app.model2.NamedEntity
import com.branelor.media.settings.ui.SettingsFragment

/** The schools picked in the organisations selector become "my schools"; the screen re-renders. */
class OrganizationsSelectedListener(private val fragment: SettingsFragment) : (List<NamedEntity>) -> Unit {
    override fun invoke(schools: List<NamedEntity>) = fragment.settingsViewModel.selectOrganizations(schools)
}
