package com.garrolor.safe.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView for paged lists: while load-more is enabled a footer row (setFooterResource)
 * follows the items, and each time a scroll comes to rest with that footer on screen the
 * OnLoadMoreListener is asked for the next page. notifyData() refreshes the rows after a page
 * was appended.
 */
public class RefreshRecyclerView extends RecyclerView {

    private boolean loadMoreEnable;
    private int footerResource;
    private OnLoadMoreListener onLoadMoreListener;
    private WrapAdapter wrapAdapter;

    public RefreshRecyclerView(Context context) {
        super(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && footerShown() && onLoadMoreListener != null) {
            onLoadMoreListener.loadMoreListener();
        }
    }

    /** True when the footer row is attached, that is, the list is scrolled to its end. */
    private boolean footerShown() {
        if (wrapAdapter == null || !wrapAdapter.hasFooter()) {
            return false;
        }
        LayoutManager lm = getLayoutManager();
        int last = -1;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        return last == wrapAdapter.getItemCount() - 1;
    }

    public void setLoadMoreEnable(boolean enable) {
        if (loadMoreEnable != enable) {
            loadMoreEnable = enable;
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setFooterResource(int footerResource) {
        this.footerResource = footerResource;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /** Called when a page has arrived; the footer stays while load-more is enabled. */
    public void loadMoreComplete() {
        notifyData();
    }

    public void notifyData() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.release();
        }
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager glm = (GridLayoutManager) layout;
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrapAdapter != null && wrapAdapter.isFooter(position) ? glm.getSpanCount() : 1;
                }
            });
        }
    }

    public interface OnLoadMoreListener {
        void loadMoreListener();
    }

    /** Puts the caller's rows first and the footer row last. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
        private final Adapter<ViewHolder> inner;
        private final AdapterDataObserver observer;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            inner = adapter;
            inner.registerAdapterDataObserver(observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        boolean hasFooter() {
            return loadMoreEnable && footerResource != 0 && inner.getItemCount() > 0;
        }

        boolean isFooter(int position) {
            return hasFooter() && position == inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? TYPE_FOOTER : inner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                View footer = LayoutInflater.from(parent.getContext()).inflate(footerResource, parent, false);
                return new ViewHolder(footer) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isFooter(position)) {
                inner.onBindViewHolder(holder, position);
            }
        }
    }
}
