// Stand-in for BaseRecyclerViewAdapterHelper's (com.chad.library, 2.x) MultiItemEntity: an item
// that tells BaseMultiItemQuickAdapter which of its layouts to use.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
