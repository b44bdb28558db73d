package com.garrolor.safe.core;

public interface CallbackListener<T> {
	/**
	 * Like ActionCallbackListener, but the message comes with success and the url comes with
	 * failure.
	 */
	void onSuccess(T data, String servertime, int code, String message);
	void onFailure(String errorEvent, String message, String url);
}
