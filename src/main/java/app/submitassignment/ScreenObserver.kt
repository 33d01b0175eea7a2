/*
 * Handles observer callbacks for many unrelated screens in one class: the number fixed at
 * construction decides, on every change, which concrete types the owner and the value are cast to
 * and how that screen's views or view model react. A number paired with the wrong owner or value
 * type fails with an exception at the first emission. Most branches push the value straight into
 * views. The forms branch rebuilds a whole form layout from a Form, and the news branch picks list
 * visibility and scroll position from the adapter's current list.
 */
package app.submitassignment

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.CHAIN_SPREAD
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.transition.TransitionManager
import clicklisteners.ExpandClickListener
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.calendar.ui.CalendarView
import com.branelor.georgetownsc.R
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.media.pages.ui.PagesFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import app.state.DataState
import common.UiState
import excursionmodels.ExcursionsState
import excursions.ExcursionsAdapter
import formbuilder.CheckedChoicesListener
import formbuilder.ChoiceCheckedChangeListener
import formbuilder.ChoiceSelectedListener
import formbuilder.DropdownToggleListener
import formbuilder.FormBuilder
import forminputs.FormInput
import formmodels.Form
import formsactions.FormsClickListener
import imageeditor.EditorState
import imageeditor.render
import kotlinx.coroutines.launch
import newsactions.NewsRunnable
import pages.model.Page
import pickers.DatePickerClickListener
import pickers.TimePickerClickListener
import app.model2.NamedEntity
import app.utils.ContextUtils
import androidx.work.WorkInfo

