/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.garrolor.safe.view.charts;

public interface ChartDataRow {

}
