package com.branelor.georgetownsc.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.georgetownsc.R;

import app.ui.settings.SettingsBindingImpl;
import staffbinding.StaffFragmentBinding;

/**
 * Hand-written binder mapper for the layouts of the settings and staff screens, which
 * DataBindingUtil.inflate reaches through DataBinderMapperImpl.
 */
public class FeedsDataBinderMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.settings_fragment) {
            return new SettingsBindingImpl(view, component);
        } else if (layoutId == R.layout.staff_fragment) {
            return new StaffFragmentBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/settings_fragment_0".equals(tag)) {
            return R.layout.settings_fragment;
        } else if ("layout/staff_fragment_0".equals(tag)) {
            return R.layout.staff_fragment;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
