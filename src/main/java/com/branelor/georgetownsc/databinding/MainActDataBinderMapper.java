package com.branelor.georgetownsc.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.georgetownsc.R;

import databinding.MainActivityBinding;

/**
 * Hand-written binder mapper for the main activity's layout and the rooms login's, which DataBindingUtil.setContentView
 * and DataBindingUtil.inflate reach through DataBinderMapperImpl.
 */
public class MainActDataBinderMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.main_activity) {
            return new MainActivityBinding(component, view);
        }
        if (layoutId == R.layout.login_fragment) {
            return new LoginFragmentBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/main_activity_0".equals(tag)) {
            return R.layout.main_activity;
        }
        if ("layout/login_fragment_0".equals(tag)) {
            return R.layout.login_fragment;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
