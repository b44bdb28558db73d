package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.ChatHistoryBean;

/**
 * Rows of the message list. ChatHistoryBean carries no fields yet, so each row shows the group chat
 * entry that ChatActivity opens.
 */
public class ChatHistoryAdapter extends YBaseAdapter<ChatHistoryBean> {

    public ChatHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_chat_history, viewGroup, false);
        }
        return view;
    }
}
