package ru.selvavio.menu

/**
 * The actions of an order in the history.
 */
interface ClickHandler {

    /**
     * Both receive the row's OrderModel, not its position in the list.
     */
    fun onReplyClick(model: OrderModel)

    fun onDeleteClick(model: OrderModel)
}
