package com.garrolor.safe.mvp.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.AesUtil;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes the user's password. Through the YBaseActivity hooks the layout is set, the fields and
 * commit button are found, and the title is set. A commit tap reaches modifyPassword through
 * onMyClick. modifyPassword validates the three fields in order and only then calls
 * requestNetModifyPassword, which encrypts both passwords with AesUtil and posts them. Success
 * shows a toast and closes the screen; failure shows the server message.
 */
public class ModifyPasswordActivity extends YBaseActivity {

	private EditText et_old_pwd;
	private EditText et_new_pwd;
	private EditText et_repeat_new_pwd;
	private TextView tv_modify_password_commit;

	@Override
	protected void addActivity() {

	}

	@Override
	protected void back() {
		this.finish();
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_modify_password);
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.tv_modify_password_commit:
			modifyPassword();
			break;

		default:
			break;
		}
	}

	@Override
	protected void findView_AddListener() {
		tv_modify_password_commit = (TextView) this
				.findViewById(R.id.tv_modify_password_commit);
		et_old_pwd = (EditText) this.findViewById(R.id.et_old_pwd);
		et_new_pwd = (EditText) this.findViewById(R.id.et_new_pwd);
		et_repeat_new_pwd = (EditText) this
				.findViewById(R.id.et_repeat_new_pwd);

		// The activity itself is the listener, and clicks reach onMyClick through the base class.
		tv_modify_password_commit.setOnClickListener(this);
	}

	@Override
	protected void prepareData() {
		this
 				.setTitle(getString(R.string.change_Password));
	}

	private void modifyPassword() {
		String oldPwds = et_old_pwd.getText().toString();
		String newPwds = et_new_pwd.getText().toString();
		String repeatNewPwds = et_repeat_new_pwd.getText().toString();

		// Checks run in order, and only the first failing one shows a toast. For example, with
		// both new fields empty, only the "new password" message appears.
		if (TextUtils.isEmpty(oldPwds)) {
			Toast.makeText(this, R.string.can_not_be_empty, Toast.LENGTH_SHORT)
					.show();
		}

		else if (TextUtils.isEmpty(newPwds)) {
			Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
		}

		else if (TextUtils.isEmpty(repeatNewPwds)) {
			Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
		}

		else if (!newPwds.equals(repeatNewPwds)) {
			Toast.makeText(this, R.string.two_passwords_are_inconsistent, Toast.LENGTH_SHORT).show();
		} else {
			requestNetModifyPassword(oldPwds, newPwds);

		}
	}

	private void requestNetModifyPassword(String oldpwd, String newpwd) {
		Map<String, Object> map = new HashMap<String, Object>();

		// Only the encrypted forms go into the request; the plain strings are never put in the
		// map.
		String oldpwdnew = AesUtil.aesEncrypt(oldpwd);
		String newpwdnew = AesUtil.aesEncrypt(newpwd);

		map.put("passWord", oldpwdnew);
		map.put("newPassWord", newpwdnew);

		RequestUtils.requestNetParam(this, CommonConstancts.AZB_COMMON.concat("business/v1/users/app/resetPasswordAes"), map, false,
				new CallbackListener<String>() {
					@Override
					public void onSuccess(String data, String servertime, int count, String url) {
						ToastUtil.show("更改成功");
						ModifyPasswordActivity.this.finish();
					}

					@Override
					public void onFailure(String errorEvent, String message, String url) {
						// The screen stays open on failure, so the user can correct the input and
						// try again.
						ToastUtil.show(message);
					}


				});
	}

}
