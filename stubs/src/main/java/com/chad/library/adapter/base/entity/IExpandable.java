// Stand-in for BaseRecyclerViewAdapterHelper's (com.chad.library, 2.x) IExpandable: an item whose
// sub-items BaseQuickAdapter.expand/collapse insert after it or take out again.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
