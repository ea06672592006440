/*
 * Collects delivery or pickup details for the basket, shows a live total and submits the order,
 * then routes the user to payment or to the order history. onCreate restores or creates an
 * observable OrderInfo bound to the layout, and every property change on it calls refreshInfo.
 * init fills that info from preferences and starts the loads for delivery terms, locations, pickup
 * points and basket rows; each result calls refreshInfo again. A throttled tap runs doOrder, which
 * validates, then order, which makes sure the delivery terms are loaded, then sendOrder. A
 * successful send shows a dialog, and its dismissal in onDialogDismiss decides where the user
 * goes.
 */
package ru.selvavio.menu

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.max
import ru.brisarex.getBoolean
import ru.brisarex.getRusPhone
import ru.brisarex.setLightNavigationBar
import ru.brisarex.views.edittext.setPhoneMask
import ru.braretro.AppAlertDialogFragment
import ru.braretro.BaseActivity
import ru.selvavio.AppPrefs
import ru.selvavio.BR
import ru.selvavio.MainActivity
import ru.selvavio.PaymentActivity
import ru.selvavio.R
import ru.selvavio.api.SelvaVioApi
import ru.selvavio.api.model.Location
import ru.selvavio.api.model.MenuDeliveryResponse
import ru.selvavio.api.model.OrderItem
import ru.selvavio.api.model.PickupPoint
import ru.selvavio.api.model.PrestoAddressResponse
import ru.selvavio.api.model.SendOrderRequest
import ru.selvavio.databinding.ActivityOrderBinding
import ru.quaretia.AppLog
import ru.quaretia.db.BasketItemDao
import ru.quaretia.db.OrderHistoryItemDao
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.OrderHistoryItem
import ru.quaretia.model.OrderWithItems
import ru.quaretia.model.OrderedItem
import ru.milara.frontpad.model.OrderResponse

/**
 * Implements the dialog listener so that closing the success dialog shown by sendOrder comes back
 * here to navigate.
 */
