/*
 * Lists the SDK registration states: idle, success or failed.
 */
package com.garrolor.safe.hjt.mvp;

/**
 * sdk注册状态
 */
public enum RegisterState {
    IDLE, SUCCESS, FAILED;
}
