/*
 * Calls SelvaVioApi directly against the backend stub and blocks on each single. It covers sign-in
 * by SMS code, registration with a promocode, opening hours, member and guest terms, delivery
 * zones, coupons, address search, placing orders and their statuses. The last test covers a reply
 * with an error status and a dropped connection. The API is set up before each test against the
 * application context, and the stub is stopped after each test.
 */
package ru.selvavio.api

import java.io.IOException
import java.time.LocalTime
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import ru.selvavio.api.model.OrderItem
import ru.selvavio.api.model.SendOrderRequest
import stubs.BackendStub

@RunWith(RobolectricTestRunner::class)
class SelvaVioApiTest {

    private var backend = BackendStub().apply { start() }

    @Before
    fun init() = SelvaVioApi.init(RuntimeEnvironment.getApplication())

    @After
    fun stop() = backend.stop()

    @Test
    fun aNewPhoneSignsInBySmsCodeAndJoinsWithAFriendsPromocode() {
        // A bad phone does not make the single fail: the error comes back as a field in the reply.
        assertEquals("Неверный номер телефона", SelvaVioApi.sendSmsCode("8900", "no_permission").blockingGet().error?.message)
        val phone = "89001112233"
        val token = SelvaVioApi.sendSmsCode(phone, "no_permission").blockingGet().token!!
        assertEquals("Неверный код", SelvaVioApi.checkSmsCode(token, "0000x").blockingGet().error?.message)
        // codeFor gives the code the stub issued for this phone, so the check succeeds.
        val checked = SelvaVioApi.checkSmsCode(token, backend.signIn.codeFor(phone)!!).blockingGet()
        assertNull(checked.error)
        // A user who has signed in but not registered has no promocode yet.
        assertNull(checked.user?.promocode?.code)
        val session = checked.token!!

        // The code "nope" is reported as "NOPE", so codes are compared in upper case; that is why
        // "anna25" is accepted next.
        assertEquals("Промокод NOPE не найден", SelvaVioApi.register(session, "Олег", "nope").blockingGet().error?.message)
        val registered = SelvaVioApi.register(session, "Олег", "anna25").blockingGet()
        assertEquals(listOf("Олег", phone), listOf(registered.user?.name, registered.user?.phone))
        // The 100 welcome bonuses show up below as the new user's balance "100", and the welcome
        // notice mentions that number.
        assertEquals(100.0, registered.hello_bonuses)
        val notifies = SelvaVioApi.getNotifies().blockingGet()
        assertEquals("Поздравляем!", notifies.regSuccess?.title)
        assertTrue(notifies.welcome?.desc!!.contains("100"))

        val user = SelvaVioApi.userInfo(session).blockingGet().user!!
        assertEquals(listOf("no_permission", phone, "SV1001", "100"), listOf(user.deviceId, user.phone, user.promocode?.code, user.bonuses?.balance))
        assertTrue(user.promocode?.shareMessage!!.contains("SV1001"))
        // "token-anna" is a user the stub has from the start, with a balance of 400 here.
        assertEquals("400", SelvaVioApi.userInfo("token-anna").blockingGet().user?.bonuses?.balance)
        assertEquals("Пользователь не найден", SelvaVioApi.userInfo("stale").blockingGet().error?.message)

        // Signing in again with the same phone gives back the first session token and the same
        // promocode.
        val again = SelvaVioApi.sendSmsCode(phone, "no_permission").blockingGet().token!!
        val member = SelvaVioApi.checkSmsCode(again, backend.signIn.codeFor(phone)!!).blockingGet()
        assertEquals(session to "SV1001", member.token to member.user?.promocode?.code)
    }

    @Test
    fun basketTermsFollowTheClockTheMemberAndTheZone() {
        // The stub reads the clock through this function on every request. At noon the work-time
        // title is empty.
        backend.now = { LocalTime.of(12, 0) }
        assertEquals("", SelvaVioApi.getWorkTime().blockingGet().title)
        // 23:30 is after the 10:00–23:00 window, so the closed notice comes back.
        backend.now = { LocalTime.of(23, 30) }
        val closed = SelvaVioApi.getWorkTime().blockingGet()
        assertEquals("Мы закрыты" to "Заказы принимаются с 10:00 до 23:00", closed.title to closed.desc)
        assertEquals(30.0, SelvaVioApi.orderBonusesInfo().blockingGet().maxPercents)

        // A member token brings a 5% discount, a minimum order of 500, and the user's balance and
        // promocode.
        val member = SelvaVioApi.getMenuDelivery("token-anna").blockingGet()
        assertEquals(listOf(0.05, 500.0, "350", "ANNA25"), listOf(member.discount, member.mincost, member.user?.bonuses?.balance, member.user?.promocode?.code))
        // A null token is treated as a guest: no discount and no user.
        val guest = SelvaVioApi.getMenuDelivery(null).blockingGet()
        assertEquals(0.0, guest.discount)
        assertNull(guest.user)

        val zones = SelvaVioApi.getLocations().blockingGet()
        // A zone's toString gives its name. A pickup point's gives its address.
        assertEquals(listOf("1" to "Центр", "2" to "Заречье"), zones.map { it.id to it.toString() })
        val terms = zones[0].terms!!
        assertEquals(listOf(1000.0, 150.0, "Доставка 150 ₽, от 1000 ₽ бесплатно"), listOf(terms.deliveryFree, terms.deliveryCost, terms.deliveryInfo))
        assertEquals(listOf("p1" to "ул. Ленина, 5", "p2" to "пр. Мира, 12"), SelvaVioApi.getPickupPoints().blockingGet().map { it.id to it.toString() })
        assertTrue(SelvaVioApi.getShareText().blockingGet().share_text!!.startsWith("Заказывайте у нас"))
    }

