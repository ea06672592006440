package stubs

import java.util.UUID

/**
 * Stand-in for the Sberbank payment gateway (billing; ru.milara.sberbank.SberBankApi), which is
 * not rebuilt: GET /payment/rest/register.do registers an order and returns its id and a form URL
 * on this stub; GET /payment/rest/getOrderStatusExtended.do reports it. Every order stays unpaid
 * (orderStatus 0) unless a test calls markPaid. Wrong credentials get errorCode 4, an unknown order
 * errorCode 6.
 */
class SberbankStub(
    private val userName: String = "stub-api",
    private val password: String = "stub-password",
    private val token: String = "stub-token",
    port: Int = 0
) : StubServer(port) {

    class Order(val id: String, val number: String, val amount: Int, val description: String?, var paid: Boolean = false)

    private val orders = LinkedHashMap<String, Order>()

    val endPoint: String
        get() = "$url/payment/"

    init {
        handle("/payment/rest/register.do") { request ->
            if (!authorized(request)) return@handle error(4, "Доступ запрещён")
            val number = request.param("orderNumber") ?: return@handle error(1, "Ожидается [orderId] или [orderNumber]")
            val amount = request.param("amount")?.toIntOrNull()?.takeIf { it > 0 } ?: return@handle error(3, "Неверная сумма")
            if (orders.containsKey(number)) return@handle error(1, "Заказ с таким номером уже обработан")
            val order = Order(UUID.randomUUID().toString(), number, amount, request.param("description"))
            orders[number] = order
            mapOf("orderId" to order.id, "formUrl" to "${endPoint}merchants/stub/payment_ru.html?mdOrder=${order.id}")
        }
        handle("/payment/rest/getOrderStatusExtended.do") { request ->
            if (!authorized(request)) return@handle error(4, "Доступ запрещён")
            val id = request.param("orderId")
            val number = request.param("orderNumber")
            if (id == null && number == null) return@handle error(1, "Ожидается [orderId] или [orderNumber]")
            val order = orders.values.find { it.id == id || it.number == number } ?: return@handle error(6, "Заказ не найден")
            // Orders never expire here, while the gateway declines an order left unpaid past its
            // session timeout.
            mapOf(
                "errorCode" to 0, "errorMessage" to "Успешно",
                "orderNumber" to order.number, "orderStatus" to if (order.paid) 2 else 0,
                "actionCode" to if (order.paid) 0 else -100, "amount" to order.amount, "currency" to "643",
                "paymentAmountInfo" to mapOf(
                    "paymentState" to if (order.paid) "DEPOSITED" else "CREATED",
                    "approvedAmount" to if (order.paid) order.amount else 0,
                    "depositedAmount" to if (order.paid) order.amount else 0,
                    "refundedAmount" to 0
                )
            )
        }
    }

    /**
     * For tests only: the bank takes the payment of this order.
     */
    fun markPaid(orderNumber: String) {
        orders.getValue(orderNumber).paid = true
    }

    private fun authorized(request: StubServer.Request) =
        request.param("token")?.let { it == token } ?: (request.param("userName") == userName && request.param("password") == password)

    private fun error(code: Int, message: String) = mapOf("errorCode" to code, "errorMessage" to message)
}
