/*
 * Classifies table numbers as DJ tables, waiter ("garcon") tables or guest tables, and maps DJ
 * tables to the ranges of song tables they host, all taken from app resources. Resource arrays
 * dj_tables_nums, dj_tables_names and songs_tables_nums are parallel: the same index refers to the
 * same DJ. Range strings such as "1-10" are expanded into every number from start to end
 * inclusive. Table changes and disconnects go through SelvaVioApi, and after a successful change
 * the DJ segment is notified.
 */
package ru.selvavio.api

import android.content.Context
import android.net.Uri
import io.reactivex.Single
import org.json.JSONObject
import ru.brisarex.exceptions.NotReportException
import ru.http.Http
import ru.selvavio.api.model.ApiItem
import ru.selvavio.api.model.TableResponse
import ru.selvavio.api.model.TablesResponse
import ru.selvavio.restaurant.R
import java.util.regex.Pattern

object TablesApi {

    const val TABLE_NUM_CHANGED_INTENT = "TABLE_NUM_CHANGED_INTENT"

    private val TABLE_TABLE = "Table"
    private val COLUMN_DEVICE_ID = "DeviceId"
    private val COLUMN_TABLE_NUM = "table_num"

    const val CUSTOMER_KEY = "CUSTOMER_KEY"

    /**
     * Marks a device that has no table. changeTable treats it as a request to disconnect.
     */
    const val UNSELECTED_TABLE_NUM = -1
    /**
     * Parallel with GARCON_TABLE_NAMES: index 0 of each describes the same waiter table.
     */
    val GARCON_TABLE_NUMS = intArrayOf(-200)
    val GARCON_TABLE_NAMES = arrayOf("Официант")

    fun getDjTablesNums(context: Context): IntArray {
        return context.resources.getIntArray(R.array.dj_tables_nums)
    }

    fun getDjTablesNames(context: Context): Array<String> {
        return context.resources.getStringArray(R.array.dj_tables_names)
    }

    /**
     * Gives the name of a staff table. A DJ table gets the name at its index in dj_tables_names. A
     * waiter table gets "Официант" plus its 1-based position, so -200 gives "Официант1". Any other
     * number is returned as digits, so 5 gives "5".
     */
    fun getStaffTableName(context: Context, tableNum: Int): String {
        if (isDj(context, tableNum)) {
            val djTableNames = getDjTablesNames(context)
            val indexOf = getDjTablesNums(context).indexOf(tableNum)
            return djTableNames[indexOf]
        }
        if (isGarcon(tableNum)) {
            return "Официант${GARCON_TABLE_NUMS.indexOf(tableNum) + 1}"
        }
        return "$tableNum"
    }

    /**
     * Each read of this property sends a fresh request. The response has its byte order mark
     * characters removed before JSON parsing, and a response with an "error" object is thrown as
     * NotReportException carrying errorMsg.
     */
    val garconTables: JSONObject
        get() {
            val uri = Uri.parse(SelvaVioApi.apiUrl())
                    .buildUpon()
                    .appendQueryParameter("action", "garcon_tables_list")
                    .build()
            val html = Http.getInstance().performPost(uri.toString()).replace("\uFEFF", "")
            val json = JSONObject(html)
            if (json.has("error")) {
                val error = json.getJSONObject("error")
                throw NotReportException(error.optString("errorMsg") ?: "errorMsg is null")
            }
            return json
        }

    fun isDj(context: Context, tableNum: Int): Boolean {
        return getDjTablesNums(context).contains(tableNum)
    }

    fun isGarcon(tableNum: Int): Boolean {
        return GARCON_TABLE_NUMS.contains(tableNum)
    }

    fun isStaff(context: Context, tableNum: Int): Boolean {
        return isDj(context, tableNum) || isGarcon(tableNum)
    }

