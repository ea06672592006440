package ru.brisarex.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore once the last visible item comes within visibleThreshold of the end, then waits
 * until the item count grows before it can fire again.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private int visibleThreshold = 5; // The minimum amount of items to have below your current scroll position before loading more.
    private int currentPage = 0; // The current offset index of data you have loaded
    private int previousTotalItemCount = 0; // The total number of items in the dataset after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private int startingPageIndex = 0; // Sets the starting page index

    private RecyclerView.LayoutManager mLayoutManager;

    public EndlessRecyclerViewScrollListener(GridLayoutManager pLayoutManager) {
        mLayoutManager = pLayoutManager;
        // Threshold counts items, not rows, so it is scaled by span count: 5 rows of 3 columns
        // give 15 items.
        visibleThreshold = visibleThreshold * pLayoutManager.getSpanCount();
    }

    public EndlessRecyclerViewScrollListener(StaggeredGridLayoutManager pLayoutManager) {
        mLayoutManager = pLayoutManager;
        visibleThreshold = visibleThreshold * pLayoutManager.getSpanCount();
    }

    public EndlessRecyclerViewScrollListener(LinearLayoutManager pLayoutManager) {
        mLayoutManager = pLayoutManager;
    }

    /**
     * Restores the starting state; the threshold, scaled by the grid constructors, stays.
     */
    public void reset() {
        currentPage = 0; // The current offset index of data you have loaded
        previousTotalItemCount = 0; // The total number of items in the dataset after the last load
        loading = true; // True if we are still waiting for the last set of data to load.
        startingPageIndex = 0; // Sets the starting page index
    }

    // This happens many times a second during a scroll, so be wary of the code you place here.
    // We are given a few useful parameters to help us work out if we need to load some more data,
    // but first we check if we are waiting for the previous load to finish.
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Stays 0 for layout managers matched by no branch below.
        int lastVisibleItemPosition = 0;
        int totalItemCount = mLayoutManager.getItemCount();

        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions;
            // A staggered grid reports one last position per span, so the largest one is taken.
            lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
        }
        else if (mLayoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager extends LinearLayoutManager, so grids are handled here and the
            // next branch is never reached.
            lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }
        else if (mLayoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }
        // If the total item count is zero and the previous isn't, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it is still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current page
        // number and total item count.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have breached the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        // threshold should reflect how many total columns there are too
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            // Set after the callback so a scroll event during the request cannot ask for the same
            // page twice.
            loading = true;
        }
    }

    /**
     * Receives the new page number and the item count at the time of the request.
     */
    public abstract void onLoadMore(int page, int totalItemsCount);

    // get maximum element within the list
    public int getLastVisibleItem(int[] pLastVisibleItemPositions) {
        // An empty array yields 0.
        int maxPosition = 0;
        for (int i = 0; i < pLastVisibleItemPositions.length; i++) {
            // The first entry seeds the maximum so negative positions still compare correctly.
            if (i == 0) {
                maxPosition = pLastVisibleItemPositions[i];
            }
            else if (pLastVisibleItemPositions[i] > maxPosition) {
                maxPosition = pLastVisibleItemPositions[i];
            }
        }
        return maxPosition;
    }

}
