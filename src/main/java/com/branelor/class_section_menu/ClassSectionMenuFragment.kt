/*
 * Shows a button for each class section plus a settings button. Each section button posts a
 * DataState wrapping MainActivityViewModel.ClassSectionMenu with its RoomsSection to
 * classSectionMenuEvent on the host activity's view model, so whatever observes that event does
 * the navigation. The settings button gets ActionClickListener(2, this).
 */
package com.branelor.class_section_menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.main.activity.MainActivityViewModel
import app.providers.bindings.ActionClickListener
import app.state.DataState
import com.branelor.app.main.activity.MainActivity
import com.branelor.georgetownsc.R
import rooms.RoomsSection

/**
 * The chosen class's section menu, which the classes menu opens once a class is chosen: each entry
 * has the activity open that section of the class; the settings entry opens the settings
 * (ActionClickListener(2)).
 */
class ClassSectionMenuFragment : Fragment() {
    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.class_section_menu_fragment, container, false))
        // Pairs each button with its section so that one listener body serves all six. A tap casts
        // the activity to MainActivity, so any other host throws ClassCastException on the first
        // tap.
        mapOf(
            binding.messagesButton to RoomsSection.MESSAGES_SECTION,
            binding.streamsButton to RoomsSection.STREAMS_SECTION,
            binding.classInfoButton to RoomsSection.CLASS_INFO_SECTION,
            binding.classworkButton to RoomsSection.CLASSWORK_SECTION,
            binding.documentsButton to RoomsSection.DOCUMENTS_SECTION,
            binding.behaviorButton to RoomsSection.BEHAVIOR_SECTION
        ).forEach { (button, section) ->
            button.setOnClickListener {
                (requireActivity() as MainActivity).getViewModel().classSectionMenuEvent.value =
                    DataState(MainActivityViewModel.ClassSectionMenu(section))
            }
        }
        binding.settingsButton.setOnClickListener(ActionClickListener(2, this))
        return binding.root
    }

    /** The views of class_section_menu_fragment. */
    class Binding(val root: View) {
        /**
         * All seven lookups run when Binding is built; an id missing from the layout gives null to
         * a non-null TextView, which throws right there.
         */
        val messagesButton: TextView = root.findViewById(R.id.messages_button)
        val streamsButton: TextView = root.findViewById(R.id.streams_button)
        val classInfoButton: TextView = root.findViewById(R.id.class_info_button)
        val classworkButton: TextView = root.findViewById(R.id.classwork_button)
        val documentsButton: TextView = root.findViewById(R.id.documents_button)
        val behaviorButton: TextView = root.findViewById(R.id.behavior_button)
        val settingsButton: TextView = root.findViewById(R.id.settings_button)
    }
}
