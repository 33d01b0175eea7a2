package com.branelor.georgetownsc.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.georgetownsc.R;

import databinding.BehaviorFragmentBinding;
import databinding.StudentNoteListItemBinding;
import databinding.StudentNotesBinding;
import databinding.StreamsBinding;

/**
 * Hand-written binder mapper for the layouts of the behaviour (PBIS) and streams screens, which
 * DataBindingUtil.inflate reaches through DataBinderMapperImpl.
 */
public class RoomsDataBinderMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.behavior_fragment) {
            return new BehaviorFragmentBinding(component, view);
        } else if (layoutId == R.layout.student_notes_fragment) {
            return new StudentNotesBinding(component, view);
        } else if (layoutId == R.layout.student_note_list_item) {
            return new StudentNoteListItemBinding(component, view);
        } else if (layoutId == R.layout.streams_fragment) {
            return new StreamsBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/behavior_fragment_0".equals(tag)) {
            return R.layout.behavior_fragment;
        } else if ("layout/student_notes_fragment_0".equals(tag)) {
            return R.layout.student_notes_fragment;
        } else if ("layout/student_note_list_item_0".equals(tag)) {
            return R.layout.student_note_list_item;
        } else if ("layout/streams_fragment_0".equals(tag)) {
            return R.layout.streams_fragment;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
