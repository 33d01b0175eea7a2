/*
 * A single click listener handles several screens. It picks an action by the integer id and casts
 * target to the type that action expects. If target has the wrong type, the cast throws a
 * ClassCastException when the view is clicked. Ids 0 to 7 each have their own action. Every other
 * id is handled as a settings logout that also resets the shared class and room state.
 */
package app.chat2

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.classes.ClassesRepository
import app.coreui.NavEvent
import app.state.DataState
import app.formsnav.FormV2DetailsFragmentDirections
import app.rooms.RoomsFilter
import app.rooms.RoomsInfo
import app.utils.ContextUtils
import com.branelor.chat.ui.AttachmentOptionsBottomSheetDialog
import com.branelor.core_ui.InstructionDialog
import com.branelor.core_ui.customviews.DownloadButtonProgress
import com.branelor.core_ui.customviews.PermissionEmbedded
import com.branelor.georgetownsc.R
import com.branelor.image_editor.ChooseInputPhotoBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentDetailsFragment
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.settings.ui.SettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public class ViewClickListener(
    val `id`: Int,
    val target: Any
) : View.OnClickListener {
    public override fun onClick(view: View) {
        when(id) {
            // Reports attachment option 1 to the dialog.
            0 -> (target as AttachmentOptionsBottomSheetDialog).onAttachmentOptionSelected(1)
            1 -> (target as InstructionDialog).run {
    onActionPressed()
    dismiss()
}
            2 -> (target as DownloadButtonProgress).run {
    // Ordinal 0 cancels and resets only when cancelable is set. Ordinal 2 starts loading. Any
    // other ordinal does nothing.
    when (state.ordinal) {
        0 -> if (cancelable) {
            onCancel()
            setInitial()
        }
        2 -> setLoading()
    }
}
            3 -> (target as PermissionEmbedded).goToSettings()
            4 -> (target as ChooseInputPhotoBottomSheetDialog).run {
    onSelectedOption(ChooseInputPhotoBottomSheetDialog.Option.GALLERY)
    dismiss()
}
            5 -> (target as DocumentDetailsFragment).run {
    with (viewModel) {
        // Navigation goes through the view model's navEvents rather than the fragment's own
        // controller.
        navEvents.value = DataState(NavEvent.NavigateUp)
            }
        }
            6 -> (target as DocumentsFragment).viewModel.refresh()
            7 -> (target as FormV2DetailsFragment).run {
    val webResourceUrl = resources.getString(R.string.privacy_policy_url)
    val webResourceTitle = resources.getString(R.string.privacy_policy_title)
    val action = FormV2DetailsFragmentDirections.actionToPrivacyPolicy(
        webResourceUrl, webResourceTitle
    )

    // The keyboard is hidden before navigating, using the activity's currently focused view.
    ContextUtils.hideKeyboard(view, requireActivity().currentFocus)
    findNavController().navigate(action)
}
            else -> (target as SettingsFragment).viewModel.run {
    // Logout runs on the IO dispatcher and is not awaited. The resets below happen right away,
    // before logout finishes.
    viewModelScope.launch(Dispatchers.IO) { authRepository.logout() }

    // Clears the class list, the selection and both filter fields.
    classesRepository.apply {
        classes.value = ClassesRepository.EMPTY_CLASSES
        selectedClasses.value = emptyList()
        classesFilter.query = null
        classesFilter.status = null
    }

    // Replaces rooms info and the room filter with fresh defaults and empties the selected rooms.
    roomsInfoRepository.apply {
        roomsInfo.value = RoomsInfo()
        selectedRooms.value = emptyList()
        roomsFilter.value = RoomsFilter()
    }
}
        }
    }
}
