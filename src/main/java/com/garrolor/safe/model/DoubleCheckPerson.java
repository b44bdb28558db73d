/*
 * An empty class with no fields or methods.
 */
package com.garrolor.safe.model;

public class DoubleCheckPerson {
}
