/*
 * Shows one contact's profile. The ContactsChildBean serialized into the launching intent under
 * the key "bean" fills the name, post, phone, company and department text and an avatar loaded
 * with xUtils. findView_AddListener must run before prepareData, because prepareData writes into
 * the views it looks up.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.model.ContactsChildBean;

import org.xutils.x;

public class ContactsDetailActivity extends YBaseActivity {

    private TextView tv_contacts_detail_name, tv_contacts_detail_postion, tv_contacts_detail_tel, contacts_detail_company, contacts_detail_department;
    private ImageView contacts_detail_img;
    private Intent it;
    private ContactsChildBean bean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.contacts_detail);
    }

    @Override
    protected void addActivity() {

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
        tv_contacts_detail_name = (TextView) findViewById(R.id.tv_contacts_detail_name);
        tv_contacts_detail_postion = (TextView) findViewById(R.id.tv_contacts_detail_postion);
        tv_contacts_detail_tel = (TextView) findViewById(R.id.tv_contacts_detail_tel);
        contacts_detail_company = (TextView) findViewById(R.id.contacts_detail_company);
        contacts_detail_department = (TextView) findViewById(R.id.contacts_detail_department);
        contacts_detail_img = (ImageView) findViewById(R.id.contacts_detail_img);
    }

    @Override
    protected void prepareData() {
        it = getIntent();
        // getSerializableExtra gives null when no "bean" extra exists, and that null is only
        // caught by the try block below, so the title is set but every field stays empty.
        bean = (ContactsChildBean) it.getSerializableExtra("bean");
        setTitle(getString(R.string.personal_data));
        // The fields are filled in order, so if anything throws, such as a null bean, every later
        // field stays unset and the error is logged.
        try {
            // Name, post and phone prefix a localized caption to the raw value, while company and
            // department show the value alone.
            tv_contacts_detail_name.setText(getString(R.string.name)+bean.getUsername());
            tv_contacts_detail_postion.setText(getString(R.string.post)+bean.getPostname());
            tv_contacts_detail_tel.setText(getString(R.string.phone)+bean.getPhone());
            contacts_detail_company.setText(bean.getGroupname());
            contacts_detail_department.setText(bean.getDepartmentname());
            // Only the first entry built from the head-image value is bound. As the last step, a
            // failure here leaves the text fields already filled.
            x.image().bind(contacts_detail_img, getImages(bean.getHeadimages()).get(0));
        } catch (Exception e) {
            Log.e("ContactsDetailActivity", "Failed to show contact details", e);
        }

    }


}
