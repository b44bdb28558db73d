package com.garrolor.safe.core;

/**
 * Result callback for a request. The server time and count arrive with the data.
 */
public interface ActionCallbackListener<T> {
	void onSuccess(T data, String servertime, int count);
	void onFailure(String errorEvent, String message);
}
