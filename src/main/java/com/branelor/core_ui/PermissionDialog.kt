/*
 * Dialog that hosts a PermissionEmbedded view. The companion show() builds an instance, sets its
 * texts, drawable and callbacks, and adds it unless an added fragment already carries the tag.
 * onCreateView inflates the layout and pushes those properties into the embedded view. Each button
 * click runs its callback, then dismisses. The back button and outside taps cannot close it.
 */
package com.branelor.core_ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.utils.BooleanUtils
import com.branelor.core_ui.customviews.PermissionEmbedded
import com.branelor.georgetownsc.R

class PermissionDialog : DialogFragment() {

    companion object {

        fun show(
            manager: FragmentManager,
            title: String,
            subtitle: String,
            largeDrawable: Drawable?,
            acceptButtonText: String? = null,
            denyButtonText: String? = null,
            onActionPressed: () -> Unit
        ) {

            // Inside the companion, this refers to Companion, so every call shares the tag
            // "Companion".
            val tag = this::class.java.simpleName

            if (BooleanUtils.orTrue(manager.findFragmentByTag(tag)?.let { !it.isAdded })) {

                PermissionDialog().apply {
                    // Only the accept callback comes from the caller; cancel does nothing besides
                    // dismissing.
                    onCancelPressed = {}
                    this.onActionPressed = onActionPressed

                    this.title = title
                    this.subtitle = subtitle
                    this.largeDrawable = largeDrawable
                    // Null button texts become empty strings, because the properties are non-null.
                    this.denyButtonText = denyButtonText ?: ""
                    this.acceptButtonText = acceptButtonText ?: ""

                    isCancelable = false
                    show(manager, tag)
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Requests no title before any content is set on the dialog window.
        requireDialog().window?.requestFeature(Window.FEATURE_NO_TITLE)
        // A null parent means the layout params are not resolved against a container.
        val view = inflater.inflate(R.layout.permission_dialog, null,false)

        var customView: PermissionEmbedded =
            view.findViewById(R.id.notification_permission)

        customView.apply {
            setSmallDialog(false)
            setAcceptButton(acceptButtonText)
            setDenyButton(denyButtonText)
            setTitleText(title)
            setSubtitleText(subtitle)
            setLargeDrawable(largeDrawable)

            // The callback runs before dismiss, while the fragment is still attached.
            setOnAcceptClickListener {
                onActionPressed()

                dismiss()
            }
            setOnCancelClickListener {
                onCancelPressed()

                dismiss()
            }
        }

        return view
    }

    var onCancelPressed: () -> Unit = {}

    var onActionPressed: () -> Unit = {}

    var title: String = ""
    var subtitle: String = ""
    var largeDrawable: Drawable? = null
    var acceptButtonText: String = ""
    var denyButtonText: String = ""


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clears the window background so only the embedded view's own drawing shows.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
    }
}
