/*
 * Text-entry screen whose title, initial text, hint and character limit come from intent extras.
 * It validates the trimmed text against a rule picked by the title and returns it as the "content"
 * extra with result code 600. prepareData uses the views found in findView_AddListener, so those
 * must be assigned first. A TextWatcher keeps the "current/limit" counter up to date and removes
 * characters past the limit.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public  class ShowPropertyNameActivity extends YBaseActivity{

	private EditText et_content;
	private TextView tv_finish;
	 private static final String TAG="ShowP";
	public static final int SHOW_PROPERTY_NAME_CODE =600;
	private String titleName;
	/**
	 * Limit from the "limitnumber" extra, or -1 when the extra is absent.
	 */
	private int len;
	private TextView tv_text_content;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_show_property_name);
	}

	@Override
	protected void back() {
		//强制关闭键盘
		InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Hides the soft keyboard before closing so it does not stay up over the previous screen.
		im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		finish();
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
			case R.id.tv_finish:
				// Trimmed, so leading and trailing spaces do not count toward the 10-character
				// minimum.
				String content = et_content.getText().toString().trim();
				//判断逻辑 处罚原因 输入的字数不能小于10
				if ("处罚原因".equals(titleName) && content.length()<10 ) {
					showToast("请输入最少10个字的原因");

				}else if ("被交底单位".equals(titleName) && content.length()==0 ) {
					//判断逻辑 被交底单位 内容不能为空
					showToast("内容不能为空");

				}else {

					//强制关闭键盘
					InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					Intent data=new Intent();
					data.putExtra("content", content);
					// Result code 600 is used instead of RESULT_OK, so the caller must match
					// SHOW_PROPERTY_NAME_CODE.
					setResult(SHOW_PROPERTY_NAME_CODE,data);
					finish();

				}
				break;

			default:
				break;
		}


	}

	@Override
	protected void addActivity() {

	}

	@Override
	protected void findView_AddListener() {
		et_content = (EditText) findViewById(R.id.text_content);
		tv_finish = (TextView) findViewById(R.id.tv_finish);
		tv_finish.setOnClickListener(this);
		tv_text_content = (TextView) findViewById(R.id.tv_text_content);
	}

	@Override
	protected void prepareData() {
		//获取到点击的条目进入的activity标题名
		titleName =getIntent().getStringExtra("showpropertyName");
		String content = getIntent().getStringExtra("showContent");
		setTitle(titleName);
		et_content.setText(content);
		//设置提示语
		et_content.setHint(getIntent().getStringExtra("showHint"));
		//获取提示输入内容长度
		len = getIntent().getIntExtra("limitnumber",-1);
		// Shows the prefilled length against the limit, e.g. "12/50".
		tv_text_content.setText(et_content.getText().length()+"/"+len);
		if (!TextUtils.isEmpty(getIntent().getStringExtra("showContent"))) {
			// Puts the cursor at the end of the prefilled text.
			et_content.setSelection(getIntent().getStringExtra("showContent").length());
		}

		/**
		 * 监听文本输入框：显示当前输入的长度，超过最大长度时删除多输入的字符
		 */
		et_content.addTextChangedListener(new TextWatcher() {
			private CharSequence enteredText;//记录输入的字 装备做监听
			private int selectionStart;//定义光标位置
			private int selectionEnd;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				Log.d(TAG, "before");
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Log.d(TAG, "Changed");
				// Keeps a reference to the edited text, so afterTextChanged measures the length
				// after the change.
				enteredText = s;
			}

			@Override
			public void afterTextChanged(Editable s) {//最后的监听方法  ，已经在输入文字后，最终的操作

				Log.d(TAG, "after");
				//获取当前的光标位置
				selectionStart = et_content.getSelectionStart();
				selectionEnd = et_content.getSelectionEnd();

				//显示当前输入的长度
				tv_text_content.setText(s.length() + "/" + len);

				//如果输入的字符长度 大于最大长度
				if (enteredText.length() >= len + 1) {
					Log.d(TAG, "toast");
					//删除多输入的字符，显示在输入框中
					s.delete(selectionStart - 1, selectionEnd);
					//恢复光标位置
					int tempSelection = selectionEnd;
					et_content.setText(s);
					et_content.setSelection(tempSelection);


				}

			}
		});
	}

	//每3秒显示一次toast，cnt毫秒后停止
	public void showMyToast(final Toast toast, final int cnt) {
		// The first timer shows the toast at once and then every 3000 ms. The second timer cancels
		// both after cnt ms, so with cnt 7000 the toast is shown at 0, 3000 and 6000 ms.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				toast.show();
			}
		}, 0, 3000);
		Timer nTimer = new Timer();
		nTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				toast.cancel();
				timer.cancel();
			}
		}, cnt); //参数一：要执行的任务   参数二：延迟时间
	}

	@Override
	protected void onResume() {
		super.onResume();
	}




}