    @Test
    fun couponsAndAddressesAreCheckedByTheBackend() {
        // The lower-case code is accepted. With a cost of 1500, the reply gives a 10% discount and
        // names the code in upper case.
        val coupon = SelvaVioApi.checkCoupon("summer10", 1500.0).blockingGet()
        assertEquals(0.1 to "Скидка 10% по купону SUMMER10", coupon.discount to coupon.text)
        // 800 is below the coupon's 1000 threshold, so the discount is 0 and the text states the
        // minimum.
        val small = SelvaVioApi.checkCoupon("SUMMER10", 800.0).blockingGet()
        assertEquals(0.0 to "Купон SUMMER10 действует на заказ от 1000 ₽", small.discount to small.text)
        assertEquals(0.0, SelvaVioApi.checkCoupon("NOPE", 800.0).blockingGet().discount)

        // A loose query with no commas matches both house 1 and house 17.
        assertEquals(listOf("Москва, ул. Тверская, д. 1", "Москва, ул. Тверская, д. 17"),
            SelvaVioApi.getAddress("Москва тверская 1").blockingGet().map { it.addressFull })
        val entered = "Москва, ул. Тверская, д. 7"
        // single requires exactly one suggestion to match the full address as entered.
        val found = SelvaVioApi.getAddress(entered).blockingGet().single { it.addressFull == entered }
        assertTrue(found.addressJSON!!.contains("ул. Тверская, д. 7"))
        assertEquals(emptyList<Any>(), SelvaVioApi.getAddress("Москва Несуществующая").blockingGet())
    }

    @Test
    fun ordersAreTakenNumberedAndReportTheirStatus() {
        val delivery = order("token-anna", type = 0, cost = 1200.0).apply {
            addressFull = "Москва, ул. Тверская, д. 7"
            bonusesMinus = 100.0
            couponName = "SUMMER10"
        }
        // Worked out: 1200 − 5% = 1140, less 100 bonuses = 1040, less 10% = 936. The spent bonuses
        // take the member's balance from 350 to 250. Delivery gets a timer of 3600.
        val taken = SelvaVioApi.sendOrders(delivery).blockingGet()
        // (1200 - 5% - 100 bonuses) less the 10% coupon.
        assertEquals(listOf("success", "501", "936", 3600L), listOf(taken.status, taken.order?.id, taken.order?.totalCost, taken.timer))
        assertEquals("250", SelvaVioApi.userInfo("token-anna").blockingGet().user?.bonuses?.balance)
        // A guest pickup from point p2 has no discount, so it stays at 600, gets the next number
        // 502 and a timer of 1800.
        val pickup = SelvaVioApi.sendOrders(order(null, type = 1, cost = 600.0).apply { pointId = "p2" }).blockingGet()
        assertEquals(listOf("502", "600", 1800L), listOf(pickup.order?.id, pickup.order?.totalCost, pickup.timer))
        // An unknown address is refused in the reply, with an error status and message.
        val refused = SelvaVioApi.sendOrders(order(null, type = 0, cost = 600.0).apply { addressFull = "Москва, ул. Несуществующая" }).blockingGet()
        assertEquals("error" to "Адрес не найден", refused.status to refused.error?.message)

        backend.setOrderStatus("501", "В пути")
        // The unknown id 999 is left out of the reply, not reported as an error.
        val statuses = SelvaVioApi.getOrdersStatuses(arrayOf("501", "502", "999")).blockingGet()
        assertEquals(listOf("501" to "В пути", "502" to "Новый"), statuses.items?.map { it.id to it.status })
    }

    @Test
    fun anErrorReplyAndADroppedConnectionReachTheErrorPath() {
        backend.stop()
        // A stub built with another order secret answers the order with 403, which reaches the
        // subscriber as an HttpException. No order is stored.
        backend = BackendStub(orderSecret = "rotated").apply { start() }
        SelvaVioApi.sendOrders(order(null, type = 1, cost = 600.0).apply { pointId = "p1" }).test()
            .awaitDone(30, TimeUnit.SECONDS).assertError { it is HttpException && it.code() == 403 }
        assertTrue(backend.orders.isEmpty())

        // With connections dropped, the call must fail with an IOException within 60 seconds.
        backend.dropConnections = true
        SelvaVioApi.userInfo("token-anna").test().awaitDone(60, TimeUnit.SECONDS).assertError(IOException::class.java)
    }

    /**
     * Each order has one item of 2 units priced at half the cost, so 600 gives 300 each. Delivery
     * cost is 0, so the totals come from the discounts alone.
     */
    private fun order(token: String?, type: Int, cost: Double) = SendOrderRequest().apply {
        this.token = token
        name = "Анна"
        phone = "89123456789"
        city = BackendStub.CITY
        this.type = type
        payment = "Наличными"
        paymentType = "CASH"
        orderCost = cost
        deliveryCost = 0.0
        product = arrayListOf("<p>Маргарита x 2</p>")
        items = arrayListOf(OrderItem().apply { id = "101"; external_id = "e101"; amount = 2; original_cost = (cost / 2).toInt() })
    }
}
