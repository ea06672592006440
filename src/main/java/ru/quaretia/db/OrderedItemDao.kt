/*
 * Room DAO that inserts OrderedItem rows; insert returns the new row id.
 */
package ru.quaretia.db

import androidx.room.Dao
import androidx.room.Insert
import ru.quaretia.model.OrderedItem

@Dao
interface OrderedItemDao {
    @Insert
    fun insert(item: OrderedItem): Long

    @Insert
    fun insertAll(vararg items: OrderedItem)
}
