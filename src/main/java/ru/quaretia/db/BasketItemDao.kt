/*
 * Stores the basket in Room's basket_items table: queries read rows as BarMenuItem, and each write
 * first turns a BarMenuItem into a BasketItem entity through BasketItem.createFromItem. The
 * companion holds one DAO taken from MENU.db when the companion is first used, so the database
 * must exist by then. It also exposes shared flowables and helpers that wrap writes in
 * ObservableUtils.makeObservable. Order counts live on each row: adding sets or keeps ordersCount,
 * and the minus helpers load the last matching row, then either lower its count and update it or
 * delete it.
 */
package ru.quaretia.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import ru.quaretia.MENU
import ru.quaretia.common.ObservableUtils
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.BasketItem

@Dao
interface BasketItemDao {
    @Query("SELECT * FROM basket_items")
    fun getAll(): List<BarMenuItem>

    @Query("SELECT * FROM basket_items")
    fun getAllFlowable(): Flowable<List<BarMenuItem>>

    @Query("SELECT * FROM basket_items")
    fun getAllSingle(): Single<List<BarMenuItem>>

    @Query("SELECT * FROM basket_items WHERE id = :id")
    fun getById(id: String): List<BarMenuItem>

    @Query("SELECT * FROM basket_items WHERE id = :id")
    fun getByIdFlowable(id: String): Flowable<List<BarMenuItem>>

    @Query("SELECT * FROM basket_items WHERE dbId = :dbId")
    fun getByDbId(dbId: Long): List<BarMenuItem>

    @Query("SELECT * FROM basket_items WHERE id = :id AND externalId = :externalId")
    fun getById(id: String, externalId: String): List<BarMenuItem>

    @Query("SELECT * FROM basket_items WHERE id = :id AND externalId = :externalId")
    fun getByIdFlowable(id: String, externalId: String): Flowable<List<BarMenuItem>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: BasketItem): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg item: BasketItem)

    @Update
    fun update(item: BasketItem)

    @Delete
    fun delete(item: BasketItem)

    @Query("DELETE FROM basket_items")
    fun deleteAll()

    companion object {
        private val dao = MENU.db.basketItemDao()

        // Built once when the companion initializes; Room's Flowable re-emits the whole list
        // whenever basket_items changes, so every subscriber shares this one query.
        val allFlowable: Flowable<List<BarMenuItem>> = dao.getAllFlowable()
        val allSingle: Single<List<BarMenuItem>> = dao.getAllSingle()

        // Picks the narrowest query the non-null arguments allow: ("a", "x") filters by both,
        // ("a", null) by id only, and a null itemId returns the whole basket even when externalId
        // is set.
        fun getByIdFlowable(itemId: String?, externalId: String?): Flowable<List<BarMenuItem>> = when {
            itemId != null && externalId != null -> dao.getByIdFlowable(itemId, externalId)
            itemId != null -> dao.getByIdFlowable(itemId)
            else -> dao.getAllFlowable()
        }

        fun insertOneItemObservable(item: BarMenuItem): Observable<Long> {
            // Clears dbId on the caller's own object before copying, so the new row does not carry
            // that dbId; the passed item stays changed afterwards.
            item.dbId = null
            return ObservableUtils.makeObservable {
                // Unlike insertItemObservable, the stored entry always starts at one order,
                // whatever count the item held.
                dao.insert(BasketItem.createFromItem(item).apply { ordersCount = 1 })
            }
        }
        fun insertItemObservable(item: BarMenuItem): Observable<Long> {
            item.dbId = null
            return ObservableUtils.makeObservable { dao.insert(BasketItem.createFromItem(item)) }
        }
        fun insertAllObservable(items: List<BarMenuItem>): Observable<Unit> = ObservableUtils.makeObservable { insertAll(items) }

        fun insertAll(items: List<BarMenuItem>) {
            // Here dbId is cleared on each converted entity, not on the input items, which keep
            // theirs; all rows go in one varargs insert.
            items.map { BasketItem.createFromItem(it).apply { dbId = null } }.apply {
                dao.insertAll(*this.toTypedArray())
            }
        }
        fun deleteAll() {
            dao.deleteAll()
        }
        fun deleteAllObservable(): Observable<Any> = ObservableUtils.makeObservable { dao.deleteAll() }

        fun menuUpdateOrderObservable(item: BarMenuItem): Observable<Any> {
            // Room's @Update matches rows by primary key, so a row changes only if createFromItem
            // keeps the item's key.
            return ObservableUtils.makeObservable { dao.update(BasketItem.createFromItem(item)) }
        }

        // Decrements the count of the entry with this dbId and removes it once the count drops to zero
        fun menuMinusOrderObservable(dbId: Long): Observable<Any> {
            return ObservableUtils.makeObservable {
                // An empty result means no row has this dbId, and nothing is written. Example: a
                // count of 2 becomes 1 and the row is updated; a count of 1 becomes 0 and the row
                // is deleted.
                val itemFromDb = dao.getByDbId(dbId)
                if (itemFromDb.isNotEmpty()) {
                    itemFromDb.last().also { item ->
                        item.ordersCount--
                        if (item.ordersCount <= 0) {
                            dao.delete(BasketItem.createFromItem(item))
                        } else {
                            dao.update(BasketItem.createFromItem(item))
                        }
                    }
                }
            }
        }

        // Takes one order off the last matching entry, removing the entry when only one order is left
        fun menuMinusOrderObservable(item: BarMenuItem, filter: (BarMenuItem) -> Boolean = { true }): Observable<Any> {
            return ObservableUtils.makeObservable {
                // Loads synchronously by id and externalId with the same fallback as
                // getByIdFlowable, then keeps the rows the filter accepts. Example: a count of 3
                // becomes 2 and is updated; a count of 1 deletes the row.
                val itemFromDb = menuLoadOrders(item.id, item.externalId).filter(filter)
                if (itemFromDb.isNotEmpty()) {
                    // The lambda's item is the loaded row and shadows the parameter, so the count
                    // comes from the database, not from the caller's object.
                    itemFromDb.last().also { item ->
                        if (item.ordersCount <= 1) {
                            dao.delete(BasketItem.createFromItem(item))
                        } else {
                            item.ordersCount--
                            dao.update(BasketItem.createFromItem(item))
                        }
                    }
                }
            }
        }

        // Blocking version of getByIdFlowable's dispatch, called inside the makeObservable block
        // of the minus helper.
        private fun menuLoadOrders(itemId: String? = null, externalId: String? = null): List<BarMenuItem> = when {
            itemId != null && externalId != null -> dao.getById(itemId, externalId)
            itemId != null -> dao.getById(itemId)
            else -> dao.getAll()
        }
    }
}