// Shared observer for several screens; [type] selects which screen [target] is.
class ScreenObserver(
    val target: LifecycleOwner,
    val type: Int,
) : Observer<Any?> {
    /**
     * Generic casts such as DataState<Boolean> or List<Page> check only the raw class at runtime,
     * so a wrong element type surfaces later, where an element is used.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val target = target as SubmitAssignmentFragment
                // The condition holds only for a non-null event whose content is true; a null
                // event or false content leaves the screen as it is.
                val event = value as DataState<Boolean>?
                if (event?.getContentIfNotHandled() == true) {
                    ContextUtils.showSnackbar(
                        target.binding.root,
                        target.getString(R.string.error_banner_content),
                        true
                    )
                    // Turns both footer buttons back on after the error banner is shown.
                    val actions = target.binding.layoutSubmitFooter.layoutActions
                    actions.primaryButton.isEnabled = true
                    actions.secondaryButton.isEnabled = true
                }
            }


            1 -> {
                val target = target as ViewAssignmentFragment
                // The value must be a non-null WorkInfo; null makes the cast throw.
                val state = value as WorkInfo
                // Only FAILED and SUCCEEDED are handled; ENQUEUED, RUNNING, BLOCKED and CANCELLED
                // pass without any effect.
                if (state.state == WorkInfo.State.FAILED) {
                    target.viewModel.notifySubmitted()
                }
                if (state.state == WorkInfo.State.SUCCEEDED) {
                    val viewModel = target.viewModel
                    // The call is started in the view model's scope, so it runs as a coroutine
                    // owned by the view model, not inside this callback.
                    viewModel.viewModelScope.launch {
                        viewModel.messageSentSuccessfully()
                    }
                }
            }


            2 -> {
                val target = target as AttachmentsBottomSheetDialog
                // The value must be a non-null Boolean: true refreshes, false does nothing, and
                // null makes the cast throw.
                if (value as Boolean) target.refresh()
            }


            3 -> {
                val target = target as LoginFragment
                // Any non-null value hides the keyboard, false as well as true; only null skips
                // it.
                if (value as Boolean? != null) {
                    ContextUtils.hideKeyboard(target.binding.root, null)
                }
            }

            4 -> {
                val target = target as CalendarView
                // Jumps the pager to the given page index without a scroll animation.
                target.binding.pager.setCurrentItem(value as Int, false)
            }


            5 -> {
                val target = target as ImageEditorActivity
                target.render(value as EditorState)
            }


            6 -> {
                (target as FormsFragment).apply {
                    val it = value as Form
                    val binding = this@apply.binding
                    // Keeps the first two children and removes all the others, so a form emitted
                    // again replaces the old fields instead of stacking below them; with 10
                    // children, 8 views from index 2 on are removed.
                    binding.clFormsFragmentContainer.removeViews(2, binding.clFormsFragmentContainer.childCount - 2)
                    val formBuilder = FormBuilder(this@apply.requireContext(), binding.clFormsFragmentContainer, it.title)
                    // The submit listener is made here with the form and builder, but it is
                    // attached only after every field and the button exist.
                    val listener = FormsClickListener(1, this@apply, formBuilder, it)
                    val formFields = formBuilder.container
                    val formContext = formBuilder.context
                    for (field in it.fields) {
                        val label = field.name
                        val choices = field.options
                        // Branches on the enum's declaration position, so reordering the field
                        // type enum changes which layout each field gets; ordinal 1 and any not
                        // listed add no views.
                        when (field.type.ordinal) {
                            0 -> {
                                formBuilder.addTitle(field, true, true)
                                formBuilder.addInput(field, true)
                            }


                            6, 7, 9 -> {
                                formBuilder.addTitle(field, true, true)
                                formBuilder.addInput(field, true)
                            }


                            // yes / no choice
                            5 -> {
                                formBuilder.addTitle(field, true, true)
                                val rgYesNo =
                                    RadioGroup(formContext).apply {
                                        // Taking the child count before adding makes the id equal
                                        // to the view's index in the container: with 7 children,
                                        // this group gets id 7.
                                        this.id = formFields.childCount
                                        orientation = LinearLayout.VERTICAL
                                        this.layoutParams = ConstraintLayout.LayoutParams(0, WRAP_CONTENT)
                                        addView(formBuilder.createRadioButton(resources.getString(R.string.yes)))
                                        addView(formBuilder.createRadioButton(resources.getString(R.string.no)))
                                        formFields.addView(this)
                                    }
                                FormBuilder.attachBelowPrevious(formBuilder, rgYesNo.id, 0)
                                // The radio group itself is recorded as this field's input under
                                // the field's name.
                                formBuilder.inputs.add(FormInput(label, rgYesNo))
                            }


                            // multiple choice with check boxes
                            8 -> {
                                val spacing = formBuilder.spacing
                                // The choice panel starts hidden (GONE) and is placed under the
                                // header title.
                                val layout = formBuilder.addTitle(field, true, true)
                                val views = formBuilder.addDropdownHeader(field, layout.id)
                                val tvTitle = views[0] as TextView
                                val ivArrow = views[1] as ImageView
                                tvTitle.setPadding(tvTitle.paddingStart, spacing, tvTitle.paddingEnd, tvTitle.paddingBottom)
                                val clChoiceElements =
                                    (LinearLayout(formContext)).apply {
                                        this.id = formFields.childCount
                                        this.visibility = View.GONE
                                        orientation = LinearLayout.VERTICAL
                                        this.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                                        formFields.addView(this)
                                    }
                                formBuilder.constrainBelow(clChoiceElements.id, spacing, tvTitle.id)
                                // One list per field, shared by the listener of every check box in
                                // it, so all boxes of the field read and change the same checked
                                // set.
                                val checkedItems = ArrayList<String>()
                                for (it2 in choices) {
                                    // Choices with an empty label get no check box.
                                    if (it2.label.isNotEmpty()) {
                                        val tvTitleListener = CheckedChoicesListener(checkedItems, formBuilder, tvTitle, field)
                                        val cb =
                                            MaterialCheckBox(formContext, null, R.attr.checkBoxStyleOutline).apply {
                                                text = it2.label
                                                this.layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                                                    this.setMargins(0, 0, 0, formBuilder.itemMargin)
                                                }
                                                setOnCheckedChangeListener(ChoiceCheckedChangeListener(it2, tvTitleListener))
                                            }
                                        clChoiceElements.addView(cb)
                                    }
                                }
                                // The same listener is set on the title, the surrounding layout
                                // and the arrow, so a tap on any of the three has the same effect
                                // on the panel.
                                val titleClickListener = ExpandClickListener(1, formBuilder, clChoiceElements, ivArrow)
                                tvTitle.setOnClickListener(titleClickListener)
                                layout.setOnClickListener(titleClickListener)
                                ivArrow.setOnClickListener(titleClickListener)
                                // For this type the header title, not the check boxes, is recorded
                                // as the field's input.
                                formBuilder.inputs.add(FormInput(label, tvTitle))
                            }


                            // This type gets only a title, with no input and no entry in the
                            // inputs list.
                            2 -> formBuilder.addTitle(field, true, true)
                            // single choice from a drop-down list
                            4 -> {
                                // Builds a hidden radio group under a dropdown header, a grey line
                                // under the group, and radio buttons only for choices with a
                                // label.
                                val spacing = formBuilder.spacing
                                val loChoiceSelect = formBuilder.addTitle(field, true, true)
                                val views = formBuilder.addDropdownHeader(field, loChoiceSelect.id)
                                val tvChoiceTitle = views[0] as TextView
                                val ivChoiceArrow = views[1] as ImageView
                                // Unlike the check-box header, this clears start, end and bottom
                                // padding and keeps only the top spacing.
                                tvChoiceTitle.setPadding(0, spacing, 0, 0)
                                val rgChoices =
                                    (RadioGroup(formContext)).apply {
                                        this.id = formBuilder.container.childCount
                                        orientation = LinearLayout.VERTICAL
                                        visibility = View.GONE
                                        this.layoutParams = ConstraintLayout.LayoutParams(0, WRAP_CONTENT)
                                        formBuilder.container.addView(this)
                                    }
                                formBuilder.constrainBelow(rgChoices.id, 0, tvChoiceTitle.id)
                                val greyLine =
                                    View(formContext).apply {
                                        this.id = formFields.childCount
                                        // The separator is 2 pixels tall in raw pixels, not
                                        // density-independent units.
                                        this.layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, 2)
                                        setBackgroundColor(resources.getColor(R.color.mediumGray, null))
                                        formFields.addView(this)
                                    }
                                formBuilder.constrainBelow(greyLine.id, spacing, rgChoices.id)
                                for (choice in choices) {
                                    if (choice.label.isNotEmpty()) {
                                        val rb = formBuilder.createRadioButton(choice.label)
                                        rgChoices.addView(rb)
                                    }
                                }
                                // One toggle listener is shared by the layout, the arrow and the
                                // title, and it gets the grey line, the group and the arrow
                                // together.
                                val ivChoiceArrowListener = DropdownToggleListener(formBuilder, greyLine, tvChoiceTitle, rgChoices, ivChoiceArrow)
                                loChoiceSelect.setOnClickListener(ivChoiceArrowListener)
                                ivChoiceArrow.setOnClickListener(ivChoiceArrowListener)
                                tvChoiceTitle.setOnClickListener(ivChoiceArrowListener)
                                formBuilder.inputs.add(FormInput(label, rgChoices))
                                // The change listener is attached last, after the group holds all
                                // its buttons and is recorded as the field's input.
                                rgChoices.setOnCheckedChangeListener(ChoiceSelectedListener(rgChoices, formBuilder, tvChoiceTitle, field, greyLine, ivChoiceArrow))
                            }


                            // date and time pickers side by side
                            3 -> {
                                // Adds a date title and a time title side by side, then a date
                                // input under the first and a time input under the second.
                                val dateLayout = formBuilder.addTitle(field, true, false)
                                dateLayout.maxLines = 2
                                val text = dateLayout.text
                                if (text.isEmpty())
                                    // An empty field name falls back to the date label, so the
                                    // left column is never blank.
                                    dateLayout.text = dateLayout.resources.getString(R.string.date)
                                // A single ConstraintSet is reused; each batch re-clones the
                                // container first, so the set includes views added since the
                                // previous apply and keeps the constraints already applied.
                                val set = formBuilder.constraintSet
                                set.clone(formFields)
                                // childCount - 2 is the child just before the last one; with the
                                // date title as the last child, the title is placed below the view
                                // added before it.
                                set.connect(dateLayout.id, TOP, formFields.getChildAt(formFields.childCount - 2).id, BOTTOM, formBuilder.sectionMargin)
                                set.connect(dateLayout.id, LEFT, PARENT_ID, LEFT)
                                set.applyTo(formFields)
                                val timeLayout = formBuilder.addTitle(field, true, false)
                                timeLayout.text = timeLayout.resources.getString(R.string.time)
                                set.clone(formFields)
                                set.connect(timeLayout.id, TOP, dateLayout.id, TOP)
                                set.connect(timeLayout.id, LEFT, dateLayout.id, RIGHT)
                                set.connect(timeLayout.id, RIGHT, PARENT_ID, RIGHT)
                                // A spread chain between the parent's edges splits the row between
                                // the two titles.
                                set.createHorizontalChain(
                                    PARENT_ID, LEFT, PARENT_ID, RIGHT,
                                    intArrayOf(dateLayout.id, timeLayout.id), null, CHAIN_SPREAD
                                )
                                set.applyTo(formFields)
                                val tilDate = formBuilder.addInput(field, false)
                                tilDate.hint = tilDate.resources.getString(R.string.hint_date)
                                // With focus off, a tap reaches the click listener instead of
                                // focusing the field for typing; the time input below is set up
                                // the same way.
                                tilDate.isFocusable = false
                                tilDate.setOnClickListener(DatePickerClickListener(1, tilDate, formBuilder))
                                set.clone(formFields)
                                set.connect(tilDate.id, TOP, dateLayout.id, BOTTOM, formBuilder.spacing)
                                set.connect(tilDate.id, START, dateLayout.id, START)
                                set.connect(tilDate.id, END, dateLayout.id, END)
                                set.applyTo(formFields)
                                val tilTime = formBuilder.addInput(field, false)
                                tilTime.hint = tilTime.resources.getString(R.string.hint_time)
                                tilTime.isFocusable = false
                                tilTime.setOnClickListener(TimePickerClickListener(1, tilTime, formBuilder))
                                set.clone(formFields)
                                // The time input shares the date input's top and spans the time
                                // title's width, so the two inputs line up as a row.
                                set.connect(tilTime.id, TOP, tilDate.id, TOP)
                                set.connect(tilTime.id, START, timeLayout.id, START)
                                set.connect(tilTime.id, END, timeLayout.id, END)
                                set.applyTo(formFields)
                            }


                        }
                    }
                    val mbSubmit =
                        (MaterialButton(formContext)).apply {
                            // Added after every field, the button takes the next index as its id
                            // and sits one section margin below the last field.
                            id = formFields.childCount
                            this.text = resources.getString(R.string.submit)
                            val llp = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                            val pTop = paddingTop
                            val pBottom = paddingBottom
                            setPadding(formBuilder.horizontalPadding, pTop, formBuilder.horizontalPadding, pBottom)
                            this.layoutParams = llp
                            formFields.addView(this)
                            FormBuilder.attachBelowPrevious(formBuilder, id, formBuilder.sectionMargin)
                        }
                    // The fragment keeps a reference to this button.
                    this@apply.formSubmitButton = mbSubmit
                    mbSubmit.setOnClickListener(listener)
                }
            }


            7 -> {
                val target = target as NewsFragment
                val it = value as UiState
                // Loading states are ignored, so the list keeps whatever it showed before.
                if (it is UiState.Loading) return
                if (!target.newsAdapter.currentList.isNullOrEmpty()) {
                    target.binding.newsList.visibility = View.VISIBLE
                    val scrollTo = target.viewModel.selectedNews.value?.newsId
                    // When no news item is selected the predicate is false for every item,
                    // indexOfFirst gives -1, and the list goes back to the top with the app bar
                    // expanded; a match at the third item gives 2, a smooth scroll there and a
                    // posted follow-up for that position.
                    val position = target.newsAdapter.currentList?.indexOfFirst { scrollTo != null && (it as NewsUI).baseId == scrollTo }
                    if (position != null && position >= 0) {
                        target.binding.newsList.smoothScrollToPosition(position)
                        // The runnable is posted to the list's message queue, so it runs after the
                        // current callback and the pending layout work.
                        target.binding.newsList.post(NewsRunnable(0, target, position))
                    } else {
                        target.binding.newsList.scrollToPosition(0)
                        target.binding.newsViewAppBarLayout.setExpanded(true)
                    }
                } else {
                    target.binding.newsList.visibility = View.GONE
                }
                // The empty-state layout is shown exactly when the list is hidden.
                target.binding.layoutNoNews.visibility = if (target.newsAdapter.currentList.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            8 -> {
                val target = target as PagesFragment
                val it = value as List<Page>
                // Changes to the root's views in this frame are animated, including the tab
                // rebuild below.
                TransitionManager.beginDelayedTransition(target.binding.root as ViewGroup, null)
                // An empty page list keeps the current tabs; a non-empty one replaces all of them
                // with one tab per page, in list order.
                if (it.isNotEmpty()) {
                    target.binding.tabLayoutHeaders.removeAllTabs()
                    it.forEach {
                        target.binding.tabLayoutHeaders.addTab(
                            target.binding.tabLayoutHeaders.newTab().setText(it.title)
                        )
                    }
                }
            }
            9 -> {
                val target = target as SettingsFragment
                val it = value as NamedEntity
                // Shows the entity's name as the organization title.
                target.binding.organizationTitle.text = it.name
            }
            else -> {
                // Every type number not matched above, including negative ones, treats the owner
                // as an excursions view holder and binds the state to its list adapter.
                val target = target as ExcursionsAdapter.ViewHolder
                val it = value as ExcursionsState
                target.excursionListAdapter.bind(it)
            }
        }
    }
}
