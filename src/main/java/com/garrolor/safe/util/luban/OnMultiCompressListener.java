/*
 * Callback contract for compressing a batch, told when it starts and then given either all the
 * resulting files or an error.
 */
package com.garrolor.safe.util.luban;

import java.io.File;
import java.util.List;

public interface OnMultiCompressListener {

    /**
     * 压缩之前的回调
     */
    void onStart();

    /**
     * 压缩成功之后的回调
     */
    void onSuccess(List<File> fileList);

    /**
     * 压缩出错时的回调
     */
    void onError(Throwable e);
}
