/*
 * Declares an empty public class in the call package, with no members.
 */
package com.garrolor.safe.call;

public class CallPlaceholder {
}
