/*
 * Maps table numbers to staff roles and stores which table each device is at. DJ numbers and names
 * come from app resources. A parallel resource of "min-max" strings gives the song tables for each
 * DJ, and garcon tables are the fixed numbers in GARCON_TABLE_NUMS. Table rows are read and
 * written through ParseQuery and ApiItem, keyed by device id, and changeTable sends the unselected
 * number to deleteTable before it updates or creates a row and notifies the DJ segment.
 * getGarconTables is a separate POST to the API URL that returns the parsed JSON or throws.
 */
package ru.selvavio.api

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import java.util.regex.Pattern
import org.json.JSONObject
import ru.brisarex.exceptions.NotReportException
import ru.http.Http
import ru.selvavio.api.model.ApiItem
import ru.selvavio.restaurant.R

object TablesApiOld {
    private const val TABLE_TABLE = "Table"
    private const val COLUMN_TABLE_NUM = "table_num"
    private const val COLUMN_DEVICE_ID = "DeviceId"

    /**
     * changeTable treats this value as "no table" and deletes the device's rows instead of storing
     * it.
     */
    const val UNSELECTED_TABLE_NUM = -1
    const val TABLE_NUM_CHANGED_INTENT = "TABLE_NUM_CHANGED_INTENT"
    const val CUSTOMER_KEY = "CUSTOMER_KEY"
    val GARCON_TABLE_NAMES = arrayOf("Официант")
    val GARCON_TABLE_NUMS: IntArray = intArrayOf(-200)

    fun getDjTablesNums(context: Context): IntArray {
        return context.resources.getIntArray(R.array.dj_tables_nums)
    }

    fun getDjTablesNames(context: Context): Array<String> {
        return context.resources.getStringArray(R.array.dj_tables_names)
    }

    fun getStaffTableName(context: Context, tableNum: Int): String {
        // The DJ check comes first, so a number in both lists gets the DJ name. That name is taken
        // from TablesApi's DJ names at the index the number has in this object's DJ numbers, so
        // the two arrays must line up. A garcon gets the fixed prefix plus its 1-based position in
        // TablesApi.GARCON_TABLE_NUMS, and any other number is returned as its decimal text, e.g.
        // 7 gives "7".
        when {
            (isDj(context, tableNum)) -> return TablesApi.getDjTablesNames(context)[getDjTablesNums(context).indexOf(tableNum)]
            (isGarcon(tableNum)) -> return "Официант" + (TablesApi.GARCON_TABLE_NUMS.indexOf(tableNum) + 1)
            else -> return "$tableNum"
        }
    }

    fun getGarconTables(): JSONObject {
        val uri = Uri.parse(SelvaVioApi.apiUrl()).buildUpon()
                .appendQueryParameter("action", "garcon_tables_list")
                .build()
        // Every U+FEFF byte-order mark is removed before parsing, since JSONObject rejects text
        // that starts with one.
        val result = Http.getInstance().performPost(uri.toString()).replace("\uFEFF", "")
        val jObject = JSONObject(result)
        // A response with an "error" key becomes a NotReportException carrying its errorMsg, and
        // getJSONObject throws JSONException if "error" is not an object.
        if (jObject.has("error")) {
            val error = jObject.getJSONObject("error")
            throw NotReportException(error.optString("errorMsg") ?: "errorMsg is null")
        }
        return jObject
    }

    fun isDj(context: Context, tableNum: Int): Boolean {
        return getDjTablesNums(context).contains(tableNum)
    }

    fun isGarcon(tableNum: Int): Boolean {
        return GARCON_TABLE_NUMS.contains(tableNum)
    }

    fun isStaff(context: Context, tableNum: Int): Boolean {
        // A table counts as staff if it is a DJ table from resources or one of the fixed garcon
        // numbers.
        return isDj(context, tableNum) || isGarcon(tableNum)
    }

