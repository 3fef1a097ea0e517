package com.jaldalio.bg.view.builder.view;

/**
 * Told by LV when the list has been scrolled to its last item.
 */
public interface LoadMoreListener {

    void onLoadMore();
}
