package com.branelor.georgetownsc.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.georgetownsc.R;

import app.chat.binding.FlaggedAvatarBinding;
import app.chat.binding.MessageItemBinding;
import app.chat.binding.MessageItemBindingImpl;
import app.chat.binding.RecipientItemBinding;

/**
 * Hand-written binder mapper for the chat rows (thread members and messages), which
 * DataBindingUtil.inflate reaches through DataBinderMapperImpl.
 */
public class ChatDataBinderMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.members_list_item) {
            return new RecipientItemBinding(view, component);
        } else if (layoutId == R.layout.received_message_list_item) {
            return new MessageItemBinding(view, component);
        } else if (layoutId == R.layout.sent_message_list_item) {
            return new MessageItemBindingImpl(view, component);
        } else if (layoutId == R.layout.received_message_resolved_list_item) {
            return new FlaggedAvatarBinding(view, component);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/members_list_item_0".equals(tag)) {
            return R.layout.members_list_item;
        } else if ("layout/received_message_list_item_0".equals(tag)) {
            return R.layout.received_message_list_item;
        } else if ("layout/sent_message_list_item_0".equals(tag)) {
            return R.layout.sent_message_list_item;
        } else if ("layout/received_message_resolved_list_item_0".equals(tag)) {
            return R.layout.received_message_resolved_list_item;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
