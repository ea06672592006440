package stubs

import com.google.gson.JsonObject
import java.io.File
import java.time.LocalTime
import java.util.UUID

/**
 * Stand-in for the restaurant's own backend (api.php), which can't be reached from here: one
 * server on this machine for every api.php?action=… call of the app and its menu module. The
 * string resource selvavio_api points at it (port 8095). Each action works on the data files in
 * stubs/ and on the stub's state in memory:
 * - menu: the menu of stubs/menu.json (sections, items, mods, a gallery section).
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
 */
class BackendStub(
    port: Int = PORT,
    private val dataDir: File = File("stubs"),
    private val orderSecret: String = "ORDER_SECRET_PLACEHOLDER"
) : StubServer(port) {

    class Member(val phone: String, var deviceId: String?, val token: String, var name: String? = null, var promocode: String? = null, var bonuses: Int = 0)

    class Order(val id: String, val request: JsonObject, val totalCost: Double, var status: String)

    private class Coupon(val name: String, val discount: Double, val minAmount: Double)

    val signIn = SmsSignIn()
    val members = mutableListOf(Member("89123456789", "no_permission", "token-anna", "Анна", "ANNA25", 350))
    val orders = LinkedHashMap<String, Order>()

    /**
     * The time worktime and the orders go by; a test may set it.
     */
    var now: () -> LocalTime = { LocalTime.now() }

    private val devices = HashMap<String, String?>()

    private val locations = listOf(location("1", "Центр", 1000, 150), location("2", "Заречье", 1500, 250))
    private val points = listOf(mapOf("id" to "p1", "name" to "ул. Ленина, 5"), mapOf("id" to "p2", "name" to "пр. Мира, 12"))
    private val streets = mapOf("ул. Тверская" to listOf("1", "7", "17"), "ул. Арбат" to listOf("10", "24"), "Ленинградский пр-кт" to listOf("37"))
    private val addresses = streets.flatMap { (street, houses) -> listOf("$CITY, $street") + houses.map { "$CITY, $street, д. $it" } }
    private val coupons = listOf(Coupon("SUMMER10", 0.1, 1000.0), Coupon("WELCOME5", 0.05, 0.0))

    private val actions = HashMap<String, (Request) -> Any>()

    init {
        handle("/") { request ->
            val action = request.param("action")
            actions[action]?.invoke(request) ?: Reply(404, mapOf("error" to mapOf("message" to "Неизвестное действие: $action")))
        }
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
    }

    /**
     * For tests: moves an order on, as the kitchen does.
     */
    fun setOrderStatus(id: String, status: String) {
        orders.getValue(id).status = status
    }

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

    companion object {
        const val PORT = 8095
        const val CITY = "Москва"
        const val HELLO_BONUSES = 100
        const val FRIEND_BONUSES = 50
        const val MEMBER_DISCOUNT = 0.05
        const val MIN_COST = 500
        const val MAX_BONUSES_PERCENT = 30
        val OPENS: LocalTime = LocalTime.of(10, 0)
        val CLOSES: LocalTime = LocalTime.of(23, 0)
    }
}
