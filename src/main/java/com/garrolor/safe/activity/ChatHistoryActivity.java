/*
 * Shows a list of chat-history rows and opens ChatActivity when any row is tapped.
 * findView_AddListener fills the list with eight empty ChatHistoryBean objects, so it always shows
 * eight rows.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.ChatHistoryAdapter;
import com.garrolor.safe.model.ChatHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class ChatHistoryActivity extends YBaseActivity {
    private ListView listView;
    private ChatHistoryAdapter adapter;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_chat_history);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position and id are not passed on, so every row opens the same chat
                // screen.
                Intent intent = new Intent(ChatHistoryActivity.this,ChatActivity.class);
                startActivity(intent);
            }
        });
        adapter = new ChatHistoryAdapter(this);
        listView.setAdapter(adapter);
        List<ChatHistoryBean> BeanList = new ArrayList<>();
        // Eight beans made with the default constructor are handed to the adapter through setItems
        // after it is attached to the list.
        for (int i = 0;i<8;i++){
            ChatHistoryBean bean = new ChatHistoryBean();
            BeanList.add(bean);
        }
        adapter.setItems(BeanList);
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.message));
    }
}
