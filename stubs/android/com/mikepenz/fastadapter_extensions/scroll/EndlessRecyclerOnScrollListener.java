package com.mikepenz.fastadapter_extensions.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mikepenz.fastadapter_extensions.items.ProgressItem;

/**
 * Stand-in for FastAdapter's extension EndlessRecyclerOnScrollListener (served only from 2.1.0,
 * which does not fit FastAdapter 1.x). For a list laid out by a LinearLayoutManager (a
 * GridLayoutManager is one), it asks for the next page once the last loaded row shows, and then
 * waits until more rows arrive. The caller loads page 1 itself; the first page asked here is 2.
 * Trailing ProgressItems (a footer) do not count as loaded rows.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private static final int PROGRESS_TYPE = new ProgressItem().getType();

    private int currentPage = 1;
    private int rowsWhenAsked = 0;
    private boolean loading = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        int rows = adapter.getItemCount();
        while (rows > 0 && adapter.getItemViewType(rows - 1) == PROGRESS_TYPE) {
            rows--;
        }
        if (loading && rows > rowsWhenAsked) {
            loading = false;
        }
        int lastShown = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (!loading && rows > 0 && lastShown >= rows - 1) {
            loading = true;
            rowsWhenAsked = rows;
            onLoadMore(++currentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);
}
