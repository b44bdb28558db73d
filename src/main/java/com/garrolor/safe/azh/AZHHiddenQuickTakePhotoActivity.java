package com.garrolor.safe.azh;

import com.garrolor.safe.newmodule.activity.HiddenQuickTakePhotoActivityNew;

/**
 * 质量隐患快拍：the quick snapshot whose records and drafts are always the quality (AZH) ones.
 */
public class AZHHiddenQuickTakePhotoActivity extends HiddenQuickTakePhotoActivityNew {

    @Override
    protected boolean isAzhScreen() {
        return true;
    }
}
