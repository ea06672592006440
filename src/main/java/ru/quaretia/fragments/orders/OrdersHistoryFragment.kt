/*
 * Serves as an abstract base for swipe-to-refresh order history lists. onCreateView inflates
 * getViewResId, wires the refresh layout to onRefresh, and sets up a RecyclerView with a linear
 * layout, a divider and the adapter from createAdapter. Subclasses fill mData in loadData, which
 * runs on a swipe or, through onActivityCreated, when no data was restored. onSaveInstanceState
 * stores ID, mData wrapped in DataContainer and the first visible position, which onCreate and
 * onCreateView read back. Subscriptions go into compositeDisposable and are disposed in onDestroy.
 */
package ru.quaretia.fragments.orders

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import ru.brisarex.model.ISamable
import ru.brisarex.recyclerview.ItemsHorizontalDividerItemDecoration
import ru.brisarex.recyclerview.RecyclerBindingAdapter
import ru.braretro.BaseFragment
import ru.quaretia.R
import ru.quaretia.model.DataContainer
import ru.quaretia.model.OrderWithItems

/**
 * T is only the adapter's item type; the stored data is always OrderWithItems, whatever T is.
 */
abstract class OrdersHistoryFragment<T : ISamable>: BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    /* Свойства */

    /**
     * Адаптер списка
     */
    var mAdapter: RecyclerBindingAdapter<T>? = null

    /**
     * Список
     */
    protected var mListView: RecyclerView? = null

    /**
     * Слой для обновления уведомлений
     */
    private var mSwipeRefreshLayout: SwipeRefreshLayout? = null

    /* Константы */

    private val ID_KEY: String = "ID_KEY"

    private val DATA_KEY: String = "ListFragment.DATA_KEY"

    /**
     * Holds getFirstVisibleItemPosition's result, which is -1 (NO_POSITION) when it cannot be
     * found.
     */
    private val FIRST_VISIBLE_POSITION_KEY: String = "ListFragment.FIRST_VISIBLE_POSITION_KEY"

    private val FIRST_VISIBLE_VIEW_KEY: String = "ListFragment.FIRST_VISIBLE_VIEW_KEY"

    /**
     * Declared nullable, but onCreate leaves it non-null, and onActivityCreated relies on that
     * with !!.
     */
    protected var mData: ArrayList<OrderWithItems>? = ArrayList<OrderWithItems>()

    /**
     * Once onDestroy disposes it, RxJava disposes any disposable added afterwards right away.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /* Методы переопределения при основной работе с фрагментом */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {

            // When the key is missing, the current ID is kept as the default.
            ID = savedInstanceState.getInt(ID_KEY, ID)

            if (savedInstanceState.containsKey(DATA_KEY)) {
                // The cast is unchecked; a missing or null container leaves the empty initial list
                // in place.
                val dataContainer = savedInstanceState.getSerializable(DATA_KEY) as DataContainer<OrderWithItems>?
                if (dataContainer != null) {
                    mData = ArrayList(dataContainer.data)
                }
            }

        }

        if (mData == null) {
            mData = ArrayList<OrderWithItems>()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here cancels every subscription that subclasses registered through
        // addToDisposable.
        compositeDisposable.dispose()
    }

    protected fun addToDisposable(disposable: Disposable?) {
        // A null disposable is ignored.
        disposable?.let {
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Получение Resource ID разделителя списка
     */
    protected fun getDividerResId(): Int {
        return R.drawable.menu_items_divider
    }

    /**
     * Получить Resource ID вью фрагмента
     */
    abstract fun getViewResId(): Int

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A list restored from saved state skips the first request; only an empty list triggers
        // loading.
        if (mData!!.size == 0) {
            reloadData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(getViewResId(), container, false)

        mSwipeRefreshLayout = view.findViewById(R.id.refresh)
        mSwipeRefreshLayout!!.setOnRefreshListener(this)

        val context: Context = view.context

        mListView = view.findViewById(R.id.list)
        // getColumnCount always returns 1, so the linear branch is the one that runs.
        if (getColumnCount() <= 1) {
            mListView!!.layoutManager = LinearLayoutManager(context)
        } else {
            mListView!!.layoutManager = GridLayoutManager(context, getColumnCount())
        }
        addDecorations()

        mAdapter = createAdapter()
        mListView!!.adapter = mAdapter

        if (savedInstanceState != null) {
            // setFirstVisibleItemPosition scrolls only within the adapter's current item count.
            // For example, a saved position of 5 with 3 items loaded causes no scroll.
            setFirstVisibleItemPosition(savedInstanceState.getInt(FIRST_VISIBLE_POSITION_KEY))
        }

        return view
    }

    /**
     * Добавить декарации для класса списка
     */
    open fun addDecorations() {
        context?.let { ctx ->
            mListView?.let {
                it.addItemDecoration(ItemsHorizontalDividerItemDecoration(ctx, getDividerResId()))
            }
        }
    }

    /**
     * Установка состояния загрузки
     *
     * @param loading Идёт загрузка. Да/Нет
     */
    protected fun setLoading(loading: Boolean) {
        try {
            // Nothing happens while the fragment is detached. The post defers the change to the
            // view's message queue, and any throwable, such as a missing refresh layout, is only
            // logged.
            activity ?: kotlin.run {
                return
            }
            mSwipeRefreshLayout!!.post { mSwipeRefreshLayout!!.setRefreshing(loading) }
        } catch (t: Throwable) {
            Log.e("TAG", t.toString())
        }
    }

    /**
     * Загрузка данных с параметрами по умолчанию
     */
    fun reloadData() {
        loadData(reload = true)
    }

    /**
     * Загрузка данных
     *
     * @param reload Признак перезагрузки данных
     */
    protected abstract fun loadData(reload: Boolean?)

    override fun onRefresh() {
        reloadData()
    }

    /**
     * Получить позицию первого видимого элемента списка
     */
    private fun getFirstVisibleItemPosition(): Int {
        // GridLayoutManager extends LinearLayoutManager, so both layouts report a position; any
        // other manager, or a missing list, gives NO_POSITION.
        mListView?.let { recyclerView ->
            val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
            if (layoutManager != null) {
                if (layoutManager is LinearLayoutManager) {
                    return layoutManager.findFirstVisibleItemPosition()
                }
            }
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * Установить первый видимый элемент списка
     */
    private fun setFirstVisibleItemPosition(position: Int) {
        val layoutManager: RecyclerView.LayoutManager = mListView!!.layoutManager ?: return

        // if the number of elements has changed, you do not need to scroll
        val itemCount = layoutManager.itemCount
        // NO_POSITION is -1, so this check also skips lists that had no position to save.
        if (position != RecyclerView.NO_POSITION && position < itemCount) {
            layoutManager.scrollToPosition(position)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(ID_KEY, ID)

        if (mListView != null) {
            outState.putInt(FIRST_VISIBLE_POSITION_KEY, getFirstVisibleItemPosition())
            // The top offset of the first child is stored, or 0 when the list has no children.
            val view: View? = mListView?.getChildAt(0)
            val top: Int = if (view == null) 0 else view.getTop()
            outState.putInt(FIRST_VISIBLE_VIEW_KEY, top)
        }
        // The data is saved even when the list view is null, so a recreated fragment can skip
        // reloading.
        outState.putSerializable(DATA_KEY, DataContainer(mData))
    }

    /**
     * Метод создания адаптера списка
     */
    abstract fun createAdapter(): RecyclerBindingAdapter<T>

    /**
     * Получить Resource ID вью для элемента списка
     */
    abstract fun getItemResId(): Int

    /**
     * Получить количество колонок
     * Все элементы будут помещаться в сетку указанной ширины
     */
    private fun getColumnCount(): Int {
        // Fixed at 1, so the grid layout is never used.
        return 1
    }

}
