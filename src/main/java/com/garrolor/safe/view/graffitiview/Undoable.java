/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package com.garrolor.safe.view.graffitiview;

public interface Undoable {
}
