/*
 * Backs a list or spinner widget with a fixed list of BarMenuItem entries, showing each item's
 * weight in android.R.id.text1. One layout is used for the closed view and another for the
 * drop-down. Both view methods reuse a passed-in view through a ViewHolder kept in its tag. Item
 * ids and getPosition both rely on externalId, so callers can find a row for an equivalent item
 * rather than the same instance.
 */
package ru.quaretia.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import ru.quaretia.model.BarMenuItem

class ModificatorsAdapter(val context: Context, items: List<BarMenuItem>, val viewResId: Int, private val dropDownViewResId: Int) : BaseAdapter() {
    private val items: List<BarMenuItem>
    var inflater: LayoutInflater

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): BarMenuItem {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // externalId must be non-null or this throws; the result is its toLong conversion.
        return items[position].externalId!!.toLong()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        var view = view
        val holder: ViewHolder
        // A recycled view is assumed to have been inflated here, so its tag holds a ViewHolder.
        if (view == null) {
            view = inflater.inflate(viewResId, parent, false)
            holder = ViewHolder()
            holder.text1 = view.findViewById(android.R.id.text1)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        holder.text1!!.text = getItem(position).weight
        return view
    }

    override fun getDropDownView(position: Int, view: View?, parent: ViewGroup?): View {
        var view = view
        val holder: ViewHolder
        if (view == null) {
            // Uses the same holder scheme as getView, but with the drop-down layout.
            view = inflater.inflate(dropDownViewResId, parent, false)
            holder = ViewHolder()
            holder.text1 = view.findViewById(android.R.id.text1)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        holder.text1!!.text = getItem(position).weight
        return view
    }

    fun getPosition(newSelectedValue: BarMenuItem): Int {
        // Compares by externalId, so the first match wins; returns -1 when no item matches.
        for ((i, item) in items.withIndex()) {
            if (item.externalId == newSelectedValue.externalId) {
                return i
            }
        }
        return -1
    }

    inner class ViewHolder {
        var text1: TextView? = null
    }

    /**
     * Runs after the property declarations and assigns the list and the inflater taken from the
     * constructor's context.
     */
    init {
        this.items = items
        inflater = LayoutInflater.from(context)
    }
}
