package stubs

/**
 * Stand-in for the Frontpad POS API (ru.milara.frontpad.FrontpadApi), which can't be reached from
 * here. POST /api/index.php?get_client | ?new_order | ?get_status with the form the client sends:
 * clients are looked up by phone among those stored, new orders are stored and numbered, and an
 * order's status is answered from the store. A wrong secret gives {"result":"error","error":
 * "invalid_secret"}.
 */
class FrontpadStub(private val secret: String = "stub-secret", port: Int = 0) : StubServer(port) {

    class Order(val id: String, val number: String, val products: List<String>, val counts: List<String>, val phone: String?, var status: String)

    val clients = mutableListOf(
        mapOf("name" to "Анна", "phone" to "89123456789", "street" to "Тверская", "home" to "7", "pod" to "2", "et" to "5", "apart" to "41", "score" to 120)
    )
    val orders = LinkedHashMap<String, Order>()

    init {
        handle("/api/index.php") { request ->
            if (request.param("secret") != secret) return@handle error("invalid_secret")
            when {
                request.query.containsKey("get_client") -> {
                    val phone = digits(request.param("client_phone"))
                    val client = clients.find { digits(it["phone"] as String) == phone }
                        ?: return@handle error("invalid_client_phone")
                    client.filterKeys { it != "phone" } + ("result" to "success")
                }
                request.query.containsKey("new_order") -> {
                    val products = request.params("product[]")
                    val counts = request.params("product_kol[]")
                    if (products.isEmpty() || products.size != counts.size) return@handle error("invalid_product_keys")
                    val order = Order((1000 + orders.size + 1).toString(), (orders.size + 1).toString(), products, counts, request.param("phone"), "Новый")
                    orders[order.id] = order
                    mapOf("result" to "success", "order_id" to order.id, "order_number" to order.number)
                }
                request.query.containsKey("get_status") -> {
                    val order = orders[request.param("order_id")] ?: return@handle error("invalid_order_id")
                    mapOf("result" to "success", "status" to order.status)
                }
                else -> Reply(404, error("unknown_action"))
            }
        }
    }

    private fun error(code: String) = mapOf("result" to "error", "error" to code)

    private fun digits(phone: String?) = (phone ?: "").filter { it.isDigit() }.takeLast(10)
}
