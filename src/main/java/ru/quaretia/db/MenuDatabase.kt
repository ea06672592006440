package ru.quaretia.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ru.quaretia.db.converters.ImgPreviewConverter
import ru.quaretia.model.BasketItem
import ru.quaretia.model.FavoriteItem
import ru.quaretia.model.OrderHistoryItem
import ru.quaretia.model.OrderedItem

/**
 * The menu module's database; MenuDatabase_Impl creates the tables that the DAO implementations
 * use (basket, favorite, OrdersHistory, OrderedItem).
 */
@Database(entities = [BasketItem::class, FavoriteItem::class, OrderHistoryItem::class, OrderedItem::class], version = 1, exportSchema = false)
@TypeConverters(ImgPreviewConverter::class)
abstract class MenuDatabase : RoomDatabase() {

    /**
     * Each DAO is built on the first call and then reused for this database instance.
     */
    abstract fun basketItemDao(): BasketItemDao

    abstract fun favoriteItemDao(): FavoriteItemDao

    /**
     * OrdersHistory rows are separate from OrderedItem rows. The two are joined only through
     * orderHistoryItemDbId.
     */
    abstract fun orderHistoryItemDao(): OrderHistoryItemDao

    abstract fun orderedItemDao(): OrderedItemDao
}