class OrderActivity : BaseActivity(), AppAlertDialogFragment.OnAppDialogListener {
    /**
     * Holds every subscription made through addToDisposable; all of them are disposed together in
     * onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    private lateinit var mBinding: ActivityOrderBinding
    /**
     * Bound to the layout as the item variable, so field edits in the form land here and fire
     * refreshInfo.
     */
    private lateinit var mOrderInfo: OrderInfo
    private var mCoupon: String? = null
    /**
     * A fraction of the pre-coupon cost, not an amount; 0.05 takes off 5%.
     */
    private var mCouponDiscount: Double = 0.0
    private var locations: List<Location>? = null
    private var menuDeliveryResponse: MenuDeliveryResponse? = null
    /**
     * Bonuses subtracted as an absolute amount in calcCostWithoutDelivery.
     */
    private var mOffBonusesAmount: Double = 0.0
    private var mLocationId: String? = null
    /**
     * Basket rows read in init; null until that query returns, which all cost methods treat as an
     * empty basket.
     */
    private var mDbItems: List<BarMenuItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins; a fresh launch gets an empty OrderInfo.
        mOrderInfo = (savedInstanceState?.getSerializable(ITEM_KEY) as? OrderInfo) ?: OrderInfo()
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_order)
        mBinding.setVariable(BR.item, mOrderInfo)

        if (this.getBoolean(R.bool.app_windowLightStatusBar))
            setLightNavigationBar()

        // Any property change recomputes the totals, including each assignment init makes below.
        mOrderInfo.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                refreshInfo()
            }
        })

        // Turning pickup off while card payment is selected switches the choice to cash, so card
        // payment only stays selected together with pickup.
        findViewById<SwitchCompat>(R.id.pickup_checkBox)?.setOnClickListener {
            if (findViewById<SwitchCompat>(R.id.pickup_checkBox)?.isChecked == false &&
                    findViewById<AppCompatRadioButton>(R.id.payment_card_radioButton)?.isChecked == true) {
                findViewById<AppCompatRadioButton>(R.id.payment_cash_radioButton)?.isChecked = true
            }
        }
        // Coupon fields come only from saved state; a fresh launch keeps null and 0.0.
        mCoupon = savedInstanceState?.getString(ARG_COUPON, mCoupon)
        mCouponDiscount =
                savedInstanceState?.getDouble(ARG_COUPON_DISCOUNT, mCouponDiscount) ?: 0.0
        // Saved state first, otherwise the extra put by startActivity, defaulting to 0.0 when
        // neither exists.
        mOffBonusesAmount = savedInstanceState?.getDouble(OFF_BONUSES_AMOUNT_KEY, mOffBonusesAmount)
            ?: intent.getDoubleExtra(OFF_BONUSES_AMOUNT_KEY, mOffBonusesAmount)

        // If saved state has no location id, the intent extra is used; null means no location
        // terms apply in calcDeliveryCost.
        mLocationId = savedInstanceState?.getString(ARG_LOCATION_ID, mLocationId)
            ?: intent.getStringExtra(ARG_LOCATION_ID)

        // Used only as a loading indicator by setLoading, never by pull gesture.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isEnabled = false

        setSupportActionBar(findViewById(R.id.app_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // throttleFirst accepts the first tap and ignores further taps for one second, so a quick
        // double tap does not start two orders.
        findViewById<ConstraintLayout>(R.id.do_order_view)
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                doOrder()
            }.also {
                addToDisposable(it)
            }

        findViewById<TextInputEditText>(R.id.phone)?.setPhoneMask(
            textSize = R.dimen.order_edit_textSize,
            font = getString(R.string.OrderTextInputEditTextFont),
            textColor = ContextCompat.getColor(applicationContext, R.color.main_text_color)
        )

        // The coupon is checked only on this button, not as the user types.
        findViewById<AppCompatButton>(R.id.coupon_button)?.setOnClickListener { checkCoupon() }

        // Настройка обработчика выбора адреса
        findViewById<AutoCompleteTextView>(R.id.street_view).apply {
            // Focus and click both open the picker, so the street is chosen from
            // AddressSelectorActivity rather than typed freely.
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) showAddressPicker()
            }
            setOnClickListener {
                showAddressPicker()
            }
        }

        // Restored here, before updateStreetField writes the text back into the field.
        selectedAddress = savedInstanceState?.getSerializable("selected_address") as? PrestoAddressResponse
        selectedAddressText = savedInstanceState?.getString("selected_address_text") ?: ""

        // init overwrites the contact and address fields from preferences on every creation,
        // including after a restore.
        init()
        setRadioButtonColors() // Устанавливаем цвета радиокнопок
        updateStreetField()
    }
    /**
     * Passes the current field text so the picker can start from what is already entered; the
     * result arrives in addressSelector.
     */
    private fun showAddressPicker() {
        val intent = Intent(this@OrderActivity, AddressSelectorActivity::class.java).apply {
            putExtra("selected_address_text", findViewById<AutoCompleteTextView>(R.id.street_view).text.toString())

        }
        addressSelector.launch(intent)
    }
    /**
     * The first state matches unchecked (negative attribute) and the second checked; the order
     * matters because the first matching state wins.
     */
    private fun setRadioButtonColors() {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )

        val colors = intArrayOf(
            ContextCompat.getColor(this, R.color.order_radio_unchecked),
            ContextCompat.getColor(this, R.color.order_radio_checked)
        )

        val colorStateList = ColorStateList(states, colors)

        findViewById<AppCompatRadioButton>(R.id.payment_cash_radioButton)
            ?.supportButtonTintList = colorStateList

        findViewById<AppCompatRadioButton>(R.id.payment_card_radioButton)
            ?.supportButtonTintList = colorStateList
    }

    /**
     * The picked address object; doOrder requires it for delivery and sendOrder copies its full
     * and JSON forms.
     */
    private var selectedAddress: PrestoAddressResponse? = null
    /**
     * Putting the cursor at the end keeps it after the replaced text.
     */
    private fun updateStreetField() {
        val text = selectedAddressText
        findViewById<AutoCompleteTextView>(R.id.street_view).setText(text)
        findViewById<AutoCompleteTextView>(R.id.street_view).setSelection(text.length)
    }
    /**
     * Display text of the picked address, saved and restored separately from the object.
     */
    private var selectedAddressText: String = ""
    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the result API requires.
     */
    private val addressSelector = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            selectedAddress = result.data?.getSerializableExtra("selected_address") as? PrestoAddressResponse
            selectedAddressText = result.data?.getStringExtra("selected_address_text") ?: ""
            updateStreetField()
        }
    }

    private fun addToDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing after super stops pending callbacks from touching views of a destroyed
        // activity.
        compositeDisposable.dispose()
    }

    /**
     * Name and phone go to AppPrefs as last-order values; address and pickup go to a private
     * preferences file that init reads back.
     */
    private fun savePrefs() {
        val prefs = getSharedPreferences("ru.xzive.ozerna.order", Context.MODE_PRIVATE)
        AppPrefs.last_order_name = mOrderInfo.name
        AppPrefs.last_order_phone = mOrderInfo.phone
        prefs.edit {
            putString("street", mOrderInfo.street)
            putString("house", mOrderInfo.house)
            putString("housing", mOrderInfo.housing)
            putString("entrance", mOrderInfo.entrance)
            putString("floor", mOrderInfo.floor)
            putString("apartment", mOrderInfo.apartment)
            putBoolean("pickup", mOrderInfo.pickup)
        }
    }

    override fun onStop() {
        super.onStop()
        // Saving on every stop keeps the last entered details for the next order even if the order
        // is never sent.
        savePrefs()
    }

    /**
     * Clears the selection before the request; once the points arrive they fill the spinner and
     * the first one is selected, which is what doOrder reads as the pickup point.
     */
    private fun loadPickupPoints() {
        findViewById<AppCompatSpinner>(R.id.points_spinner)?.setSelection(-1)
        SelvaVioApi.getPickupPoints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ points ->
                    findViewById<AppCompatSpinner>(R.id.points_spinner)?.let { spinner ->
                        ArrayAdapter(this, R.layout.layout_location_item, points)
                            .apply { setDropDownViewResource(R.layout.layout_location_dropdown_item) }
                            .also { adapter -> spinner.adapter = adapter }
                    }
                    findViewById<AppCompatSpinner>(R.id.points_spinner)?.setSelection(0)
                }, { AppLog.e(this, it) })
                .also { addToDisposable(it) }
    }

    /**
     * The server gets the coupon and the current pre-coupon total; an empty field returns early
     * and keeps any previous discount.
     */
    private fun checkCoupon() {
        mCoupon = findViewById<TextInputEditText>(R.id.coupon_text)?.text?.toString()
        if (mCoupon.isNullOrEmpty()) return
        SelvaVioApi.checkCoupon(mCoupon!!, calcCostWithoutCoupon())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    mCouponDiscount = data.discount ?: 0.0
                    findViewById<AppCompatTextView>(R.id.coupon_description)?.text = data.text
                    findViewById<AppCompatTextView>(R.id.coupon_description)?.visibility = View.VISIBLE
                    refreshInfo()
                }, { AppLog.e(this, it) }
                )
                .also { addToDisposable(it) }
    }

    /**
     * Locations supply the delivery terms that calcDeliveryCost looks up by mLocationId.
     */
    private fun loadLocations() {
        SelvaVioApi.getLocations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ locations ->
                    this.locations = locations
                    refreshInfo()
                }, { AppLog.e(this, it) }
                )
                .also { addToDisposable(it) }
    }

    /**
     * Delivery terms carry the general discount fraction used in calcCostWithoutDelivery;
     * sendOrder is not reached until this is loaded (see order).
     */
    private fun loadDelivery() {
        SelvaVioApi.getMenuDelivery(AppPrefs.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ menuDeliveryResponse: MenuDeliveryResponse? ->
                    this.menuDeliveryResponse = menuDeliveryResponse
                    refreshInfo()
                }, { AppLog.e(this, it) }
                )
                .also { addToDisposable(it) }
    }

    private fun init() {
        val prefs = getSharedPreferences("ru.xzive.ozerna.order", Context.MODE_PRIVATE)
        // Registration details win over the last order's details; empty string when neither
        // exists.
        mOrderInfo.phone = AppPrefs.reg_phone ?: AppPrefs.last_order_phone ?: ""
        mOrderInfo.name = AppPrefs.reg_name ?: AppPrefs.last_order_name ?: ""
        mOrderInfo.street = prefs.getString("street", "") ?: ""
        mOrderInfo.house = prefs.getString("house", "") ?: ""
        mOrderInfo.housing = prefs.getString("housing", "") ?: ""
        mOrderInfo.entrance = prefs.getString("entrance", "") ?: ""
        mOrderInfo.floor = prefs.getString("floor", "") ?: ""
        mOrderInfo.apartment = prefs.getString("apartment", "") ?: ""
        mOrderInfo.pickup = prefs.getBoolean("pickup", false)

        // The three loads and the basket query run in parallel, and each completion refreshes the
        // totals independently, so the display may update several times.
        loadDelivery()
        loadLocations()
        loadPickupPoints()

        BasketItemDao.allSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    this.mDbItems = list
                    refreshInfo()
                }, { AppLog.e(this, it) }
                )
                .also { addToDisposable(it) }
    }

    /**
     * Delivery is charged only below the free threshold. Example: the threshold is 1500, the cost
     * is 200 and the goods total is 850, so 200 is charged. With no matching location, the
     * threshold is 0.0, and since costs are never negative nothing is charged.
     */
    private fun calcDeliveryCost(): Double {
        if (mOrderInfo.pickup) return 0.0
        val costWithoutDelivery = calcCostWithoutDelivery()
        val location = locations?.find { it.id == mLocationId }
        return if (costWithoutDelivery < (location?.terms?.deliveryFree ?: 0.0))
            location?.terms?.deliveryCost ?: 0.0
        else
            0.0
    }

    /**
     * Sums each basket row's own full cost; an empty or unloaded basket gives 0.0.
     */
    private fun calcFullCost(): Double {
        var s = 0.0
        mDbItems?.forEach { s += it.calcFullCost() }
        return s
    }

    /**
     * Applies the delivery discount fraction, then removes bonuses, clamped at zero. Example: 1000
     * with discount 0.1 and 50 bonuses gives 1000 - 100 - 50 = 850; with 1200 bonuses it would be
     * 0.
     */
    private fun calcCostWithoutDelivery() =
        calcFullCost()
            .let {
                val discount = menuDeliveryResponse?.discount ?: 0.0
                it - discount * it - mOffBonusesAmount
            }
            .let {
                max(it, 0.0)
            }


    /**
     * Goods after discounts plus delivery; this is also the base the coupon is checked against.
     */
    private fun calcCostWithoutCoupon() = calcCostWithoutDelivery() + calcDeliveryCost()
    private fun calcCouponDiscount() = calcCostWithoutCoupon() * mCouponDiscount

    /**
     * Example: 850 + 200 = 1050 before the coupon, a 0.05 coupon takes 52.5, giving 997.5;
     * refreshInfo shows it truncated to 997.
     */
    private fun calcCost() = (calcCostWithoutCoupon() - calcCouponDiscount())
            .let { max(0.0, it) }

    private fun refreshInfo() {
        // toInt truncates toward zero, so fractional amounts are cut off in the display.
        findViewById<AppCompatTextView>(R.id.do_order_line1)?.text =
            "Заказать: ${BarMenuItem.getCostWithRub(calcCost().toInt())}"
        // The breakdown line shows only when a coupon discount applies; an empty string then hides
        // the view below.
        findViewById<AppCompatTextView>(R.id.do_order_line2)?.text =
                if (mCouponDiscount > 0)
                    "(${BarMenuItem.getCostWithRub(calcCostWithoutCoupon().toInt())} - ${BarMenuItem.getCostWithRub(calcCouponDiscount().toInt())})"
                else ""

        findViewById<AppCompatTextView>(R.id.do_order_line2)
            ?.visibility = if (findViewById<AppCompatTextView>(R.id.do_order_line2)?.text?.isEmpty() == true)
                View.GONE
            else
                View.VISIBLE
    }

    /**
     * Signals a failed check by throwing, which doOrder catches and shows as a toast. With min = 1
     * an empty value gets the short 'not specified' message; other minimums name the required
     * length.
     */
    private fun checkMinMax(
        title: String,
        value: String,
        min: Int = 0,
        max: Int = Int.MAX_VALUE
    ) {
        if (min > value.length)
            throw Exception(
                if (min == 1)
                    "Внимание! Вы не указали $title"
                else
                    "Поле $title должно иметь минимум $min символов"
            )
        if (max < value.length)
            throw Exception("Поле $title может иметь максимум $max символов")
    }

    private fun doOrder() {
        try {
            // Accepts an optional 8 or up-to-3-digit prefix with optional plus, then 3-3-2-2
            // digits with optional spaces, dashes or brackets; "+7 (912) 345-67-89" and
            // "89123456789" both match the whole pattern.
            val phonePattern = Pattern.compile("^(8|\\+?\\d{1,3})?[ -]?\\(?(\\d{3})\\)?[ -]?(\\d{3})[ -]?(\\d{2})[ -]?(\\d{2})$")

            // Name has no minimum here, only a 50-character maximum.
            checkMinMax("Имя", mOrderInfo.name, max = 50)
            checkMinMax("Номер телефона", mOrderInfo.phone, min = 1)
            if (!phonePattern.matcher(mOrderInfo.phone).find())
                throw Exception("Телефон имеет неверный формат!")

            checkMinMax("Комментарий к заказу", mOrderInfo.comment, max = 400)
            // Delivery needs a picked address, and the entered text is then checked again against
            // the server before sending.
            if (!mOrderInfo.pickup) {
                if (selectedAddress == null)
                    throw Exception(ERROR_MESSAGE_ADDRESS_INVALID)
                else {
                    // Дополнительно проверяем, что введенный адрес совпадает с выбранным
                    val enteredAddress = findViewById<AutoCompleteTextView>(R.id.street_view).text.toString()
                    // Errors thrown inside this callback are outside the surrounding try, so
                    // failures here are reported through the error callback and showErrorMessage
                    // instead.
                    SelvaVioApi.getAddress(enteredAddress)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { addresses ->
                                val matchedAddress = addresses.firstOrNull {
                                    // Only an exact text match with a returned full address is
                                    // accepted; any edit after picking makes the lookup fail.
                                    it.addressFull.toString() == enteredAddress
                                }
                                if (matchedAddress == null) {
                                    showErrorMessage(ERROR_MESSAGE_ADDRESS_INVALID)
                                    return@subscribe
                                }
                                // The matched server result replaces the picked address, so
                                // sendOrder uses the freshly returned data.
                                selectedAddress = matchedAddress
                                // The spinner's current item is read even for delivery; sendOrder
                                // uses it only when pickup is on.
                                mOrderInfo.pickupPoint = findViewById<AppCompatSpinner>(R.id.points_spinner)
                                    ?.selectedItem as PickupPoint?
                                order()
                            },
                            { error ->
                                showErrorMessage(ERROR_MESSAGE_ADDRESS_INVALID)
                            }
                        )
                        .also { addToDisposable(it) }
                }
            } else {
                // Pickup skips the address check and sends straight away.
                mOrderInfo.pickupPoint =
                    findViewById<AppCompatSpinner>(R.id.points_spinner)?.selectedItem as PickupPoint?
                order()
            }
        } catch (ex: Exception) {
            // Validation messages from checkMinMax and the throws above end up here.
            showErrorMessage(ex.message ?: "")
        }

    }

    private fun showErrorMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
    companion object {
        const val ITEM_KEY = "ITEM_KEY"
        const val OFF_BONUSES_AMOUNT_KEY = "OFF_BONUSES_AMOUNT_KEY"
        const val ARG_COUPON = "ARG_COUPON"
        const val ARG_COUPON_DISCOUNT = "ARG_COUPON_DISCOUNT"
        const val ARG_LOCATION_ID = "ARG_LOCATION_ID"

        /**
         * These extras are read in onCreate only when there is no saved state.
         */
        fun startActivity(
            context: Context,
            offBonusesAmount: Double,
            locationId: String?
        ) {
            context.startActivity(
                Intent(context, OrderActivity::class.java)
                    .apply {
                        putExtra(OFF_BONUSES_AMOUNT_KEY, offBonusesAmount)
                        putExtra(ARG_LOCATION_ID, locationId)
                    }
            )
        }
        private const val ERROR_MESSAGE_ADDRESS_INVALID = "Неправильно указаны улица и/или дом. Пожалуйста, выберите адрес из выпадающего списка"
    }

    /**
     * Failures while touching views are logged, not thrown, so a missing view cannot break the
     * send flow.
     */
    private fun setLoading(loading: Boolean) {
        try {
            // The order button stays disabled while loading.
            findViewById<ConstraintLayout>(R.id.do_order_view)?.isEnabled = !loading
            // isRefreshing is set through post, so it runs on the view's message queue.
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.post {
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = loading
            }
        } catch (ex: Throwable) {
            Log.e("TAG", ex.toString())
        }
    }

    /**
     * Ensures the delivery terms exist before sending, since the totals depend on them; if this
     * load fails, the error is only logged and nothing is sent.
     */
    private fun order() {
        if (menuDeliveryResponse != null) {
            sendOrder()
        } else {
            SelvaVioApi.getMenuDelivery(AppPrefs.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ menuDelivery ->
                    menuDeliveryResponse = menuDelivery
                    refreshInfo()
                    sendOrder()
                },
                    { AppLog.e(this, it) }
                )
                .also { addToDisposable(it) }
        }
    }

    /**
     * The positive button needs no action; navigation happens in onDialogDismiss, which runs as
     * the dialog closes.
     */
    override fun onDialogPositiveClick(id: String, args: Bundle?, v: View?) {
    }

    /**
     * Reached when the success dialog from sendOrder closes, and its args decide the target.
     */
    override fun onDialogDismiss(id: String, args: Bundle?) {
        (supportFragmentManager.findFragmentByTag(id) as DialogFragment?)?.dismiss()

        val request =
            args?.getSerializable("order_request") as? SendOrderRequest

        val orderNumber = args?.getString("order_number")
        val orderCost = args?.getDouble("order_cost")

        // Payment opens only when all three args exist and online payment is chosen. Because
        // sendOrder leaves out order_number for online payment without a server id, that case goes
        // to the history like cash or card.
        if (request != null && orderNumber != null && orderCost != null) {
            if (mOrderInfo.paymentOnline) {
                // The cost is passed multiplied by 100, for example 997.5 becomes 99750.0.
                PaymentActivity.startActivity(this, orderNumber, orderCost * 100)
                finish()
                return
            }
        }
        // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK; the extra asks
        // MainActivity to open the history.
        application.startActivity(
            Intent(application, MainActivity::class.java)
                .apply {
                    putExtra("FRAGMENT_KEY", "HISTORY_FRAGMENT_KEY")
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                }
        )
        finish()
    }


    /**
     * Builds one HTML paragraph per grouped item for the product list. Non-empty values from the
     * JSON arguments become a prefix, so {"size":"L","dough":""} gives "(L) "; mods follow as a
     * second paragraph, one line each, with cost times count.
     */
    private fun convertItemToOrder(item: BarMenuItem, count: Int): String {
        val itemVariants = if (!item.arguments.isNullOrEmpty())
            Gson().fromJson<Map<String, Any>>(
                item.arguments,
                object : TypeToken<Map<String, Any>>() {}.type
            ).values.filter { it.toString().isNotEmpty() }.let {
                if (it.any())
                    "(${it.joinToString()}) "
                else
                    ""
            }
        else
            ""

        val weight = if (item.weight.isEmpty()) "" else " ${item.weight}"

        val mods = item.parseMods()?.let {
            if (it.size > 0)
                "<p class=\"gh2\">${it.joinToString(separator = "<br>") {
                    "${it.title}: ${it.cost}₽ x ${it.count} = ${(it.cost?.toDoubleOrNull() ?: 0.0) * it.count}₽[${it.sectionTitle}]"
                }}</p>"
            else
                ""
        } ?: ""


        return "<p class=\"gh1\">$itemVariants${item.title}$weight: ${item.calcFullCostWithoutCount()}₽ x $count = ${item.calcFullCostWithoutCount() * count}₽ [${item.sectionTitle}]</p>$mods"
    }

    /**
     * Groups basket rows by external id (or id when that is empty) plus the mods string, so
     * identical items with identical mods become one line. The items and products lists are both
     * built from the same map, so they stay in the same order.
     */
    private fun sendOrder() {
        try {
            val itemsMap = mDbItems
                    ?.groupBy {
                        val id = if (it.externalId.isNullOrEmpty()) it.id else it.externalId
                        id + it.mods
                    }

            val items = itemsMap
                ?.map { (_, value) ->
                    val baseItem = value.first()
                    // A row count below 1 still counts as 1. Rows with counts 2 and 0 give an
                    // amount of 3.
                    val amount = value.sumOf { max(it.ordersCount, 1) }
                    val mods = baseItem.parseMods()?.map { mod ->
                        OrderItem().apply {
                            id = mod.id ?: ""
                            external_id = mod.externalId
                            this.amount = mod.count
                        }
                    } ?: emptyList()

                    OrderItem().apply {
                        id = baseItem.id ?: ""
                        external_id = baseItem.externalId
                        this.amount = amount
                        // The base cost is sent only when it parses as an integer; otherwise it is
                        // null.
                        original_cost = baseItem.cost.toIntOrNull()
                        this.mods = ArrayList(mods)
                    }
                }

            val products = itemsMap
                ?.map { (_, value) ->
                    val baseItem = value.first()
                    val amount = value.sumOf { max(it.ordersCount, 1) }
                    convertItemToOrder(baseItem, amount)
                }

            val orderRequest = SendOrderRequest().apply {
                    token = AppPrefs.token
                    name = mOrderInfo.name
                    // The phone is reformatted with an 8 prefix before sending.
                    phone =mOrderInfo.phone.getRusPhone("8")
                    city = getString(R.string.app_city)
                    // Falls back to the app's city name when the location id has no match.
                    location = locations?.find { it.id == mLocationId }?.name
                            ?: getString(R.string.app_city)
                    street = if (mOrderInfo.pickup) null else mOrderInfo.street
                    home = mOrderInfo.house
                    housing = mOrderInfo.housing
                    entrance = mOrderInfo.entrance
                    floor = mOrderInfo.floor
                    apart = mOrderInfo.apartment
                    // Reads the switch itself rather than mOrderInfo.pickup, so the picked address
                    // is attached only when the switch shows delivery.
                    if (!findViewById<SwitchCompat>(R.id.pickup_checkBox).isChecked) {
                        addressFull = selectedAddress?.addressFull
                        addressJSON = selectedAddress?.addressJSON
                    }
                    point = if (mOrderInfo.pickup) mOrderInfo.pickupPoint?.name else null
                    pointId = if (mOrderInfo.pickup) mOrderInfo.pickupPoint?.id else null
                    type = if (mOrderInfo.pickup) 1 else 0
                    comment = mOrderInfo.comment
                    // Card is checked before cash and cash before online, and if none is set both
                    // fields are null.
                    payment = if (mOrderInfo.paymentCard) "Банковской картой" else
                        if (mOrderInfo.paymentCash) "Наличными" else
                            if (mOrderInfo.paymentOnline) "Оплата онлайн" else null
                    paymentType = if (mOrderInfo.paymentCard) "CARD" else
                        if (mOrderInfo.paymentCash) "CASH" else
                        if (mOrderInfo.paymentOnline) "ONLINE" else null
                    bonusesMinus = mOffBonusesAmount
                    // The goods total goes out before any discount or bonus; delivery, bonuses and
                    // coupon are sent as separate fields.
                    orderCost = calcFullCost()
                    deliveryCost = calcDeliveryCost()
                    product = products?.let { ArrayList(it) } ?: arrayListOf()
                    this.items = items?.let { ArrayList(it) } ?: arrayListOf()
                    couponName = mCoupon
                    couponDiscount = mCouponDiscount
                }

            SelvaVioApi.sendOrders(orderRequest)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    setLoading(true)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.status == "success") {
                        val orderResponse =
                            OrderResponse()
                        // Without a server id, the current time in whole seconds becomes the local
                        // order id and number.
                        orderResponse.order_id = it.order
                            ?.id ?: (Calendar.getInstance().timeInMillis / 1000.0).toInt().toString()
                        orderResponse.order_number = orderResponse.order_id
                        orderResponse.timer = it.timer

                        // History is written before the basket is cleared; both read mDbItems,
                        // which stays in memory. The server's total is preferred, otherwise the
                        // local cost.
                        addOrderHistoryBasket(orderResponse, it.order?.totalCost?.toDoubleOrNull())
                        clearBasket()
                        setLoading(false)

                        // Online payment without a server id only warns, then falls through to the
                        // plain success dialog below.
                        if (mOrderInfo.paymentOnline && it.order?.id == null) {
                            Toast.makeText(this, "Оплата онлайн не поддерживается: сервер не вернул номер заказа!", Toast.LENGTH_SHORT)
                                .show()
                        }

                        if (mOrderInfo.paymentOnline && it.order?.id != null) {
                            val args = Bundle().apply {
                                putString("order_number", orderResponse.order_id)
                                // These args are what onDialogDismiss needs to open payment.
                                putDouble("order_cost", it.order?.totalCost?.toDoubleOrNull() ?: calcCost())
                                putSerializable("order_request", orderRequest)
                            }

                            AppAlertDialogFragment.newInstance(
                                "order_success_dialog",
                                "ВНИМАНИЕ!",
                                "Сейчас вы будете перенаправлены на страницу оплаты заказа, после чего мы свяжемся с вами!",
                                "OK",
                                args
                            )
                        } else {
                            // Without the server's order id there is no order number to pay, so
                            // closing this dialog opens the history.
                            val args = Bundle().apply {
                                // order_number is left out for online payment, so onDialogDismiss
                                // goes to the history.
                                if (!mOrderInfo.paymentOnline) putString("order_number", orderResponse.order_id)
                                putDouble("order_cost", it.order?.totalCost?.toDoubleOrNull() ?: calcCost())
                                putSerializable("order_request", orderRequest)
                            }

                            AppAlertDialogFragment.newInstance(
                                "order_success_dialog",
                                "Ваш заказ принят",
                                "В ближайшее время наш оператор свяжется с вами для уточнения деталей",
                                "OK",
                                args
                            )
                        }.also {
                            // Shown under the tag "dialog", while onDialogDismiss looks up the
                            // fragment by the id it passes.
                            it.show(supportFragmentManager, "dialog")
                        }

                    } else {
                        setLoading(false)
                        Toast.makeText(
                            this,
                            "Ошибка отправки заказа",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, { setLoading(false); AppLog.e(this, it) }
                )
                .also { addToDisposable(it) }
        } catch (ex: Throwable) {
            AppLog.e(this, ex)
        }
    }

    /**
     * Deletes all basket rows after a successful send; errors are only logged.
     */
    private fun clearBasket() = BasketItemDao
            .deleteAllObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { AppLog.e(this, it) })
            .also { addToDisposable(it) }

    /**
     * The same order id is stored as both id and number; the time is the local time of the
     * success.
     */
    private fun addOrderHistoryBasket(orderResponse: OrderResponse, cost: Double?) {
        val item = OrderHistoryItem()
        item.id = orderResponse.order_id
        item.timer = orderResponse.timer
        item.number = orderResponse.order_number
        item.dateTime = Calendar.getInstance().timeInMillis
        item.sum = cost ?: calcCost()

        val orderItem = OrderWithItems()
        orderItem.order = item
        // Keeps the ordered rows with the history entry, since the basket itself is cleared right
        // after.
        orderItem.items = (mDbItems ?: emptyList()).map { OrderedItem.createFromItem(it) }

        OrderHistoryItemDao
                .insertOrderWithItems(orderItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { AppLog.e(this, it) })
                .also { addToDisposable(it) }
    }

    /**
     * Keys match the ones onCreate reads, so coupon, bonuses, location and the picked address
     * survive recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable(ITEM_KEY, mOrderInfo)
        outState.putDouble(OFF_BONUSES_AMOUNT_KEY, mOffBonusesAmount)
        outState.putString(ARG_COUPON, mCoupon)
        outState.putDouble(ARG_COUPON_DISCOUNT, mCouponDiscount)
        outState.putString(ARG_LOCATION_ID, mLocationId)
        outState.putSerializable("selected_address", selectedAddress)
        outState.putString("selected_address_text", selectedAddressText)
    }
}
