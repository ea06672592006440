package stubs

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.io.File
import java.time.LocalTime
import java.util.UUID

/**
 * Stand-in for the restaurant's own backend (api.php), which can't be reached from here: one
 * server on this machine for every api.php?action=… call of the app and its menu module. The
 * string resource selvavio_api points at it (port 8095). Each action works on the data files in
 * stubs/ and on the stub's state in memory:
 * - menu: the menu of stubs/menu.json (sections, items, mods, a gallery section). The pictures it
 *   names are the placeholder PNGs of stubs/images, served under /images/.
 * - /frames/: the web pages of stubs/frames that the app's browser screens show.
 * - request_sms_code, check_sms_code: login by phone. The code goes through the SMS sign-in
 *   service (signIn); the right code gives the phone's member (a new phone gets one) and its token.
 * - register: gives a member signed in by phone a name and a promocode of its own; a friend's
 *   promocode brings the friend FRIEND_BONUSES and the new member HELLO_BONUSES (hello_bonuses).
 * - user_info: the token's member: device, phone, name, promocode with its share text, bonuses.
 * - alerts, share: the texts of the registration and welcome dialogs; the text for sharing the app.
 * - worktime: why orders are not taken (title, desc) outside OPENS..CLOSES by now(); empty inside.
 * - order_bonuses_info, delivery: the share of an order bonuses may pay; the discount (members get
 *   MEMBER_DISCOUNT), the smallest order and the member.
 * - locations, points: the delivery zones with their terms; the pickup points.
 * - presto_address_list: the addresses of its list that have a word starting with each word entered.
 * - coupon: a coupon found by name whose smallest amount the order reaches gives its discount;
 *   otherwise 0 and the reason.
 * - sendorders2: takes a JSON order when the secret is right: checks it, writes off the member's
 *   bonuses, works out the total and numbers it, status "Новый". getOrdersStatuses answers the
 *   statuses of the ids asked for (setOrderStatus changes one).
 * - onlinePay: the payment page of a taken order, asked for with its number and its total in
 *   kopecks. It stands for the bank's card form too: it gives the order a bank order id and
 *   redirects to the return address with it, as the bank does once the card is paid. An unknown
 *   order or another amount gets an error page.
 * - queryData, saveData, deleteData: the data store: classes of rows, each with an objectId,
 *   queried by column values ({"$ne": v} for "not v"); a class never saved "doesn't exist".
 * - change_table, disconnect_device, garcon_tables_list: devices at tables (rows of class Table);
 *   songs_list, save_songs: songs asked for at tables (rows of class Song). A device adds songs
 *   only at its own table; the DJ password opens every table.
 */
