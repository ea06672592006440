/*
 * Runs the DaData, Frontpad and Sberbank clients against local stubs. Each test instance starts
 * all three stubs, points each client's endPoint at its stub, and stops them afterwards. The tests
 * cover DaData suggestions, a refused token and an over-long query; Frontpad client lookup,
 * numbered orders, order status and error texts; and Sberbank registration, order status before
 * and after the stub marks payment, conflicting credentials and an unknown order.
 */
package ru.milara

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.milara.dadata.api.Api
import ru.milara.frontpad.FrontpadApi
import ru.milara.frontpad.model.OrderRequest
import ru.milara.sberbank.SberBankApi
import ru.milara.sberbank.model.OrderStatusExtendedError
import stubs.DaDataStub
import stubs.FrontpadStub
import stubs.SberbankStub

class ApiClientsTest {

    /**
     * JUnit builds a new instance for each test, so every test starts with fresh stubs.
     */
    private val daData = DaDataStub().apply { start(); Api.DaDataService.endPoint = url }
    /**
     * Frontpad's endPoint includes the /api/ path, while the other two clients use the stub's own
     * address.
     */
    private val frontpad = FrontpadStub().apply { start(); FrontpadApi.FrontpadService.endPoint = "$url/api/" }
    private val sberbank = SberbankStub().apply { start(); SberBankApi.Service.endPoint = endPoint }

    @After
    fun stop() {
        daData.stop()
        frontpad.stop()
        sberbank.stop()
    }

    @Test
    fun daDataSuggestsTheAddressesHoldingTheQueryAndRefusesAWrongToken() {
        val suggestions = Api.getAddress("stub-token", "москва тверская").blockingGet().suggestions!!
        assertEquals(listOf("г Москва, ул Тверская, д 1", "г Москва, ул Тверская, д 7", "г Москва, ул Тверская, д 12 стр 2"),
            suggestions.map { it.value })
        // test() with awaitDone collects the error instead of throwing as blockingGet would, so
        // the 403 code can be checked.
        val refused = Api.getAddress("wrong", "москва").test().awaitDone(30, java.util.concurrent.TimeUnit.SECONDS)
        refused.assertError { it is retrofit2.HttpException && it.code() == 403 }
        // A 301-character query is refused when the call is made, as a thrown
        // IllegalArgumentException, before any request.
        assertTrue(runCatching { Api.getAddress("stub-token", "д".repeat(301)) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun frontpadFindsTheClientNumbersNewOrdersAndAnswersTheirStatus() {
        val client = FrontpadApi.getClient("stub-secret", "8 (912) 345-67-89").blockingGet()
        assertEquals("Анна" to 120, client.name to client.score)
        val request = OrderRequest().apply {
            product = listOf("101", "205")
            // product_kol pairs with product by index: 2 of 101 and 1 of 205.
            product_kol = listOf(2, 1)
            name = "Анна"
            phone = "89123456789"
        }
        val first = FrontpadApi.newOrder("stub-secret", request).blockingGet()
        val second = FrontpadApi.newOrder("stub-secret", request).blockingGet()
        // Within a fresh stub, order numbers count up from 1.
        assertEquals(listOf("1", "2"), listOf(first.order_number, second.order_number))
        // The stub keeps orders by order_id, not by order_number.
        assertEquals(listOf("101", "205"), frontpad.orders.getValue(first.order_id!!).products)
        assertEquals("Новый", FrontpadApi.getOrderStatus("stub-secret", second.order_id!!).blockingGet().status)
    }

    @Test
    fun frontpadErrorsReachTheCallerAsMessages() {
        val reply = FrontpadApi.getOrderStatus("wrong", "1001").blockingGet()
        // Frontpad errors arrive as a normal reply with result "error", not as a failed Single.
        // getErrorMessage turns the error code into text.
        assertEquals("error", reply.result)
        assertEquals("Неверный секрет", FrontpadApi.getErrorMessage(reply.error))
        // An empty order is refused the same way.
        assertEquals("error", FrontpadApi.newOrder("stub-secret", OrderRequest()).blockingGet().result)
    }

    @Test
    fun sberbankRegistersAnOrderThatStaysUnpaidUntilTheBankTakesIt() {
        val registered = SberBankApi.registerOrder(95000, "1001", userName = "stub-api", password = "stub-password", returnUrl = "https://restaurant.example/app.php?action=closeFrames").blockingGet()
        assertNull(registered.errorCode)
        // formUrl must point at the stub and end with the orderId that the registration returned.
        assertTrue(registered.formUrl!!.startsWith(sberbank.endPoint) && registered.formUrl!!.endsWith(registered.orderId!!))
        val unpaid = SberBankApi.getOrderStatusExtended("stub-api", "stub-password", "1001").blockingGet()
        // Before payment the status is 0 with state CREATED. After markPaid it is 2, with the
        // registered amount deposited.
        assertEquals(0 to "CREATED", unpaid.orderStatus to unpaid.paymentAmountInfo?.paymentState)
        sberbank.markPaid("1001")
        val paid = SberBankApi.getOrderStatusExtended("stub-api", "stub-password", "1001").blockingGet()
        assertEquals(2 to 95000, paid.orderStatus to paid.paymentAmountInfo?.depositedAmount)
    }

    @Test
    fun sberbankRefusesAmbiguousCredentialsAndReportsAnUnknownOrder() {
        assertTrue(runCatching {
            // A token together with a userName is refused when the call is made, before any
            // request.
            SberBankApi.registerOrder(100, "1", token = "stub-token", userName = "stub-api", returnUrl = "https://restaurant.example/")
        }.exceptionOrNull() is IllegalArgumentException)
        val unknown = SberBankApi.getOrderStatusExtended("stub-api", "stub-password", "404").blockingGet()
        assertEquals(OrderStatusExtendedError.NotFound.number, unknown.errorCode)
        // A wrong password gives error code 4 for the same order.
        assertEquals(4, SberBankApi.getOrderStatusExtended("stub-api", "wrong", "404").blockingGet().errorCode)
    }
}
