/*
 * Talks to the karaoke song store in two ways: direct record queries on the song table, keyed by
 * device id, table number and the executed flag, and reactive calls through SelvaVioApi that
 * return Single streams. The device-id overloads of deleteTableSongs and moveTableSongs find the
 * tables a device's songs sit on and then run the table-number overload once per record found.
 * addSongToTable reads the table's current list, appends one song after it and then notifies the
 * DJ segment. updateSong and deleteSong address a record by its objectId.
 */
package ru.selvavio.api

import android.content.Context
import io.reactivex.Single
import ru.brisarex.DeviceUtils
import ru.selvavio.api.model.ApiItem
import ru.selvavio.api.model.RequestSongItem
import ru.selvavio.api.model.SongItem
import ru.selvavio.api.model.SongsResponse

/**
 * The column-name constants are the field keys used in every query, put and getInt call below.
 */
object SongsApi {

    val COLUMN_DEVICE_ID = "DeviceId"
    private val SONGS_TABLE_NAME = "Song"
    private val COLUMN_TYPE = "song_type"
    private val COLUMN_KARAOKE_ID = "karaoke_id"
    private val COLUMN_AUTHOR = "author"
    private val COLUMN_TITLE = "title"
    private val COLUMN_TABLE_NUM = "table_num"
    private val COLUMN_EXECUTED = "executed"
    private val COLUMN_SORT_ORDER = "sort_order"
    private val COLUMN_COMMENT = "comment"
    private val COLUMN_NOTIFICATIONS = "Notifications"
    private val COLUMN_ORDERS_STATES = "OrderStates"
    private val TABLE_TABLE = "Table"

    /**
     * Runs the table-number overload once per song record of this device, so a table holding
     * several of the device's songs is cleared more than once. A record without a table number
     * passes -1.
     */
    fun deleteTableSongs(context: Context, deviceId: String) {
        val query = ParseQuery.getQuery(context, SONGS_TABLE_NAME)
        query.whereEqualTo(COLUMN_DEVICE_ID, deviceId)
        query.find().forEach {
            deleteTableSongs(context, tableNum = it.getInt(COLUMN_TABLE_NUM, -1))
        }
    }

    /**
     * With a table number, only that table's songs whose executed value is not 1 are deleted. With
     * null, no filter is added, so every record the query returns is deleted, executed ones
     * included.
     */
    fun deleteTableSongs(context: Context, tableNum: Int?) {
        val query = ParseQuery.getQuery(context, SONGS_TABLE_NAME)
        if (tableNum != null) {
            query.whereEqualTo(COLUMN_TABLE_NUM, tableNum)
            query.whereNotEqualTo(COLUMN_EXECUTED, 1)
        }
        query.find().forEach {
            it.delete()
        }
    }

    fun deleteExecutedSongs(context: Context) {
        val query = ParseQuery.getQuery(context, SONGS_TABLE_NAME)
        query.whereEqualTo(COLUMN_EXECUTED, 1)
        query.find().forEach {
            it.delete()
        }
    }

    /**
     * Like deleteTableSongs, this finds the device's tables and then moves each whole table, songs
     * from other devices included.
     */
    fun moveTableSongs(context: Context, deviceId: String, newTableNum: Int) {
        val query = ParseQuery.getQuery(context, SONGS_TABLE_NAME)
        query.whereEqualTo(COLUMN_DEVICE_ID, deviceId)
        query.find().forEach {
            moveTableSongs(
                    context,
                    fromTableNum = it.getInt(COLUMN_TABLE_NUM, -1),
                    newTableNum = newTableNum
            )
        }
    }

    /**
     * Each matching record is rewritten and saved one by one, so a failure part way leaves some
     * songs moved and others not.
     */
    fun moveTableSongs(context: Context, fromTableNum: Int, newTableNum: Int) {
        val query = ParseQuery.getQuery(context, SONGS_TABLE_NAME)
        query.whereEqualTo(COLUMN_TABLE_NUM, fromTableNum)
        query.find().forEach {
            it.put(COLUMN_TABLE_NUM, newTableNum)
            it.save()
        }
    }