    /**
     * tableNumInt must be in dj_tables_nums. Its index picks the matching songs_tables_nums entry,
     * and indexOf returns -1 for any other number. Only the first "start-end" match is expanded,
     * so "3-6" gives [3, 4, 5, 6]. An entry with no match gives an empty array.
     */
    fun getDjTablesNums(context: Context, tableNumInt: Int): Array<Int> {
        val djsTablesNums = getDjTablesNums(context)
        val songsTablesNums = ArrayList<Int>()
        val songTablesRegExp = "(\\d+)-(\\d+)"
        val indexOfDjTableHostingSongTables = djsTablesNums.indexOf(tableNumInt)
        val songsTableNameRegExp = context.resources.getStringArray(R.array.songs_tables_nums)[indexOfDjTableHostingSongTables]
        val songsTablesPattern = Pattern.compile(songTablesRegExp)
        val songsTablesMatcher = songsTablesPattern.matcher(songsTableNameRegExp)
        if (songsTablesMatcher.find()) {
            val start = Integer.parseInt(songsTablesMatcher.group(1))
            val end = Integer.parseInt(songsTablesMatcher.group(2))
            for (i in start..end) {
                songsTablesNums.add(i)
            }
        }
        return songsTablesNums.toTypedArray()
    }

    /**
     * Concatenates the ranges of all DJs in resource order. For example, "1-3" and "5-6" give [1,
     * 2, 3, 5, 6]. Overlapping ranges leave duplicates, and entries without a range add nothing.
     */
    fun getSongsTablesNums(context: Context): Array<Int> {
        val songsTablesNums = ArrayList<Int>()
        val songTablesRegExp = "(\\d+)-(\\d+)"
        val songsTableNameRegExp = context.resources.getStringArray(R.array.songs_tables_nums)
        songsTableNameRegExp.forEach { regExpTables ->
            val songsTablesPattern = Pattern.compile(songTablesRegExp)
            val songsTablesMatcher = songsTablesPattern.matcher(regExpTables)
            if (songsTablesMatcher.find()) {
                val start = Integer.parseInt(songsTablesMatcher.group(1))
                val end = Integer.parseInt(songsTablesMatcher.group(2))
                for (i in start..end) {
                    songsTablesNums.add(i)
                }
            }
        }
        return songsTablesNums.toTypedArray()
    }

    /**
     * Disconnects using the table number stored in preferences, not a number passed in.
     */
    fun deleteTable(context: Context, deviceId: String): Single<TablesResponse> {
        return SelvaVioApi.disconnectDevice(deviceId, AppPreferences.getTableNum(context))
    }

    fun djDeleteTable(deviceId: String): Single<TablesResponse> {
        return SelvaVioApi.djDisconnectDevice(deviceId)
    }

    /**
     * Saves a new table record that ties tableNum to the administrator's device id.
     */
    fun addTableByAdministator(context: Context, tableNum: Int, adminDeviceId: String) {
        val table = ApiItem(context, TABLE_TABLE)
        table.put(COLUMN_TABLE_NUM, tableNum)
        table.put(COLUMN_DEVICE_ID, adminDeviceId)
        table.save()
    }

    fun changeTable(context: Context, newTableNum: Int, deviceId: String): Single<TableResponse> {
        // Choosing no table disconnects the device instead of moving it.
        return if (newTableNum == UNSELECTED_TABLE_NUM) {
            deleteTable(context, deviceId)
                    .flatMap {
                        // The result carries the table number of this device's entry in the
                        // returned list, or null when the device is not listed.
                        val table = it.items?.firstOrNull { item ->
                            item.deviceId == deviceId
                        }
                        Single.just(TableResponse(tableNum = table?.tableNum))
                    }
                    .doOnSuccess {
                        NotificationsApi.sendOnesignalNotification(
                                context,
                                OneSignalSegment.DJS_ONESIGNAL_SEGMENT.value,
                                methodName = "changeTable"
                        )
                    }
        } else {
            SelvaVioApi.changeTable(deviceId, newTableNum.toString())
                    .doOnSuccess {
                        NotificationsApi.sendOnesignalNotification(
                                context,
                                OneSignalSegment.DJS_ONESIGNAL_SEGMENT.value,
                                methodName = "changeTable"
                        )
                    }
        }
    }

}
