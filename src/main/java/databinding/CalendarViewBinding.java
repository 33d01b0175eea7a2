/*
 * Gives the calendar layout's views as fields and links its title to a view model. inflate builds
 * the view and wraps it. The constructor maps ids to slots and casts each slot, and setViewModel
 * starts the title observation.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.ui.StaticBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.branelor.georgetownsc.R;

import app.calendar.BaseCalendarViewModel;

/**
 * Binding of calendar_view: the selected month's title, the week-day header and the pager of months.
 */
public class CalendarViewBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 7 are the seven week-day header cells in order, day_view_0 in slot 1 through
        // day_view_6 in slot 7; the pager and the title follow in slots 8 and 9.
        sViewsWithIds.put(R.id.day_view_0, 1);
        sViewsWithIds.put(R.id.day_view_1, 2);
        sViewsWithIds.put(R.id.day_view_2, 3);
        sViewsWithIds.put(R.id.day_view_3, 4);
        sViewsWithIds.put(R.id.day_view_4, 5);
        sViewsWithIds.put(R.id.day_view_5, 6);
        sViewsWithIds.put(R.id.day_view_6, 7);
        sViewsWithIds.put(R.id.pager, 8);
        sViewsWithIds.put(R.id.calendar_title, 9);
    }

    public final TextView dayView0;
    public final TextView dayView1;
    public final TextView dayView2;
    public final TextView dayView3;
    public final TextView dayView4;
    public final TextView dayView5;
    public final TextView dayView6;

    public final ViewPager2 pager;

    public final TextView calendarTitle;

    private BaseCalendarViewModel mViewModel;

    public CalendarViewBinding(DataBindingComponent bindingComponent, View root) {
        // With slots up to 9, mapBindings is asked for an array of 10 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private CalendarViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        dayView0 = (TextView) bindings[1];
        dayView1 = (TextView) bindings[2];
        dayView2 = (TextView) bindings[3];
        dayView3 = (TextView) bindings[4];
        dayView4 = (TextView) bindings[5];
        dayView5 = (TextView) bindings[6];
        dayView6 = (TextView) bindings[7];
        pager = (ViewPager2) bindings[8];
        calendarTitle = (TextView) bindings[9];
        setRootTag(root);
    }

    /**
     * Inflates with attachToParent false so the parent only supplies layout params, then adds the
     * view itself when asked; in that case parent must be non-null because addView is called on
     * it.
     */
    public static CalendarViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.calendar_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new CalendarViewBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public BaseCalendarViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * getLifecycleOwner is read during this call, so the owner has to be set before the view
     * model; each call adds one more title observer on the view model it is given.
     */
    public void setViewModel(BaseCalendarViewModel viewModel) {
        mViewModel = viewModel;
        // The title follows the view model's selected title while the lifecycle owner is started.
        viewModel.getSelectedTitle().observe(getLifecycleOwner(), calendarTitle::setText);
    }
}
