/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.garrolor.safe.model;

public class PushBean3 {
}
