package ru.selvavio.fragments

/**
 * The host of an ItemsDialogFragment hears which item was picked, for which request.
 */
interface OnItemSelectedListener {

    /**
     * requestId lets one host tell several item dialogs apart.
     */
    fun onItemSelected(position: Int, item: CharSequence, requestId: Int)
}
