package app.settingsui

import com.branelor.media.settings.ui.SettingsFragment

/** Clearing the language sheet's pick goes back to the device's language. */
class SettingsResetHandler(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() = fragment.settingsViewModel.selectLanguage(null)
}
