/*
 * Subclasses the support FileProvider and adds no behavior of its own.
 */
package com.garrolor.safe.provider;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {

}
