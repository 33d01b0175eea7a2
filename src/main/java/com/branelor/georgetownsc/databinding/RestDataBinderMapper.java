package com.branelor.georgetownsc.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.georgetownsc.R;

/**
 * Hand-written binder mapper for the layouts of the calendar, behaviour and breadcrumb screens,
 * which DataBindingUtil.inflate reaches through DataBinderMapperImpl.
 */
public class RestDataBinderMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.calendar_day_item) {
            return new CalendarDayItemBinding(component, view);
        } else if (layoutId == R.layout.calendar_month_item) {
            return new CalendarMonthItemBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/calendar_day_item_0".equals(tag)) {
            return R.layout.calendar_day_item;
        } else if ("layout/calendar_month_item_0".equals(tag)) {
            return R.layout.calendar_month_item;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