    // Expands the "min-max" range assigned to the given DJ table into table numbers
    fun getDjTablesNums(context: Context, tableNumInt: Int): Array<Int> {
        val djsTablesNums = getDjTablesNums(context)
        // tableNumInt must be a DJ number; otherwise indexOf gives -1 and the lookup below throws
        // ArrayIndexOutOfBoundsException.
        val tableIndex = djsTablesNums.indexOf(tableNumInt)
        val songsTablesNums = context.resources.getStringArray(R.array.songs_tables_nums)
        // songs_tables_nums is read in parallel with dj_tables_nums, so the range for the DJ at
        // index i is the string at index i.
        val tablesRange = songsTablesNums[tableIndex]

        val pattern = Pattern.compile("(\\d+)-(\\d+)")
        val matcher = pattern.matcher(tablesRange)
        val nums = ArrayList<Int>()
        // find() takes the first "digits-digits" run anywhere in the string, e.g. "10-12" gives
        // [10, 11, 12]. A reversed range such as "5-3", or text with no match, gives an empty
        // array, and digits too long for Int throw NumberFormatException.
        if (matcher.find()) {
            val min = matcher.group(1).toInt()
            val max = matcher.group(2).toInt()

            if (min <= max) {
                for (i in min..max) {
                    nums.add(i)
                }
            }
        }
        return nums.toTypedArray()
    }

    fun getSongsTablesNums(context: Context): Array<Int> {
        val pattern = Pattern.compile("(\\d+)-(\\d+)")
        val songsTablesNums = context.resources.getStringArray(R.array.songs_tables_nums)
        val nums = ArrayList<Int>()
        // Ranges from every DJ are joined in resource order and duplicates are kept, so "1-3" and
        // "2-4" give [1, 2, 3, 2, 3, 4].
        for (tablesRange in songsTablesNums) {
            val matcher = pattern.matcher(tablesRange)
            if (matcher.find()) {
                val min = matcher.group(1).toInt()
                val max = matcher.group(2).toInt()

                if (min <= max) {
                    for (i in min..max) {
                        nums.add(i)
                    }
                }
            }
        }
        return nums.toTypedArray()
    }

    fun deleteTable(context: Context, deviceId: String) {
        val query = ParseQuery.getQuery(context, TABLE_TABLE)
        // With an empty deviceId no filter is added, so every row of the Table class that the
        // query returns is deleted.
        if (!TextUtils.isEmpty(deviceId)) {
            query.whereEqualTo(COLUMN_DEVICE_ID, deviceId)
        }
        val objects = query.find()
        for (item in objects) {
            item.delete()
        }
    }

    /**
     * Always creates a new row without looking for an existing one for that device, so a device
     * can end up with several rows; changeTable then updates only the first.
     */
    fun addTableByAdministator(context: Context, tableNum: Int, adminDeviceId: String) {
        val item = ApiItem(context, TABLE_TABLE)
        item.put(COLUMN_TABLE_NUM, tableNum)
        item.put(COLUMN_DEVICE_ID, adminDeviceId)
        item.save()
    }

    fun changeTable(context: Context, newTableNum: Int, deviceId: String) {
        // This path goes through deleteTable, so an empty deviceId here also clears every row, and
        // no notification is sent.
        if (newTableNum == UNSELECTED_TABLE_NUM) {
            deleteTable(context, deviceId)
            return
        }

        val query = ParseQuery.getQuery(context, TABLE_TABLE)
        query.whereEqualTo(COLUMN_DEVICE_ID, deviceId)
        val items = query.find()

        val item: ApiItem
        // Only the first row found for the device is updated; if the device has no row, a new one
        // is created for it. The old table_num is removed before the new one is put.
        if (items.isEmpty()) {
            item = ApiItem(context, TABLE_TABLE)
            item.put(COLUMN_DEVICE_ID, deviceId)
        } else {
            item = items[0]
            item.values.remove(COLUMN_TABLE_NUM)
        }

        item.put(COLUMN_TABLE_NUM, newTableNum)
        item.save()

        // The DJ segment is notified only after the save, each time a device is moved to a real
        // table.
        NotificationsApi.sendOnesignalNotification(context, OneSignalSegment.DJS_ONESIGNAL_SEGMENT.value, methodName = "changeTable")
    }
}
