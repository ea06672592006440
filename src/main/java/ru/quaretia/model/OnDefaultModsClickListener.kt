/*
 * Callbacks for counting one default mod option up or down.
 */
package ru.quaretia.model

interface OnDefaultModsClickListener {

    fun onPlus(modItem: ModItem)

    fun onMinus(modItem: ModItem)
}
