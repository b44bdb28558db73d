/*
 * Subclasses must handle the chosen Date, and cancel defaults to doing nothing.
 */
package com.garrolor.safe.view.selectdate;

import java.util.Date;

abstract public class SlideDateTimeListener {

	public abstract void onDateTimeSet(Date date);

	public void onDateTimeCancel(){

	}

}
