/*
 * Holds one RecyclerView row, finds its child views through a per-holder id cache, and offers
 * setters that return the holder so bindings can be chained. setCommonClickListener makes the
 * holder the row's click and long-click listener. Those callbacks forward the row's current
 * adapter position to the onItemCommonClickListener.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of CommonRecycleAdapter: finds a row's views by id once and keeps them, with
 * chainable setters for the usual bindings.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * View cache keyed by id and filled lazily by getView. It lives as long as the holder, which
     * the RecyclerView reuses for other beans of the same layout.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private onItemCommonClickListener commonClickListener;

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // An id that is not found stores null. A cached null looks the same as no entry, so the
        // lookup runs again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * The id must name a TextView or a subclass, or the cast throws ClassCastException.
     */
    public CommonViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public CommonViewHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public CommonViewHolder setTextBackground(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public CommonViewHolder setViewVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /** A tap on the row reports its adapter position; a null listener clears row taps. */
    public CommonViewHolder setCommonClickListener(onItemCommonClickListener commonClickListener) {
        this.commonClickListener = commonClickListener;
        if (commonClickListener != null) {
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        } else {
            itemView.setOnClickListener(null);
            itemView.setOnLongClickListener(null);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition is NO_POSITION while the row is being removed or the data is redrawn,
        // so such taps are dropped.
        if (commonClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            commonClickListener.onItemClickListener(getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (commonClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            commonClickListener.onItemLongClickListener(getAdapterPosition());
            // Returning true marks the long press as handled, so the row's click does not also
            // fire.
            return true;
        }
        return false;
    }

    public interface onItemCommonClickListener {
        void onItemClickListener(int position);

        void onItemLongClickListener(int position);
    }
}
