package com.garrolor.safe.view;

import android.graphics.Color;

public interface IGoodView {
    String TEXT = "";		//显示的文字  

    int TEXT_COLOR = Color.BLACK;				//文字的颜色

    int TEXT_SIZE = 16;							//文字的大小,单位sp

    int DURATION = 800;							//上升动画持续时间,单位ms

    int DISTANCE = 60;							//上升距离,单位dip

    int FROM_Y_DELTA = 0;						//动画起始的Y坐标,单位px,从父view左上角为起始坐标开始记

    /**
     * Tied to DISTANCE, so changing DISTANCE also moves where the animation ends.
     */
    int TO_Y_DELTA = DISTANCE;					//动画结束的Y坐标,单位px

    float FROM_ALPHA = 1.0f;					//动画初始的透明度(1-完全不透明  0-完全透明)

    float TO_ALPHA = 0.0f;						//动画结束后的透明度(1-完全不透明  0-完全透明)
}
