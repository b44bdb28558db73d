package com.garrolor.safe.util;

/**
 * The same drag/swipe callback under the util package, where older screens import it (with its
 * ItemTouchAdapter interface).
 */
public class MyItemTouchCallback extends com.garrolor.safe.view.recyclerview.MyItemTouchCallback {

    public MyItemTouchCallback(ItemTouchAdapter itemTouchAdapter) {
        super(itemTouchAdapter);
    }
}
