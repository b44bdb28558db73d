package com.garrolor.safe.core;

/**
 * Result callback for a request. The server time and code arrive with the data.
 */
public interface ActionCallbackListener<T> {
	void onSuccess(T data, String servertime, int code);
	void onFailure(String errorEvent, String message);
}
