/*
 * Keeps one page's records as raw JSON text, so parsing happens later in the caller and a
 * malformed array fails there.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;

/**
 * Description: 分页列表的 data，resultObject 为本页记录（JSON 文本，调用方再 parseArray）
 */
public class BaseListBean implements Serializable {
    private String resultObject;

    public String getResultObject() {
        return resultObject;
    }

    public void setResultObject(String resultObject) {
        this.resultObject = resultObject;
    }

}
