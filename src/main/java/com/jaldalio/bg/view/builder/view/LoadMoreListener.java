package com.jaldalio.bg.view.builder.view;

/**
 * Told by LoadMoreListView when the list has been scrolled to its last item.
 */
public interface LoadMoreListener {

    void onLoadMore();
}
