/*
 * Lets an item compare itself with another item by identity and by content.
 */
package ru.brisarex.model

interface ISamable {

    fun areIdsTheSame(item: Any?): Boolean

    fun areContentsTheSame(item: Any?): Boolean

}
