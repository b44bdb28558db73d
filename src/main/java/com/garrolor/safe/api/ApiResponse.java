package com.garrolor.safe.api;

/**
 * The answer to a call of {@link Api}; T is the payload type (Void when the call returns none).
 */
public class ApiResponse<T> {
}
