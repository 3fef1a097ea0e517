package com.jaldalio.bg.view.builder.view;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its LoadMoreListener for more once its last item is shown, at most once
 * for each number of items, while load-more is on.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private boolean canLoadMore;
    private LoadMoreListener loadMoreListener;
    private int askedAt = -1;

    public LoadMoreListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    /**
     * Turning it on also lets the current last item ask again.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        askedAt = -1;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void release() {
        loadMoreListener = null;
        setOnScrollListener(null);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (canLoadMore && loadMoreListener != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount && askedAt != totalItemCount) {
            askedAt = totalItemCount;
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