class BackendStub(
    port: Int = PORT,
    private val dataDir: File = File("stubs"),
    private val orderSecret: String = "ORDER_SECRET_PLACEHOLDER",
    private val djPassword: String = "stub-dj"
) : StubServer(port) {

    class Member(val phone: String, var deviceId: String?, val token: String, var name: String? = null, var promocode: String? = null, var bonuses: Int = 0)

    class Order(val id: String, val request: JsonObject, val totalCost: Double, var status: String) {
        var bankOrderId: String? = null
    }

    private class Coupon(val name: String, val discount: Double, val minAmount: Double)

    val signIn = SmsSignIn()
    val members = mutableListOf(Member("89123456789", "no_permission", "token-anna", "Анна", "ANNA25", 350))
    val orders = LinkedHashMap<String, Order>()

    /**
     * The time worktime and the orders go by; a test may set it.
     */
    var now: () -> LocalTime = { LocalTime.now() }

    private val devices = HashMap<String, String?>()
    private val store = LinkedHashMap<String, MutableList<JsonObject>>()
    private var lastObjectId = 0

    private val locations = listOf(location("1", "Центр", 1000, 150), location("2", "Заречье", 1500, 250))
    private val points = listOf(mapOf("id" to "p1", "name" to "ул. Ленина, 5"), mapOf("id" to "p2", "name" to "пр. Мира, 12"))
    private val streets = mapOf("ул. Тверская" to listOf("1", "7", "17"), "ул. Арбат" to listOf("10", "24"), "Ленинградский пр-кт" to listOf("37"))
    private val addresses = streets.flatMap { (street, houses) -> listOf("$CITY, $street") + houses.map { "$CITY, $street, д. $it" } }
    private val coupons = listOf(Coupon("SUMMER10", 0.1, 1000.0), Coupon("WELCOME5", 0.05, 0.0))
    private val tables = (1..20) + listOf(100, 101, -200)

    private val actions = HashMap<String, (Request) -> Any>()

    init {
        handle("/") { request ->
            val action = request.param("action")
            actions[action]?.invoke(request) ?: Reply(404, mapOf("error" to mapOf("message" to "Неизвестное действие: $action")))
        }
        handle("/images/") { request -> file("images", request.path)?.readBytes() ?: Reply(404, error("Нет картинки ${request.path}")) }
        handle("/frames/") { request -> file("frames", request.path)?.readText() ?: Reply(404, "Нет страницы ${request.path}") }
        action("menu") { File(dataDir, "menu.json").readText() }

        action("request_sms_code") { request ->
            val phone = request.param("phone") ?: ""
            if (!phone.matches(Regex("8\\d{10}"))) return@action error("Неверный номер телефона")
            devices[phone] = request.param("device_id")
            mapOf("token" to signIn.request(phone))
        }
        action("check_sms_code") { request ->
            val phone = signIn.check(request.param("token") ?: "", request.param("code") ?: "")
                ?: return@action error("Неверный код")
            val member = members.find { it.phone == phone }
                ?: Member(phone, null, UUID.randomUUID().toString()).also { members += it }
            member.deviceId = devices[phone] ?: member.deviceId
            mapOf("token" to member.token, "user" to user(member))
        }
        action("register") { request ->
            val member = members.find { it.token == request.param("token") } ?: return@action error("Войдите по номеру телефона")
            val name = request.param("name")?.trim().orEmpty()
            val code = request.param("promocode")?.trim()?.uppercase().orEmpty()
            val friend = members.find { code.isNotEmpty() && it.promocode == code }
            when {
                member.promocode != null -> error("Вы уже участвуете в бонусной программе")
                name.isEmpty() -> error("Укажите имя")
                code.isNotEmpty() && friend == null -> error("Промокод $code не найден")
                else -> {
                    member.name = name
                    member.promocode = "SV${1000 + members.count { it.promocode != null }}"
                    val hello = friend?.let {
                        it.bonuses += FRIEND_BONUSES
                        member.bonuses += HELLO_BONUSES
                        HELLO_BONUSES
                    }
                    mapOf("user" to user(member), "hello_bonuses" to hello)
                }
            }
        }
        action("user_info") { request ->
            members.find { it.token == request.param("token") }?.let { mapOf("user" to user(it)) } ?: error("Пользователь не найден")
        }
        action("alerts") {
            mapOf(
                "regSuccess" to mapOf("title" to "Поздравляем!", "desc" to "Вы в бонусной программе. Ваш промокод — на экране «Бонусы»."),
                "welcome" to mapOf("title" to "Добро пожаловать!", "desc" to "Вам начислено $HELLO_BONUSES приветственных бонусов.")
            )
        }
        action("share") { mapOf("share_text" to "Заказывайте у нас еду с доставкой: https://apps.example/fp") }
        action("worktime") {
            if (now() in OPENS..CLOSES) mapOf("title" to "", "desc" to "")
            else mapOf("title" to "Мы закрыты", "desc" to "Заказы принимаются с $OPENS до $CLOSES")
        }
        action("order_bonuses_info") { mapOf("maxPercents" to MAX_BONUSES_PERCENT) }
        action("delivery") { request ->
            val member = members.find { it.token == request.param("token") }
            mapOf("discount" to discount(member), "mincost" to MIN_COST, "user" to member?.let { user(it) })
        }
        action("locations") { locations }
        action("points") { points }
        action("presto_address_list") { request ->
            val words = words(request.param("entered_address") ?: "")
            addresses.filter { address -> words.all { word -> words(address).any { it.startsWith(word) } } }.take(10)
                .map { mapOf("addressFull" to it, "addressJSON" to gson.toJson(mapOf("city" to CITY, "address" to it.substringAfter("$CITY, ")))) }
        }
        action("coupon") { request ->
            val name = request.param("name") ?: ""
            val amount = request.param("ammount")?.toDoubleOrNull() ?: 0.0
            val coupon = coupons.find { it.name.equals(name, ignoreCase = true) }
            when {
                coupon == null -> mapOf("discount" to 0, "text" to "Купон $name не найден")
                amount < coupon.minAmount -> mapOf("discount" to 0, "text" to "Купон ${coupon.name} действует на заказ от ${coupon.minAmount.toInt()} ₽")
                else -> mapOf("discount" to coupon.discount, "text" to "Скидка ${(coupon.discount * 100).toInt()}% по купону ${coupon.name}")
            }
        }
        action("sendorders2") { request -> takeOrder(request) }
        action("getOrdersStatuses") { request ->
            val ids = gson.fromJson(request.body, JsonObject::class.java).getAsJsonArray("ids").map { it.asString }
            mapOf("items" to ids.mapNotNull { orders[it] }.map { mapOf("id" to it.id, "status" to it.status) })
        }
        action("onlinePay") { request ->
            val order = orders[request.param("orderNumber")] ?: return@action Reply(404, "<p>Заказ ${request.param("orderNumber")} не найден</p>")
            if (request.param("amount")?.toLongOrNull() != Math.round(order.totalCost * 100)) return@action Reply(400, "<p>Сумма не совпадает с заказом ${order.id}</p>")
            order.bankOrderId = UUID.randomUUID().toString()
            val paid = "$PAYMENT_RETURN_URL&orderId=${order.bankOrderId}"
            "<html><head><meta http-equiv=\"refresh\" content=\"0; url=$paid\"></head><body>Оплата заказа ${order.id}</body></html>"
        }

        action("queryData") { request ->
            val asked = gson.fromJson(request.param("query"), JsonObject::class.java)
            val className = asked.get("classname").asString
            if (className !in store) return@action "Table '$className' doesn't exist"
            mapOf("items" to query(className, asked.getAsJsonObject("condition") ?: JsonObject()))
        }
        action("saveData") { request ->
            val items = gson.fromJson(request.param("data"), JsonObject::class.java).getAsJsonArray("items")
            mapOf("items" to items.map { save(it.asJsonObject.get("classname").asString, it.asJsonObject) })
        }
        action("deleteData") { request ->
            val items = gson.fromJson(request.param("data"), JsonObject::class.java).getAsJsonArray("items").map { it.asJsonObject }
            mapOf("deleted" to items.count { item -> rows(item.get("classname").asString).removeIf { same(it.get("objectId"), item.get("objectId")) } })
        }

        action("change_table") { request ->
            val tableNum = request.param("table_num")?.toIntOrNull()
            if (tableNum !in tables) return@action Reply(400, error("Нет стола ${request.param("table_num")}"))
            val deviceId = request.param("device_id")
            rows(TABLE).removeIf { it.get("DeviceId")?.asString == deviceId }
            save(TABLE, JsonObject().apply { addProperty("DeviceId", deviceId); addProperty("table_num", tableNum) })
            mapOf("tableNum" to tableNum)
        }
        action("disconnect_device") { request ->
            val dj = request.param("dj_password")
            if (dj != null && dj != djPassword) return@action Reply(403, error("Неверный пароль DJ"))
            val table = request.param("table_num")?.let { JsonPrimitive(it) }
            val left = rows(TABLE).filter { it.get("DeviceId")?.asString == request.param("device_id") && (dj != null || same(it.get("table_num"), table)) }
            rows(TABLE).removeAll(left)
            mapOf("items" to left.map { mapOf("deviceId" to it.text("DeviceId"), "tableNum" to it.get("table_num")?.asInt) })
        }
        action("garcon_tables_list") {
            mapOf("items" to rows(TABLE).map { mapOf("deviceId" to it.text("DeviceId"), "tableNum" to it.get("table_num")?.asInt) })
        }
        action("songs_list") { request ->
            val dj = request.param("dj_password")
            val table = request.param("table_num")
            when {
                dj != null && dj != djPassword -> Reply(403, error("Неверный пароль DJ"))
                dj == null && table == null -> Reply(403, error("Не указан стол"))
                else -> mapOf("items" to songs(table, request.param("executed")?.toBoolean()))
            }
        }
        action("save_songs") { request ->
            val dj = request.param("dj_password")
            val deviceId = request.param("device_id")
            val table = request.param("table_num")
            val atTable = rows(TABLE).any { it.get("DeviceId")?.asString == deviceId && same(it.get("table_num"), table?.let { t -> JsonPrimitive(t) }) }
            when {
                dj != null && dj != djPassword -> Reply(403, error("Неверный пароль DJ"))
                dj == null && !atTable -> Reply(403, error("Вы не за столом $table"))
                else -> {
                    gson.fromJson(request.body, JsonObject::class.java).getAsJsonArray("items").forEach { saveSong(it.asJsonObject, deviceId, table) }
                    mapOf("items" to songs(table, null))
                }
            }
        }
    }

    /**
     * For tests: moves an order on, as the kitchen does.
     */
    fun setOrderStatus(id: String, status: String) {
        orders.getValue(id).status = status
    }

    fun rows(className: String): MutableList<JsonObject> = store.getOrPut(className) { mutableListOf() }

    private fun file(folder: String, path: String) = File(File(dataDir, folder), path.substringAfterLast('/')).takeIf { it.isFile }

    private fun action(name: String, handler: (Request) -> Any) {
        actions[name] = handler
    }

    private fun error(message: String) = mapOf("error" to mapOf("message" to message))

    private fun user(member: Member) = mapOf(
        "deviceId" to member.deviceId,
        "phone" to member.phone,
        "name" to member.name,
        "promocode" to member.promocode?.let { mapOf("code" to it, "shareMessage" to "Мой промокод $it: с ним вы получите $HELLO_BONUSES бонусов на первый заказ") },
        "bonuses" to mapOf("balance" to member.bonuses.toString())
    )

    private fun discount(member: Member?) = if (member?.promocode != null) MEMBER_DISCOUNT else 0.0

    private fun location(id: String, name: String, free: Int, cost: Int) = mapOf(
        "id" to id, "name" to name,
        "terms" to mapOf("deliveryFree" to free, "deliveryCost" to cost, "deliveryInfo" to "Доставка $cost ₽, от $free ₽ бесплатно")
    )

    private fun JsonObject.text(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

    private fun words(text: String) = text.lowercase().split(Regex("[\\s,]+")).filter { it.isNotEmpty() }

    /**
     * Total = basket less the member's discount and the bonuses written off, plus delivery, less
     * the coupon (checked again here) on that sum; rounded to whole roubles.
     */
    private fun takeOrder(request: Request): Any {
        if (request.param("secret") != orderSecret) return Reply(403, error("Неверный секрет"))
        val order = gson.fromJson(request.body, JsonObject::class.java)
        val member = members.find { it.token == request.param("token") }
        val type = order.get("type")?.asInt
        val bonuses = order.get("off_bonuses")?.asDouble ?: 0.0
        val problem = when {
            (order.getAsJsonArray("items")?.size() ?: 0) == 0 -> "Корзина пуста"
            order.text("name").isNullOrBlank() -> "Укажите имя"
            order.text("phone")?.matches(Regex("8\\d{10}")) != true -> "Неверный номер телефона"
            type == 0 && order.text("addressFull") !in addresses -> "Адрес не найден"
            type == 1 && points.none { it["id"] == order.text("pointID") } -> "Выберите пункт самовывоза"
            type != 0 && type != 1 -> "Неизвестный способ получения"
            bonuses > (member?.bonuses ?: 0) -> "Недостаточно бонусов"
            else -> null
        }
        if (problem != null) return mapOf("status" to "error", "error" to mapOf("message" to problem))
        val basket = order.get("orderCost")?.asDouble ?: 0.0
        var total = maxOf(basket * (1 - discount(member)) - bonuses, 0.0) + (order.get("deliveryCost")?.asDouble ?: 0.0)
        coupons.find { it.name.equals(order.text("couponName"), ignoreCase = true) && total >= it.minAmount }?.let { total -= total * it.discount }
        member?.let { it.bonuses -= bonuses.toInt() }
        val taken = Order((500 + orders.size + 1).toString(), order, Math.round(total).toDouble(), "Новый")
        orders[taken.id] = taken
        return mapOf("status" to "success", "timer" to if (type == 0) 3600 else 1800, "order" to mapOf("id" to taken.id, "totalCost" to taken.totalCost.toInt().toString()))
    }

    private fun query(className: String, condition: JsonObject) = rows(className).filter { row ->
        condition.entrySet().all { (key, wanted) ->
            if (wanted is JsonObject && wanted.has("\$ne")) !same(row.get(key), wanted.get("\$ne")) else same(row.get(key), wanted)
        }
    }

    /**
     * A row with the item's objectId takes its values; an item without one (or with one no row
     * has) becomes a new row with a new objectId.
     */
    private fun save(className: String, item: JsonObject): JsonObject {
        val id = item.get("objectId")
        val row = rows(className).find { id != null && same(it.get("objectId"), id) }
            ?: JsonObject().also { it.addProperty("objectId", "o${++lastObjectId}"); rows(className) += it }
        item.entrySet().filter { it.key != "objectId" && it.key != "classname" }.forEach { row.add(it.key, it.value) }
        return row
    }

    private fun songs(table: String?, executed: Boolean?) = rows(SONG)
        .filter { table == null || same(it.get("table_num"), JsonPrimitive(table)) }
        .filter { executed == null || same(it.get("executed"), JsonPrimitive(executed)) }
        .sortedBy { it.get("sort_order")?.asInt ?: 0 }
        .map {
            mapOf(
                "objectId" to it.text("objectId"), "songId" to it.text("karaoke_id"), "author" to it.text("author"),
                "title" to it.text("title"), "type" to it.text("song_type"), "comment" to it.text("comment"),
                "isFavorite" to same(it.get("is_favorite"), JsonPrimitive(1)), "backVocal" to same(it.get("back_vocal"), JsonPrimitive(1)),
                "deviceId" to it.text("DeviceId"), "executed" to same(it.get("executed"), JsonPrimitive(1)),
                "sortOrder" to (it.get("sort_order")?.asInt ?: 0), "tableNum" to it.get("table_num")?.asInt
            )
        }

    private fun saveSong(song: JsonObject, deviceId: String?, table: String?) {
        save(SONG, JsonObject().apply {
            song.get("objectId")?.let { add("objectId", it) }
            addProperty("karaoke_id", song.text("songId"))
            addProperty("author", song.text("author"))
            addProperty("title", song.text("title"))
            addProperty("comment", song.text("comment"))
            addProperty("song_type", song.text("type"))
            addProperty("is_favorite", if (song.get("isFavorite")?.asBoolean == true) 1 else 0)
            addProperty("back_vocal", if (song.get("backVocal")?.asBoolean == true) 1 else 0)
            addProperty("DeviceId", song.text("deviceId") ?: deviceId)
            addProperty("table_num", song.get("tableNum")?.asInt ?: table?.toInt())
            addProperty("executed", if (song.get("executed")?.asBoolean == true) 1 else 0)
            addProperty("sort_order", song.get("sortOrder")?.asInt ?: 0)
        })
    }

    /**
     * Compares as the store's database would: true/false as 1/0, numbers and numeric text by value.
     */
    private fun same(a: JsonElement?, b: JsonElement?) = plain(a) == plain(b)

    private fun plain(value: JsonElement?): Any? = when {
        value == null || value.isJsonNull -> null
        value is JsonPrimitive && value.isBoolean -> if (value.asBoolean) 1.0 else 0.0
        value is JsonPrimitive -> value.asString.toDoubleOrNull() ?: value.asString
        else -> value.toString()
    }

    companion object {
        const val PORT = 8095
        const val PAYMENT_RETURN_URL = "https://restaurant.example/app.php?action=closeFrames"
        const val CITY = "Москва"
        const val HELLO_BONUSES = 100
        const val FRIEND_BONUSES = 50
        const val MEMBER_DISCOUNT = 0.05
        const val MIN_COST = 500
        const val MAX_BONUSES_PERCENT = 30
        const val TABLE = "Table"
        const val SONG = "Song"
        val OPENS: LocalTime = LocalTime.of(10, 0)
        val CLOSES: LocalTime = LocalTime.of(23, 0)
    }
}
