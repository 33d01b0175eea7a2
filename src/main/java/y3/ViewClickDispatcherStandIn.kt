package y3

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.branelor.app.classes_menu.ClassesMenuFragment
import com.branelor.georgetownsc.R

/**
 * TEMPORARY stand-in for ViewClickDispatcher.kt, which is not in the build yet (its other kinds wait for
 * AttachmentsBottomSheetDialog, MessageOptionsBottomSheetDialog, cb.IndividualFormAdapter, qn.FragmentUtils and
 * the settings organisations selector: SettingsFragment.settingsViewModel, SelectionBottomSheetDialog.show,
 * OrganizationsSelectedListener): only kind 0, the classes menu's settings entry, as in ViewClickDispatcher.kt.
 * Drop this file from build/sources/classes.txt (and delete it) when ViewClickDispatcher.kt joins.
 */
class ViewClickDispatcher(val owner: LifecycleOwner, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = owner as ClassesMenuFragment
        fragment.findNavController().navigate(R.id.settings_nav_graph, null, null, null)
    }
}
