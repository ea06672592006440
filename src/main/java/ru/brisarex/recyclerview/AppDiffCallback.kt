/*
 * Feeds DiffUtil from two nullable lists, and hands the identity and content checks to the items
 * of the new list. A null list counts as empty, so a null old list makes every new item an
 * insertion.
 */
package ru.brisarex.recyclerview

import androidx.recyclerview.widget.DiffUtil
import ru.brisarex.model.ISamable

class AppDiffCallback<T : ISamable>(
    private val mOldList: List<T>?,
    private val mNewList: List<T>?
) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return mOldList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return mNewList?.size ?: 0
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // An index out of range or a null list gives false, so that pair is treated as different.
        return mNewList?.getOrNull(newItemPosition)
            ?.areIdsTheSame(mOldList?.getOrNull(oldItemPosition)) ?: false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return mNewList?.getOrNull(newItemPosition)
            ?.areContentsTheSame(mOldList?.getOrNull(oldItemPosition)) ?: false
    }
}
