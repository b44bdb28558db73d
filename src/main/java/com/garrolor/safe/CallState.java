package com.garrolor.safe;

/**
 * Constants are declared in call-progress order, so reordering them changes each ordinal().
 */
public enum CallState {

    /**
     * 空闲
     */
    IDLE,
    /**
     * 等待
     */
    CONNECTING,
    /**
     * 会议授权
     */
    AUTHORIZATION,
    /**
     * 响铃
     */
    RING,
    /**
     * 通话中
     */
    CONNECTED,

}
