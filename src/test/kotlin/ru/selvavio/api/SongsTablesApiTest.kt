/*
 * Runs TablesApi, TablesApiOld and SongsApi against the backend stub and a push stub. A guest
 * takes table 5 and adds songs there; adding to another table is refused with 403. Leaving the
 * table also sends a push, and every push goes to the "DJs" segment. With the DJ password saved,
 * the DJ marks songs as executed, moves a device's songs to another table and deletes them. The
 * staff test checks a staff member's name and DJ tables, and how the table rows change as devices
 * take and leave tables.
 */
package ru.selvavio.api

import android.app.Application
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import ru.selvavio.api.model.SongItem
import stubs.BackendStub
import stubs.PushStub

@RunWith(RobolectricTestRunner::class)
class SongsTablesApiTest {

    private val backend = BackendStub().apply { start() }
    private val push = PushStub().apply { start(); NotificationsApi.endPoint = "$url/api/v1/" }
    private lateinit var context: Application
    /**
     * One device id is used for the guest in every call.
     */
    private val device = "no_permission"

    @Before
    fun init() {
        context = RuntimeEnvironment.getApplication()
        SelvaVioApi.init(context)
    }

    @After
    fun stop() {
        backend.stop()
        push.stop()
    }

    @Test
    fun aGuestTakesATableAsksForSongsThereAndLeaves() {
        assertEquals(5, TablesApi.changeTable(context, 5, device).blockingGet().tableNum)
        // The table is saved in preferences as well; with 5 saved, adding a song to table 7 is
        // refused with 403.
        AppPreferences.setTableNumInt(context, 5)
        val first = SongsApi.addSongToTable(context, 5, song("k-101", "Песня о море"), "для Анны").blockingGet().items!!.single()
        // The first song on a table gets sort order 1000 and the caller's device id.
        assertEquals(listOf("k-101", "Ансамбль", "для Анны", device, 1000, 5), listOf(first.songId, first.author, first.comment, first.deviceId, first.sortOrder, first.tableNum))
        SongsApi.addSongToTable(context, 5, song("k-202", "Вальс")).blockingGet()
        // Each further song takes the next sort order: 1000, then 1001.
        assertEquals(listOf("Песня о море" to 1000, "Вальс" to 1001), SongsApi.getSongsList(context, 5).blockingGet().items!!.map { it.title to it.sortOrder })
        SongsApi.addSongToTable(context, 7, song("k-303", "Чужой стол")).test().awaitDone(30, TimeUnit.SECONDS)
            .assertError { it is HttpException && it.code() == 403 }

        // Leaving with the unselected number still returns the table that was held, 5.
        assertEquals(5, TablesApi.changeTable(context, TablesApi.UNSELECTED_TABLE_NUM, device).blockingGet().tableNum)
        // One push is sent per change, in call order, with the method name in its data.
        assertEquals(listOf("changeTable", "addSongToTable", "addSongToTable", "changeTable"), push.sent.map { it.data["method"] })
        assertEquals(listOf("DJs"), push.sent.flatMap { it.segments }.distinct())
    }

    @Test
    fun theDjMarksMovesAndClearsTheSongsOfTables() {
        TablesApi.changeTable(context, 5, device).blockingGet()
        AppPreferences.setTableNumInt(context, 5)
        SongsApi.addSongToTable(context, 5, song("k-101", "Песня о море")).blockingGet()
        SongsApi.addSongToTable(context, 5, song("k-202", "Вальс")).blockingGet()
        // The DJ password is saved before the DJ calls that follow.
        AppPreferences.setDjPassword(context, "stub-dj")

        val all = SongsApi.getAllSongsList(context).blockingGet().items!!
        // The first song is marked executed, then the device's songs move to table 8. After that
        // both songs are on 8, the first executed and the second not.
        SongsApi.updateSongs(context, arrayListOf(all[0].apply { executed = true }))
        SongsApi.moveTableSongs(context, device, 8)
        assertEquals(listOf(8 to true, 8 to false), SongsApi.getAllSongsList(context).blockingGet().items!!.map { it.tableNum to it.executed })
        // Deleting the device's table songs leaves the executed one in place.
        SongsApi.deleteTableSongs(context, device)
        assertEquals(listOf("Песня о море"), SongsApi.getAllSongsList(context).blockingGet().items!!.map { it.title })
        // That song then goes with the executed ones, and a new song is added and deleted on its
        // own, leaving none.
        SongsApi.deleteExecutedSongs(context)
        SongsApi.addSongToTable(context, 5, song("k-303", "Романс")).blockingGet()
        SongsApi.deleteSong(context, SongsApi.getAllSongsList(context).blockingGet().items!!.single())
        assertEquals(0, SongsApi.getAllSongsList(context).blockingGet().items!!.size)
    }

    @Test
    fun staffTablesAreKeptInTheDataStore() {
        // Staff id 101 has a name, and DJ tables that run from 11 to 20.
        assertEquals("DJ веранды" to listOf(11, 20), TablesApi.getStaffTableName(context, 101) to TablesApi.getDjTablesNums(context, 101).let { listOf(it.first(), it.last()) })
        TablesApi.changeTable(context, 5, device).blockingGet()
        // After these three calls, admin-tablet holds only table 14, and only two pushes with
        // changeTable are expected.
        TablesApi.addTableByAdministator(context, 12, "admin-tablet")
        TablesApiOld.changeTable(context, 14, "admin-tablet")
        val tables = TablesApi.garconTables.getJSONArray("items")
        assertEquals(listOf("$device 5", "admin-tablet 14"), (0 until tables.length()).map { tables.getJSONObject(it).let { t -> "${t.getString("deviceId")} ${t.getInt("tableNum")}" } })
        assertEquals(listOf("changeTable", "changeTable"), push.sent.map { it.data["method"] })

        // Unselecting removes the admin tablet's row, so the DJ delete below returns only the
        // guest's row and empties the list.
        TablesApiOld.changeTable(context, TablesApiOld.UNSELECTED_TABLE_NUM, "admin-tablet")
        AppPreferences.setDjPassword(context, "stub-dj")
        assertEquals(listOf(device to 5), TablesApi.djDeleteTable(device).blockingGet().items!!.map { it.deviceId to it.tableNum })
        assertEquals(0, TablesApi.garconTables.getJSONArray("items").length())

        // A device with no table yet gets a row of its own.
        TablesApiOld.changeTable(context, 3, "bar-tablet")
        val taken = TablesApi.garconTables.getJSONArray("items")
        assertEquals(listOf("bar-tablet 3"), (0 until taken.length()).map { taken.getJSONObject(it).let { t -> "${t.getString("deviceId")} ${t.getInt("tableNum")}" } })
    }

    private fun song(id: String, title: String) = SongItem().apply {
        songId = id
        author = "Ансамбль"
        this.title = title
        type = "karaoke"
    }
}
