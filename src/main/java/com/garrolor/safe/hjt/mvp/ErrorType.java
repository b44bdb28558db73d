/*
 * Holds string constants that name error categories: SDK, call, server, locate and unknown.
 */
package com.garrolor.safe.hjt.mvp;

public class ErrorType {
    public static final String EVErrorTypeSdk = "Sdk";
    public static final String EVErrorTypeCall = "Call";
    public static final String EVErrorTypeServer = "Server";
    public static final String EVErrorTypeLocate = "Locate";
    public static final String EVErrorTypeUnknown = "Unknown";
}