    /**
     * The song list is fetched first, and only after it arrives is the new song built and saved.
     * The DJ password is sent only when the device's own stored table is a DJ table, whatever
     * tableNum is passed.
     */
    fun addSongToTable(context: Context, tableNum: Int, songItem: SongItem, comment: String = ""): Single<SongsResponse> {
        val deviceId = DeviceUtils.getDeviceId(context, "no_permission")
        val djPassword = if (TablesApi.isDj(context, AppPreferences.getTableNumInt(context))) {
            AppPreferences.getDjPassword(context)
        } else {
            null
        }
        return SelvaVioApi.getSongsList(deviceId, tableNum.toString(), djPassword, null)
                .flatMap {
                    val requestSongItem = RequestSongItem()
                    requestSongItem.songId = songItem.songId
                    requestSongItem.author = songItem.author
                    requestSongItem.title = songItem.title
                    requestSongItem.comment = comment
                    requestSongItem.type = songItem.type
                    requestSongItem.isFavorite = songItem.isFavorite
                    requestSongItem.backVocal = songItem.backVocal
                    requestSongItem.deviceId = DeviceUtils.getDeviceId(context, "no_permission")
                    requestSongItem.executed = false
                    // Places the song after the existing ones: a table holding 3 songs gives 1003,
                    // and an empty or null list gives 1000.
                    requestSongItem.sortOrder = (it.items?.size ?: 0) + 1000
                    SelvaVioApi.saveSongs(deviceId, tableNum.toString(), djPassword, arrayOf(requestSongItem))
                }
                .doOnSuccess {
                    NotificationsApi.sendOnesignalNotification(
                            context,
                            OneSignalSegment.DJS_ONESIGNAL_SEGMENT.value,
                            methodName = "addSongToTable"
                    )
                }
    }

    /**
     * Null author, title, comment and type are stored as empty strings. The song id is stored as
     * it is.
     */
    private fun fillParseSongItem(parseSongItem: ApiItem, songItem: SongItem): ApiItem {
        parseSongItem.put(COLUMN_KARAOKE_ID, songItem.songId)
        parseSongItem.put(COLUMN_AUTHOR, songItem.author ?: "")
        parseSongItem.put(COLUMN_TITLE, songItem.title ?: "")
        parseSongItem.put(COLUMN_COMMENT, songItem.comment ?: "")
        parseSongItem.put(COLUMN_TYPE, songItem.type ?: "")
        return parseSongItem
    }

    /**
     * Saves each item in turn and then sends a single notification after the whole batch.
     */
    fun updateSongs(context: Context, items: ArrayList<RequestSongItem>) {
        items.forEach {
            updateSong(context, it)
        }
        NotificationsApi.sendOnesignalNotification(
                context,
                OneSignalSegment.DJS_ONESIGNAL_SEGMENT.value,
                methodName = "addSongToTable"
        )
    }

    /**
     * Setting objectId makes save target an existing record. Table number, executed flag and sort
     * order are written on top of the shared fields.
     */
    fun updateSong(context: Context, songItem: RequestSongItem) {
        val parseSongItem = ApiItem(context, SONGS_TABLE_NAME)
        parseSongItem.objectId = songItem.objectId
        fillParseSongItem(parseSongItem, songItem)
        parseSongItem.put(COLUMN_TABLE_NUM, songItem.tableNum)
        parseSongItem.put(COLUMN_EXECUTED, songItem.executed)
        parseSongItem.put(COLUMN_SORT_ORDER, songItem.sortOrder)
        parseSongItem.save()
    }

    fun deleteSong(context: Context, songItem: RequestSongItem) {
        val parseSongItem = ApiItem(context, SONGS_TABLE_NAME)
        parseSongItem.objectId = songItem.objectId
        parseSongItem.delete()
    }

    /**
     * Reads one table's list with no DJ password.
     */
    fun getSongsList(context: Context, tableNum: Int): Single<SongsResponse> {
        return SelvaVioApi.getSongsList(DeviceUtils.getDeviceId(context, "no_permission"), tableNum.toString(), null, false)
    }

    /**
     * Passes no table number, together with the stored DJ password.
     */
    fun getAllSongsList(context: Context): Single<SongsResponse> {
        val password = AppPreferences.getDjPassword(context)
        return SelvaVioApi.getSongsList(DeviceUtils.getDeviceId(context, "no_permission"), null, password, null)
    }


}
