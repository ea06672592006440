/*
 * Saves past orders in order_history_items, each linked to its ordered items, which are written
 * through MENU.db's orderedItemDao. Reading goes through loadOrdersWithItems, whose shared
 * flowable in the companion emits each order with its items. Writing goes through
 * insertOrderWithItems, which must insert the order before its items so they can point at it.
 */
package ru.quaretia.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable
import io.reactivex.Observable
import ru.quaretia.MENU
import ru.quaretia.common.ObservableUtils
import ru.quaretia.model.OrderHistoryItem
import ru.quaretia.model.OrderWithItems

@Dao
interface OrderHistoryItemDao {
    @Query("SELECT * FROM order_history_items")
    fun getAllFlowable(): Flowable<List<OrderHistoryItem>>

    @Transaction
    @Query("SELECT * FROM order_history_items")
    fun loadOrdersWithItems(): Flowable<List<OrderWithItems>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: OrderHistoryItem): Long

    @Delete
    fun delete(item: OrderHistoryItem)

    @Query("DELETE FROM order_history_items")
    fun deleteAll()

    companion object {
        private val dao = MENU.db.orderHistoryItemDao()

        val allOrdersWithItemsFlowable: Flowable<List<OrderWithItems>> = dao.loadOrdersWithItems()

        // Inserts the order first so its generated id can be linked to every ordered item
        fun insertOrderWithItems(item: OrderWithItems) : Observable<Unit> = ObservableUtils.makeObservable {
            // The order row and its items are inserted in one transaction, so an error partway
            // leaves none of them.
            MENU.db.runInTransaction {
                val dbId = dao.insert(item.order)
                item.items.forEach {
                    // Sets the link on the caller's item objects, which keep the new order id
                    // afterwards; with an empty item list only the order row is written.
                    it.orderHistoryItemDbId = dbId
                    MENU.db.orderedItemDao().insert(it)
                }
            }
        }

        // Runs on the calling thread; deleteAllObservable wraps the same delete.
        fun deleteAll() {
            dao.deleteAll()
        }

        fun deleteAllObservable(): Observable<Any> = ObservableUtils.makeObservable { dao.deleteAll() }
        // Room's @Delete matches the row by the entity's primary key.
        fun deleteObservable(item: OrderHistoryItem): Observable<Any> = ObservableUtils.makeObservable { dao.delete(item) }
    }
}
