/*
 * String codes for failures: a missing parameter or an illegal one.
 */
package com.garrolor.safe.core;

public class ErrorEvent {

	/**
	 * 参数为空
	 */
	public static final String PARAM_NULL = "PARAM_NULL";
	/**
	 * 参数非法
	 */
	public static final String PARAM_ILLEGAL = "PARAM_ILLEGAL";
}
