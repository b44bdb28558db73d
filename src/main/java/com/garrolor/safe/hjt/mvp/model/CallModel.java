/*
 * Declares an empty public model class with no fields or methods.
 */
package com.garrolor.safe.hjt.mvp.model;

public class CallModel {
}
