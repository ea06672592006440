/*
 * Base fragment that shows a list of BarMenuItem rows in a RecyclerView with optional
 * pull-to-refresh, while subclasses supply the adapter, layouts and loadData. onCreate restores
 * the ID and row data from the saved Bundle. onCreateView then builds the linear or grid layout
 * manager, decorations and adapter, and restores the scroll position. onActivityCreated loads data
 * only when nothing was restored. onSaveInstanceState writes the same keys back, and subscriptions
 * registered through addToDisposable are disposed together in onDestroy.
 */
package ru.quaretia.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.brisarex.recyclerview.RecyclerBindingAdapter;
import ru.braretro.BaseFragment;
import ru.quaretia.App;
import ru.quaretia.R;
import ru.quaretia.common.ObservableUtils;
import ru.quaretia.db.FavoriteItemDao;
import ru.quaretia.model.BarMenuItem;
import ru.quaretia.model.DataContainer;

public abstract class MenuItemsBaseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle keys are written in onSaveInstanceState and read back in onCreate (ID, data) and
     * onCreateView (position).
     */
    private static final String DATA_KEY = "ListFragment.DATA_KEY";
    private static final String FIRST_VISIBLE_POSITION_KEY = "ListFragment.FIRST_VISIBLE_POSITION_KEY";
    private static final String FIRST_VISIBLE_VIEW_KEY = "ListFragment.FIRST_VISIBLE_VIEW_KEY";
    private static final String ID_KEY = "ID_KEY";
    /**
     * Each new instance takes a fresh value from App.getUniqueIntValue, and onCreate replaces it
     * with the saved value so the ID survives recreation.
     */
    protected int ID = App.getUniqueIntValue();
    protected RecyclerView mListView;
    protected RecyclerBindingAdapter mAdapter;
    /**
     * Starts empty, which makes onActivityCreated trigger the first load unless onCreate restored
     * rows.
     */
    protected List<BarMenuItem> mData = new ArrayList<>();
    /**
     * Collects subscriptions passed to addToDisposable so onDestroy can dispose them all at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public abstract String getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // The current ID is the default, so a Bundle without ID_KEY keeps the freshly
            // generated value.
            ID = savedInstanceState.getInt(ID_KEY, ID);
            if (savedInstanceState.containsKey(DATA_KEY)) {
                // The list travels wrapped in a DataContainer because the Bundle stores it through
                // putSerializable.
                DataContainer<BarMenuItem> container = (DataContainer<BarMenuItem>) savedInstanceState.getSerializable(DATA_KEY);
                if (container != null)
                    mData = container.getData();
            }
        }
        // Covers a container whose getData returned null, so mData.size() in onActivityCreated has
        // a list to work on.
        if (mData == null) {
            mData = new ArrayList<>();
        }
    }

    protected int getDividerResId() {
        return R.drawable.menu_items_divider;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A recreated fragment with restored rows skips reloading, and only an empty list calls
        // loadData(true).
        if (mData.size() == 0) {
            reloadData();
        }
    }

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The toggle runs on the io scheduler and is observed on the main thread, and the emitted
     * value is ignored because only the toggle's effect matters.
     */
    public void onFavoriteClick(final BarMenuItem barMenuItem) {
        ObservableUtils.makeObservable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return FavoriteItemDao.Companion.toggleFavorite(barMenuItem);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getViewResId(), container, false);

        // The refresh view is optional, and layouts without R.id.refresh simply get no swipe
        // gesture.
        mSwipeRefreshLayout = root.findViewById(R.id.refresh);
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setOnRefreshListener(this);


        final Context context = root.getContext();
        mListView = root.findViewById(R.id.list);
        // A column count of 1 or less gives a vertical list, while 3, for example, gives a
        // GridLayoutManager with 3 spans.
        if (getColumnCount() <= 1) {
            mListView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            mListView.setLayoutManager(new GridLayoutManager(context, getColumnCount()));
        }
        // Decorations are added after the layout manager and before the adapter, and the default
        // hook adds none.
        addDecorations();

        // A new adapter is created every time the view is rebuilt.
        mAdapter = createAdapter();
        mListView.setAdapter(mAdapter);

        if (savedInstanceState != null) {
            // setFirstVisibleItemPosition only scrolls when the position is below the item count.
            setFirstVisibleItemPosition(savedInstanceState.getInt(FIRST_VISIBLE_POSITION_KEY));
        }
        return root;
    }

    protected void addDecorations() {
    }

    /**
     * Does nothing when detached from an activity; otherwise setRefreshing is posted to the
     * refresh view's queue, and any Throwable is logged instead of thrown.
     */
    protected void setLoading(final boolean loading) {

        try {
            if (getActivity() == null) {
                return;
            }

            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(loading);
                    }
                });
        } catch (Throwable e) {
            Log.e("TAG", e.toString());
        }
    }

    protected int getColumnCount() {
        return 1;
    }

    protected abstract RecyclerBindingAdapter createAdapter();

    protected abstract void loadData(final Boolean pull);

    /**
     * Every reload passes pull as true, both from onRefresh and from the initial load in
     * onActivityCreated.
     */
    public void reloadData() {
        loadData(true);
    }

    @Override
    public void onRefresh() {
        reloadData();
    }

    protected abstract int getViewResId();

    protected abstract int getItemResId();


    /**
     * Returns -1 without a list or with a non-linear manager; GridLayoutManager extends
     * LinearLayoutManager, so grids still report a position.
     */
    private int getFirstVisibleItemPosition() {
        if (mListView != null) {
            RecyclerView.LayoutManager layoutManager = mListView.getLayoutManager();

            if (layoutManager != null &&
                    layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                return linearLayoutManager.findFirstVisibleItemPosition();

            }
        }

        return -1;
    }

    private void setFirstVisibleItemPosition(int firstVisibleItemPosition) {
        RecyclerView.LayoutManager layoutManager = mListView.getLayoutManager();
        if (layoutManager != null) {
            // The item count is the adapter's, so a position is restored before any layout pass.
            int count = layoutManager.getItemCount();
            // A saved -1 means no position was known, so no scroll happens.
            if (firstVisibleItemPosition != -1 && firstVisibleItemPosition < count) {
                layoutManager.scrollToPosition(firstVisibleItemPosition);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ID_KEY, ID);
        // Without a view nothing is saved here, and onCreateView's getInt then defaults to 0,
        // scrolling to the top.
        if (mListView != null) {
            outState.putInt(FIRST_VISIBLE_POSITION_KEY, getFirstVisibleItemPosition());
            View v = mListView.getChildAt(0);
            // The pixel top of the first attached child is saved, or 0 when the list has no
            // children.
            outState.putInt(FIRST_VISIBLE_VIEW_KEY, (v != null) ? v.getTop() : 0);
        }
        // Rows are saved even when no view exists, so data survives a recreation that never showed
        // the list.
        outState.putSerializable(DATA_KEY, new DataContainer<>(mData));
    }

    protected void addToDisposable(Disposable d) {
        // Null disposables are ignored instead of being added.
        if (d != null)
            compositeDisposable.add(d);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call, any disposable added to the composite is disposed immediately by
        // RxJava.
        compositeDisposable.dispose();
    }
}
