/*
 * Adapts a list of items to RecyclerView rows. It inflates one layout per row, binds each item
 * into a data-binding variable and routes clicks and long clicks to optional listeners. Items are
 * replaced through updateList, which diffs the old list against the new one through
 * AppDiffCallback and sends the changes to this adapter. Extra click-handler objects are set into
 * each row's binding by variable id on every bind. The listener setters return the adapter so they
 * can be chained, and a subclass can vary the layout per view type by overriding getHolderResId.
 */
package ru.brisarex.recyclerview

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.brisarex.model.ISamable

open class RecyclerBindingAdapter<T : ISamable>(
    private var holderLayout: Int,
    private var variableId: Int,
    items: List<T>
) :
    RecyclerView.Adapter<RecyclerBindingAdapter.BindingHolder>() {

    /**
     * Starts empty, so the diff run from init reports every initial item as an insertion.
     */
    var items: List<T> = ArrayList()
    private var onBindViewHolderListener: OnBindViewHolderListener<T>? = null
    private var onItemClickListener: OnItemClickListener<T>? = null
    private var onItemLongClickListener: OnItemLongClickListener<T>? = null
    private var clickHandlers: Map<Int, Any>? = null

    init {
        updateList(items)
    }

    constructor(
        holderLayout: Int,
        variableId: Int,
        items: List<T>,
        clickId: Int,
        clickHandler: Any
    ) : this(holderLayout, variableId, items) {
        clickHandlers = hashMapOf(clickId to clickHandler)
    }

    constructor(
        holderLayout: Int,
        variableId: Int,
        items: List<T>,
        clickHandlers: Map<Int, Any>?
    ) : this(holderLayout, variableId, items) {
        this.clickHandlers = clickHandlers
    }

    protected open fun getHolderResId(viewType: Int): Int {
        return holderLayout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val view = LayoutInflater.from(parent.context).inflate(getHolderResId(viewType), parent, false)
        return BindingHolder(view)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val item = items[position]
        // executePendingBindings applies the variable at once, so the row shows this item before
        // layout rather than on a later frame.
        holder.binding?.setVariable(variableId, item)
        holder.binding?.executePendingBindings()
        when (holder.binding?.root) {
            is CardView -> (holder.binding?.root as CardView).run {
                getChildAt(0).setOnClickListener {
                    // Position and item are the ones captured at this bind, not looked up again at
                    // click time.
                    onItemClickListener?.onItemClick(position, item)
                }
                getChildAt(0).setOnLongClickListener {
                    // With no long-click listener this returns false, so the event is not
                    // consumed.
                    return@setOnLongClickListener onItemLongClickListener?.onItemLongClick(position, item) ?: false
                }
            }
            else -> {
                holder.binding?.root?.setOnClickListener {
                    onItemClickListener?.onItemClick(position, item)
                }
                holder.binding?.root?.setOnLongClickListener {
                    return@setOnLongClickListener onItemLongClickListener?.onItemLongClick(position, item) ?: false
                }
            }
        }
        // Each handler is set after the item, under its own binding variable id.
        clickHandlers?.onEach { (id, handler) ->
            holder.binding?.setVariable(id, handler)
        }
        // Runs last, so the listener sees a fully bound row and can override anything set above.
        onBindViewHolderListener?.onBindViewHolder(holder, position, item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setOnBindViewHolderListener(onBindViewHolderListener: OnBindViewHolderListener<T>): RecyclerBindingAdapter<T> {
        this.onBindViewHolderListener = onBindViewHolderListener
        return this
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<T>): RecyclerBindingAdapter<T> {
        this.onItemClickListener = onItemClickListener
        return this
    }

    fun setItemLongClickListener(onItemLongClickListener: OnItemLongClickListener<T>): RecyclerBindingAdapter<T> {
        this.onItemLongClickListener = onItemLongClickListener
        return this
    }

    private fun createDiffCallback(oldList: List<T>, newList: List<T>): DiffUtil.Callback {
        return AppDiffCallback(oldList, newList)
    }

    fun updateList(newList: List<T>) {
        val oldItems = items
        items = newList
        // The diff is computed on the calling thread before the updates are dispatched.
        val result = DiffUtil.calculateDiff(createDiffCallback(oldItems, newList))
        result.dispatchUpdatesTo(this)

        // When the size changes, every row is also marked changed. For example, going from 3 to 5
        // items rebinds positions 0 to 4, which refreshes the click positions captured in earlier
        // binds.
        if (oldItems.size != items.size) notifyItemRangeChanged(0, items.size)
    }

    interface OnBindViewHolderListener<T> {
        fun onBindViewHolder(holder: BindingHolder, position: Int, item: T)
    }

    interface OnItemClickListener<T> {
        fun onItemClick(position: Int, item: T)
    }

    interface OnItemLongClickListener<T> {
        fun onItemLongClick(position: Int, item: T): Boolean
    }

    class BindingHolder(v: View) : RecyclerView.ViewHolder(v) {
        val binding: ViewDataBinding? = DataBindingUtil.bind(v)
        var timer: CountDownTimer? = null
    }
}
