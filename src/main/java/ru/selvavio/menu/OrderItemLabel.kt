/*
 * Formats a modifier item as a bill line, treating a zero count as one and unparsable cost as
 * zero.
 */
package ru.selvavio.menu

import ru.quaretia.model.ModItem

internal object OrderItemLabel : (ModItem) -> CharSequence {
    override fun invoke(it: ModItem): CharSequence {
        val orderCount = if (it.count == 0) 1 else it.count
        val cost = it.cost?.toDoubleOrNull() ?: 0.0
        return "- ${it.title} ${it.cost}₽ x $orderCount = ${cost * orderCount}₽"
    }
}
