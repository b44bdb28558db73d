package com.garrolor.safe.core;

/**
 * Login steps. loginBefore runs before login.
 */
public interface AppAction {

	/**
	 * 登录
	 * @param hid
	 */
	void login(String hid, String key, ActionCallbackListener<Void> listener);
	/**
	 * 登录之前
	 * @param listener
	 */
	void loginBefore(ActionCallbackListener<Void> listener);
}
