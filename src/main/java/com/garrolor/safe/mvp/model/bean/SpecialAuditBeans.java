/*
 * Adapts SpecialAuditBean.DetailsBean to the adapter library's SectionEntity, so one list can mix
 * header rows built from a string with item rows that each wrap one DetailsBean.
 */
package com.garrolor.safe.mvp.model.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SpecialAuditBeans extends SectionEntity<SpecialAuditBean.DetailsBean> {
    public SpecialAuditBeans(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SpecialAuditBeans(SpecialAuditBean.DetailsBean detailsBean) {
        super(detailsBean);
    }
}
