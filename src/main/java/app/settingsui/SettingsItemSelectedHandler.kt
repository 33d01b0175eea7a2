package app.settingsui

import app.model2.Language
import app.model2.NamedEntity
import com.branelor.media.settings.ui.SettingsFragment

/** The language picked in the settings' language sheet becomes the chosen language. */
class SettingsItemSelectedHandler(private val fragment: SettingsFragment) : (NamedEntity) -> Unit {
    override fun invoke(item: NamedEntity) = fragment.settingsViewModel.selectLanguage(item as Language)
}
