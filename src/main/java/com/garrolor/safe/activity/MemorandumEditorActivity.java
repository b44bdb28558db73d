/*
 * Collects a title, content, address and follow flag and stores them as an IssuesBean through the
 * greenDAO session. prepareData fills the fields from the passed bean only when editing. save
 * checks the title and creates a bean only when none was passed in. It then applies the fields,
 * inserts a created bean or updates a passed one, and closes the screen.
 */
package com.garrolor.safe.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.greeenbean.IssuesBean;
import com.garrolor.safe.util.GreenDaoUtils;

/**
 * Writes a note of NoteIssuesActivity's calendar. A new note belongs to the logged-in user and to
 * the day passed as "currentDate" (yyyy/MM/dd, the list's date key). With "isfromdetail" the
 * "issuesbean" extra is edited in place. Type "1" marks a note as followed (我的关注), "0" is a
 * plain memo; an eliminated note (type "2") keeps its type.
 */
public class MemorandumEditorActivity extends YBaseActivity {

    private EditText et_title;
    private EditText et_content;
    private EditText et_address;
    private CheckBox cb_attention;
    /**
     * Stays null unless an existing note is passed in, and save uses that null to tell a new note
     * from an edit.
     */
    private IssuesBean bean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_memorandum_editor);
    }

    @Override
    protected void findView_AddListener() {
        et_title = (EditText) findViewById(R.id.et_title);
        et_content = (EditText) findViewById(R.id.et_content);
        et_address = (EditText) findViewById(R.id.et_address);
        cb_attention = (CheckBox) findViewById(R.id.cb_attention);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    protected void prepareData() {
        setTitle(getIntent().getStringExtra("currentDate"));
        if (getIntent().getBooleanExtra("isfromdetail", false)) {
            bean = (IssuesBean) getIntent().getSerializableExtra("issuesbean");
            et_title.setText(bean.getTitle());
            et_content.setText(bean.getContent());
            et_address.setText(bean.getAddress());
            // Only type "1" ticks the box, so an eliminated note of type "2" opens unticked.
            cb_attention.setChecked("1".equals(bean.getType()));
        }
    }

    @Override
    protected void onMyClick(View v) {
        if (v.getId() == R.id.tv_save) {
            save();
        }
    }

    private void save() {
        String title = et_title.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "请输入主题", Toast.LENGTH_SHORT).show();
            return;
        }
        // isNew is read before bean is assigned just below, so the later choice between insert and
        // update still shows whether the caller supplied the note.
        boolean isNew = bean == null;
        if (isNew) {
            bean = new IssuesBean();
            // Long.valueOf throws NumberFormatException if the login's user id is not numeric.
            bean.setUseId(Long.valueOf(application.getLoginBean().getUserid()));
            bean.setCteateDate(getIntent().getStringExtra("currentDate"));
        }
        bean.setTitle(title);
        bean.setContent(et_content.getText().toString());
        bean.setAddress(et_address.getText().toString().trim());
        // A note of type "2" keeps its type whatever the box says. Otherwise the box decides: a
        // "0" note saved with the box ticked becomes "1", and unticking turns "1" back into "0".
        if (!"2".equals(bean.getType())) {
            bean.setType(cb_attention.isChecked() ? "1" : "0");
        }
        // Every save, new or edited, is stamped with the current time in epoch milliseconds.
        bean.setLastModifyedTime(System.currentTimeMillis());
        if (isNew) {
            GreenDaoUtils.getSingleTon().getmDaoSession().insert(bean);
        } else {
            GreenDaoUtils.getSingleTon().getmDaoSession().update(bean);
        }
        finish();
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void addActivity() {
    }
}
