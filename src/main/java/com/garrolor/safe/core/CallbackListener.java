package com.garrolor.safe.core;

public interface CallbackListener<T> {
	/**
	 * Like ActionCallbackListener, but the url comes with success and with failure.
	 */
	void onSuccess(T data, String servertime, int count, String url);
	void onFailure(String errorEvent, String message, String url);
}
