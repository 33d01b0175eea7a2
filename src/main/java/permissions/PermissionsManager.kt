package permissions

import javax.inject.Inject

/** Held by the settings screen for permission requests; the screen reads no member of it yet. */
class PermissionsManager @Inject constructor()
