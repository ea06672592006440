/*
 * Keeps favorites in the favorite_items table, reading rows as BarMenuItem and writing
 * FavoriteItem entities built from them. The companion's DAO comes from MENU.db on first use;
 * toggleFavorite runs its queries directly on the calling thread, while getByIdFlowable returns a
 * stream Room refreshes as the table changes.
 */
package ru.quaretia.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable
import ru.quaretia.MENU
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.FavoriteItem

@Dao
interface FavoriteItemDao {
    @Query("SELECT * FROM favorite_items")
    fun getAll(): List<BarMenuItem>

    @Query("SELECT * FROM favorite_items")
    fun getAllFlowable(): Flowable<List<BarMenuItem>>

    @Query("SELECT * FROM favorite_items WHERE id = :id")
    fun getById(id: String): List<BarMenuItem>

    @Query("SELECT * FROM favorite_items WHERE id = :id")
    fun getByIdFlowable(id: String): Flowable<List<BarMenuItem>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: FavoriteItem): Long

    @Update
    fun update(item: FavoriteItem)

    @Delete
    fun delete(item: FavoriteItem)

    @Query("DELETE FROM favorite_items WHERE id = :id")
    fun deleteById(id: String)

    companion object {
        private val dao = MENU.db.favoriteItemDao()

        fun toggleFavorite(item: BarMenuItem) : Boolean? {
            // Without an id nothing is read or written, and the item's own favorite flag is
            // returned as it is, which may be null.
            val id = item.id ?: return item.favorite

            val favoriteItem = dao.getById(id)

            // Any existing row counts as favorited: deleteById then removes every row with this id
            // and false is returned, while no row means one is inserted and true is returned.
            return if (favoriteItem.firstOrNull() != null) {
                dao.deleteById(id)
                false
            } else {
                dao.insert(FavoriteItem.createFromItem(item))
                true
            }
        }

        // A null id streams every favorite.
        fun getByIdFlowable(itemId: String?): Flowable<List<BarMenuItem>> = if (itemId != null) {
            dao.getByIdFlowable(itemId)
        } else {
            dao.getAllFlowable()
        }
    }
}
