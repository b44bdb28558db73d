package com.garrolor.safe.newmodule.activity;

/**
 * 隐患快拍 as the older home screens open it: the same screen as HiddenQuickTakePhotoActivityNew.
 */
public class HiddenQuickTakePhotoActivity extends HiddenQuickTakePhotoActivityNew {
}
