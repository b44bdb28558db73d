package com.garrolor.safe.util.luban;

import java.io.File;

/**
 * 压缩后回调的监听者
 */
public interface OnCompressListener {

    /**
     * 压缩之前的回调
     */
    void onStart();

    /**
     * 压缩成功之后的回调
     */
    void onSuccess(File file);

    /**
     * 压缩出错时的回调
     */
    void onError(Throwable e);
}
