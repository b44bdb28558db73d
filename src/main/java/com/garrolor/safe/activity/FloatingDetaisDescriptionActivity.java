/*
 * Fills a description screen entirely from intent extras. The first section's title and body come
 * from "desctitle1" and "decscontent". A second section, filled from "desctitle2" and
 * "decscontent2", is shown only when "withrequire" is true. Tapping the exit image closes the
 * screen.
 */
package com.garrolor.safe.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;

public class FloatingDetaisDescriptionActivity extends YBaseActivity {
	private LinearLayout ll_yhms,ll_zgyq_out,ll_zgyq;
	private TextView tv_yhms,tv_zgyq,yhms_text,zgyq_text;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_floating_detais_description);
	}
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.exit_desc:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void findView_AddListener() {
		ll_yhms = (LinearLayout) findViewById(R.id.ll_yhms);
		// Both sections reuse the child id yhms_content, so each title view is looked up inside
		// its own container; a lookup from the activity root would return the first match for
		// both.
		tv_yhms = (TextView) ll_yhms.findViewById(R.id.yhms_content);
		yhms_text = (TextView) findViewById(R.id.yhms_text);
		
		ll_zgyq_out = (LinearLayout) findViewById(R.id.ll_zgyq_out);
		ll_zgyq = (LinearLayout) findViewById(R.id.ll_zgyq);
		tv_zgyq = (TextView) ll_zgyq.findViewById(R.id.yhms_content);
		zgyq_text = (TextView) findViewById(R.id.zgyq_text);
		
		ImageView exit_desc = (ImageView) findViewById(R.id.exit_desc);
		exit_desc.setOnClickListener(this);
	}

	@Override
	protected void addActivity() {
		
	}
	
	@Override
	protected void prepareData() {
		String desctitle1=getIntent().getStringExtra("desctitle1");
		// A missing or empty extra sets the text to empty rather than leaving whatever text the
		// layout declares.
		if(!TextUtils.isEmpty(desctitle1)){
			tv_yhms.setText(desctitle1);
		}else{
			tv_yhms.setText("");
		}
		String decscontent = getIntent().getStringExtra("decscontent");
		if (!TextUtils.isEmpty(decscontent)) {
			yhms_text.setText(decscontent);
		} else {
			yhms_text.setText("");
		}
		// The flag defaults to false when absent, which hides the second section and skips reading
		// its extras.
		boolean withrequire = getIntent().getBooleanExtra("withrequire", false);
		if(withrequire){
			ll_zgyq_out.setVisibility(View.VISIBLE);
			String desctitle2 = getIntent().getStringExtra("desctitle2");
			if (!TextUtils.isEmpty(desctitle2)) {
				tv_zgyq.setText(desctitle2);
			} else {
				tv_zgyq.setText("");
			}
			String decscontent2 = getIntent().getStringExtra("decscontent2");
			if (!TextUtils.isEmpty(decscontent2)) {
				zgyq_text.setText(decscontent2);
			} else {
				zgyq_text.setText("");
			}
		}else{
			// GONE also frees the section's space in the layout, unlike INVISIBLE.
			ll_zgyq_out.setVisibility(View.GONE);
		}
	}
}
