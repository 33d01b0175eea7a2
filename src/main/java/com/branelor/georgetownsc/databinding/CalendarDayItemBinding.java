/*
 * Shows one calendar day's text and rebinds only after something marks the binding dirty. setDay
 * and invalidateAll set the dirty flag and request a rebind, and executeBindings clears the flag
 * and writes the day's text into the view. The view model and the drawable ids are held for
 * callers through getters and setters and play no part in the bound text.
 */
package com.branelor.georgetownsc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import app.ui.StaticBinding;

import com.branelor.georgetownsc.R;

import app.calendar.BaseCalendarViewModel;
import app.calendar.CalendarDay;

/**
 * Binding of calendar_day_item: one day of the month grid shows the day's text.
 */
public class CalendarDayItemBinding extends StaticBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.day_text, 1);
    }

    public final TextView dayText;

    private CalendarDay mDay;

    private BaseCalendarViewModel mViewModel;

    private int mFgTodayDrawable;

    private int mFgSelectedDrawable;

    private int mCirclePrimaryDrawable;

    private int mCircleTransparentDrawable;

    /**
     * Starts true, and is read and written only under this binding's lock.
     */
    private boolean mDirty = true;

    public CalendarDayItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private CalendarDayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        dayText = (TextView) bindings[1];
        setRootTag(root);
        // Marks the new binding dirty so its first pass writes the text, which stays null until
        // setDay is called.
        invalidateAll();
    }

    public CalendarDay getDay() {
        return mDay;
    }

    public void setDay(CalendarDay day) {
        mDay = day;
        invalidateAll();
    }

    public BaseCalendarViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(BaseCalendarViewModel viewModel) {
        // Only stores the model; unlike setDay it requests no rebind, and neither do the drawable
        // setters below.
        mViewModel = viewModel;
    }

    public int getFgTodayDrawable() {
        return mFgTodayDrawable;
    }

    public void setFgTodayDrawable(int drawable) {
        mFgTodayDrawable = drawable;
    }

    public int getFgSelectedDrawable() {
        return mFgSelectedDrawable;
    }

    public void setFgSelectedDrawable(int drawable) {
        mFgSelectedDrawable = drawable;
    }

    public int getCirclePrimaryDrawable() {
        return mCirclePrimaryDrawable;
    }

    public void setCirclePrimaryDrawable(int drawable) {
        mCirclePrimaryDrawable = drawable;
    }

    public int getCircleTransparentDrawable() {
        return mCircleTransparentDrawable;
    }

    public void setCircleTransparentDrawable(int drawable) {
        mCircleTransparentDrawable = drawable;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the text is written, so a setDay that arrives meanwhile
            // marks it dirty again and gets its own rebind instead of being lost.
            mDirty = false;
        }
        // A null day clears the text rather than leaving the previous day's text in the view.
        dayText.setText(mDay != null ? mDay.getText() : null);
    }
}
