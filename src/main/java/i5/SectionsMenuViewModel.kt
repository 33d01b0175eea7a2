package i5

import app.common.SharedPreferencesManager
import app.coreui.NavigationViewModel

/** The sections menu's view model. */
class SectionsMenuViewModel(val sharedPref: SharedPreferencesManager) : NavigationViewModel()
