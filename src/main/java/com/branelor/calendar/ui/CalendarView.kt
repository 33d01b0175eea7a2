/*
 * Hosts a calendar month pager and runs its own lifecycle, so view model LiveData and data binding
 * observe only while the view is on screen. The registry goes from initialized to started on the
 * first attach, to created on each detach, to resumed on later attaches, and to destroyed when the
 * hosting view tree's lifecycle is destroyed. setViewModel must be called before any page is
 * selected, because it supplies the view model that the page callback reads and it ties adapter
 * refreshes to that view model's LiveData. Selecting a page near either end of the loaded months
 * starts background loading of more months.
 */
package com.branelor.calendar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.calendar.BaseCalendarViewModel
import app.calendar.CalendarMonthAdapter
import app.submitassignment.ScreenObserver
import com.branelor.georgetownsc.R
import databinding.CalendarViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settings.TaskLog

/**
 * A view that is its own LifecycleOwner, so LiveData observers and data binding follow window
 * attachment, and end when the lifecycle of the view tree that first hosts it is destroyed.
 */
class CalendarView : ConstraintLayout, LifecycleOwner {

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Passing this makes the registry report state for this view, so observers that use this view
     * as owner follow the states set in the attach and detach callbacks.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * attachToRoot is true, so the layout's root becomes a child of this view. Inside apply,
     * clipChildren and clipToPadding are not binding members, so they resolve to this view and let
     * children draw outside its bounds and padding.
     */
    val binding = CalendarViewBinding.inflate(
        LayoutInflater.from(
            context
        ), this, true
    ).apply {
        // Binding expressions observe LiveData only while this view's lifecycle is at least
        // started.
        lifecycleOwner = this@CalendarView
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Only setViewModel sets this, and reading it earlier, as the page callback does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: BaseCalendarViewModel
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Tells a first attach from a later one, so the host observer is added once.
     */
    private var wasDetached = false

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) = position.let {

            // Page 0 updates neither the title nor loading.
            if (it > 0) {
                viewModel.months.value?.get(it)?.also { month ->
                    viewModel.selectedTitle.value = month.title

                    val target = month.yearMonth

                    // Near either end of the loaded range, load more months around the adjacent one
                    if (it < 12) {
                        // For a yearMonth ending in -05 this gives 4 and the later branch gives 6;
                        // an ending of -01 gives 0 and -12 gives 13, and both are passed on
                        // unchanged.
                        val monthNum = target.split("-").last().toInt() - 1
                        // Runs on a background dispatcher in the view model's scope, so loading
                        // continues after this view detaches and is cancelled when the view model
                        // is cleared.
                        viewModel.viewModelScope.launch(Dispatchers.Default) {
                            loadEarlierMonths(
                                viewModel, monthNum
                            )
                        }
                    } else if (it > viewModel.months.value!!.size - 12) {
                        val monthNum = target.split("-").last().toInt() + 1
                        viewModel.viewModelScope.launch(Dispatchers.Default) {
                            loadLaterMonths(
                                viewModel, monthNum
                            )
                        }
                    }
                }
            }
        }
    }

    var pagerAdapter: CalendarMonthAdapter? = null
        private set

    init {
        binding.pager.registerOnPageChangeCallback(pageCallback)
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (wasDetached) {
            // Later attaches go to resumed, and LiveData delivers in both started and resumed.
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            wasDetached = false
        } else {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
            // The screen's view lifecycle ends for good, so observers are removed with it.
            findViewTreeLifecycleOwner()?.lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        wasDetached = true
        // Created stops LiveData delivery and binding updates while off screen, but keeps
        // observers registered for the next attach.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * NOTE - need to set viewModel
     */
    fun setViewModel(viewModel: BaseCalendarViewModel) {
        // Each call registers one more set of observers on the same LiveData.
        this.viewModel = viewModel
        binding.viewModel = viewModel
        pagerAdapter = CalendarMonthAdapter(viewModel).also {
            binding.pager.adapter = it
        }

        // These observers use this view as owner, so they fire only while it is attached.
        viewModel.months.observe(this) {
            // Any change to the month list rebinds every page without item diffing.
            pagerAdapter?.notifyDataSetChanged()
        }

        // The pager's jump to a month.
        viewModel.selectedMonth.observe(this, ScreenObserver(this, 4))

        viewModel.events.observe(this) {
            // A change to events rebinds every existing page in place and keeps the adapter.
            pagerAdapter?.notifyItemRangeChanged(0, pagerAdapter?.itemCount ?: 0)
        }

        // Each case writes the seven labels in order from the chosen first day, and any other
        // value leaves the labels as the layout sets them.
        when (TaskLog.instance().weekStart()) {
            "sun" -> with(binding) {
                dayView0.text = root.resources.getString(R.string.sun)
                dayView1.text = root.resources.getString(R.string.mon)
                dayView2.text = root.resources.getString(R.string.tue)
                dayView3.text = root.resources.getString(R.string.wed)
                dayView4.text = root.resources.getString(R.string.thu)
                dayView5.text = root.resources.getString(R.string.fri)
                dayView6.text = root.resources.getString(R.string.sat)
            }
            "mon" -> with(binding) {
                dayView0.text = root.resources.getString(R.string.mon)
                dayView1.text = root.resources.getString(R.string.tue)
                dayView2.text = root.resources.getString(R.string.wed)
                dayView3.text = root.resources.getString(R.string.thu)
                dayView4.text = root.resources.getString(R.string.fri)
                dayView5.text = root.resources.getString(R.string.sat)
                dayView6.text = root.resources.getString(R.string.sun)
            }
            "sat" -> with(binding) {
                dayView0.text = root.resources.getString(R.string.sat)
                dayView1.text = root.resources.getString(R.string.sun)
                dayView2.text = root.resources.getString(R.string.mon)
                dayView3.text = root.resources.getString(R.string.tue)
                dayView4.text = root.resources.getString(R.string.wed)
                dayView5.text = root.resources.getString(R.string.thu)
                dayView6.text = root.resources.getString(R.string.fri)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
