package ru.selvavio.menu

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.quaretia.db.BasketItemDao
import ru.quaretia.db.FavoriteItemDao
import ru.quaretia.db.OrderHistoryItemDao
import ru.quaretia.model.OrderHistoryItem
import ru.quaretia.model.OrderWithItems
import ru.quaretia.model.OrderedItem
import ru.quaretia.service.CacheStore
import ru.selvavio.awaitUntil

/**
 * The menu module's data as the app set it up (MENU.init in App): the menu from the backend, kept
 * in the cache, joined with the basket and the favourites; the order history.
 */
@RunWith(RobolectricTestRunner::class)
class MenuDataTest : MenuAppTest() {

    /**
     * Runs the call on the io scheduler and blocks until its first value.
     */
    private fun <T> io(call: () -> T): T = Observable.fromCallable(call).subscribeOn(Schedulers.io()).blockingFirst()

    /**
     * Basket counts of the Борщ and of the two Margherita variants (10212 is the 30 cm).
     */
    private fun counts() = listOf("10310", "10211", "10212").map { dish(it)?.ordersCount }

    @Test
    fun theCachedMenuCarriesBasketCountsAndFavouritesAndOrdersKeepTheirItems() {
        awaitUntil { dish("10310") != null }
        // The menu is cached under "MenuData" before the stub stops.
        assertTrue(CacheStore.readValue("MenuData", null)!!.contains("Маргарита"))
        // From here on the server is down: the menu comes from the cached copy.
        backend.stop()

        val borsch = dish("10310")!!
        io { BasketItemDao.insertOneItemObservable(borsch).blockingFirst() }
        // The single row and the row of 3 give 4.
        io { BasketItemDao.insertItemObservable(borsch.clone().apply { ordersCount = 3 }).blockingFirst() }
        io { BasketItemDao.insertOneItemObservable(dish("10212")!!).blockingFirst() }
        // Two rows of one dish count together; the 30 cm Margherita is counted apart from the 25 cm.
        awaitUntil { counts() == listOf(4, 0, 1) }
        // Minus takes one portion off: 3.
        io { BasketItemDao.menuMinusOrderObservable(borsch).blockingFirst() }
        awaitUntil { counts() == listOf(3, 0, 1) }
        io { BasketItemDao.deleteAllObservable().blockingFirst() }
        awaitUntil { counts() == listOf(0, 0, 0) }

        // toggleFavorite returns the new state: true on the first call, false on the second.
        assertEquals(true, io { FavoriteItemDao.toggleFavorite(borsch) })
        awaitUntil { dish("10310")?.favorite == true && dish("10320")?.favorite == false }
        assertEquals(false, io { FavoriteItemDao.toggleFavorite(borsch) })
        awaitUntil { dish("10310")?.favorite == false }

        val order = OrderWithItems().apply {
            order = OrderHistoryItem().apply { id = "501"; sum = 700.0; state = "Новый" }
            // A dish made without a basket count is stored with 0.
            items = listOf(OrderedItem.createFromItem(borsch).apply { ordersCount = 2 }, OrderedItem.createFromItem(dish("10410")!!))
        }
        io { OrderHistoryItemDao.insertOrderWithItems(order).blockingFirst() }
        val stored = OrderHistoryItemDao.allOrdersWithItemsFlowable.blockingFirst().single()
        assertEquals("501" to 700.0, stored.order.id to stored.order.sum)
        assertEquals(listOf("Борщ" to 2, "Цезарь" to 0), stored.items.map { it.title to it.ordersCount })
        io { OrderHistoryItemDao.deleteObservable(stored.order).blockingFirst() }
        // Deleting the order leaves no orders.
        assertTrue(OrderHistoryItemDao.allOrdersWithItemsFlowable.blockingFirst().isEmpty())
    }
}
