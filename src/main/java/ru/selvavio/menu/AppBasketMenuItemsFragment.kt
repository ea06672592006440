/*
 * Shows the basket of chosen menu items with totals, a delivery location picker, a bonus write-off
 * and a checkout button. onCreate restores the chosen write-off and percentage cap and requests
 * bonus info. onViewCreated checks work hours, loads locations and wires the checkbox, spinner and
 * button. onActivityCreated loads the delivery menu. Each network result arrives on the main
 * thread, is stored in a field, and is followed by refreshInfo, which recomputes every label from
 * mData, those fields, the checkbox state and the spinner selection.
 */
package ru.selvavio.menu

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

import ru.brisarex.dip2px
import ru.brisarex.toString
import ru.brisarex.recyclerview.ItemsHorizontalDividerItemDecoration
import ru.selvavio.App
import ru.selvavio.AppPrefs
import ru.selvavio.R
import ru.selvavio.api.SelvaVioApi
import ru.selvavio.api.model.Location
import ru.selvavio.api.model.MenuDeliveryResponse
import ru.selvavio.bonuses.BonusesInfoActivity
import ru.quaretia.AppLog
import ru.quaretia.fragments.orders.BasketMenuItemsFragment
import ru.quaretia.model.BarMenuItem

/**
 * A fragment representing a list of Items.
 */
class AppBasketMenuItemsFragment : BasketMenuItemsFragment(), OffBonusesDialogFragment.OffBonusesDialogFragmentListener {
    /**
     * Gives the base class the back-arrow drawable to use as the home-as-up icon.
     */
    override fun getHomeAsUpIndicatorIconResId(): Int? {
        return R.drawable.ic_back
    }

    /**
     * Bonus amount the user chose to write off. It counts in totals and is sent to checkout only
     * while use_bonuses is checked, and it is reset to 0 when the box is unchecked.
     */
    private var mOffBonusesAmount: Double = 0.0
    /**
     * Percentage cap from the bonus-info response. While it is null, calcMaxBonuses limits the
     * write-off only by balance and order total.
     */
    private var maxBonusesOffPercent: Double? = null
    /**
     * Latest delivery-menu response, which supplies the discount fraction, bonus balance,
     * promocode and minimum cost. While it is null these default to discount 0, balance "0" and
     * minimum 0.
     */
    private var menuDeliveryResponse: MenuDeliveryResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the info item never appears.
        setHasOptionsMenu(true)

        // Keeps the 0.0 default when there is no saved state.
        mOffBonusesAmount = savedInstanceState?.getDouble(ARG_VALUE_BONUSES, mOffBonusesAmount) ?: mOffBonusesAmount
        // The containsKey check matters because a missing key would read as 0.0, turning "cap
        // unknown" into a 0% cap.
        maxBonusesOffPercent = if (savedInstanceState?.containsKey(ARG_MAX_BONUSES_PERCENT) == true) savedInstanceState.getDouble(ARG_MAX_BONUSES_PERCENT, 0.0) else maxBonusesOffPercent
        // This runs on every creation, so a restored cap is overwritten once the response arrives.
        loadOrderBonusesInfo()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putDouble(ARG_VALUE_BONUSES, mOffBonusesAmount)

        // The cap is saved only when known, so on restore a missing key leaves it null.
        if (maxBonusesOffPercent != null) {
            outState.putDouble(ARG_MAX_BONUSES_PERCENT, maxBonusesOffPercent!!)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates this fragment's items before the base class adds its own.
        inflater.inflate(R.menu.app_basket_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * A non-empty title in the work-time response means ordering is closed, so the flag is cleared
     * and a dialog shows title and desc. A null or empty title means open. On error the flag keeps
     * its value, which is false by default.
     */
    private fun checkTime() {
        addToDisposable(
            SelvaVioApi
                .getWorkTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response != null && response.title != null && response.title.orEmpty().isNotEmpty()) {
                        isWorkTime = false
                        activity?.let {
                            AlertDialog.Builder(it).setTitle(response.title)
                                .setMessage(response.desc).setPositiveButton("OK", null).show()
                        }
                    } else {
                        isWorkTime = true
                    }

                    // Re-evaluates the order button, whose enabled state depends on isWorkTime.
                    refreshInfo()
                }, { throwable -> AppLog.e(activity, throwable) })
        )
    }

    /**
     * Sets the cap, then presets the write-off. Example: items 1000, discount 0.1, no delivery,
     * balance 500, cap 30 gives min(min(500, 900), ceil(270)) = 270. If the delivery menu has not
     * loaded yet, the balance reads as 0 and the preset becomes 0.
     */
    private fun loadOrderBonusesInfo() {
        addToDisposable(SelvaVioApi.orderBonusesInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ orderBonusesInfo ->
                maxBonusesOffPercent = orderBonusesInfo.maxPercents
                val calcMaxBonuses = calcMaxBonuses()
                val balance = menuDeliveryResponse?.user?.bonuses?.balance
                val balanceAmount = balance?.toDoubleOrNull() ?: 0.0
                // The balance limit is also applied inside calcMaxBonuses; here it protects
                // against a non-numeric balance string, which counts as 0.
                mOffBonusesAmount = min(calcMaxBonuses, balanceAmount)

                refreshInfo()
            }, { throwable ->
                AppLog.e(activity, throwable)
            }))
    }

    /**
     * Requests the delivery menu with the stored token. The discount progress bar is shown on
     * subscribe and hidden on both success and error.
     */
    private fun loadDeliveryMenu() {
        addToDisposable(SelvaVioApi
            .getMenuDelivery(AppPrefs.token)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                view?.findViewById<ProgressBar>(R.id.discount_progress)?.visibility = View.VISIBLE
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ menuDeliveryResponse ->
                view?.findViewById<ProgressBar>(R.id.discount_progress)?.visibility = View.GONE
                // Stored before refreshInfo so the new discount, balance and promocode are used in
                // the totals.
                this.menuDeliveryResponse = menuDeliveryResponse

                refreshInfo()
            }, { throwable ->
                view?.findViewById<ProgressBar>(R.id.discount_progress)?.visibility = View.GONE
                AppLog.e(activity, throwable)
            }))
    }

    /**
     * Fills the spinner with the returned locations, using separate layouts for the closed view
     * and the drop-down. It then reselects the saved location_id when one is stored. The delivery
     * info text is hidden while loading and is shown again only by the spinner listener.
     */
    private fun loadLocations() {
        view?.findViewById<ProgressBar>(R.id.discount_progress)?.visibility = View.VISIBLE
        addToDisposable(SelvaVioApi
            .getLocations()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                view?.findViewById<ProgressBar>(R.id.locations_progressBar)?.visibility = View.VISIBLE
                view?.findViewById<AppCompatTextView>(R.id.delivery_info_textView)?.visibility = View.GONE
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ locations ->
                view?.findViewById<ProgressBar>(R.id.locations_progressBar)?.visibility = View.GONE

                view?.findViewById<AppCompatSpinner>(R.id.locations_spinner)?.adapter =
                    ArrayAdapter(requireContext(), R.layout.layout_location_item, locations).apply {
                        setDropDownViewResource(R.layout.layout_location_dropdown_item)
                    }

                AppPrefs.location_id?.let { locationId ->
                    view?.findViewById<AppCompatSpinner>(R.id.locations_spinner)?.setSelection(
                        locations?.indexOfFirst { it.id == locationId } ?: 0
                    )
                }
            }, { throwable ->
                view?.findViewById<ProgressBar>(R.id.locations_progressBar)?.visibility = View.GONE
                AppLog.e(activity, throwable)
            }))
    }

    /**
     * Charges delivery only when a location is selected and the cost after discount and bonus is
     * below that location's free threshold. Example: deliveryFree 1000, deliveryCost 150 gives 150
     * at cost 800 and 0 at cost 1200. Without a location or terms, the threshold is 0 and the
     * result is 0. A bonus write-off can push the cost under the threshold.
     */
    private fun calcDeliveryCost(): Double {
        val cost: Double = calcCostWithoutDelivery()

        val locationsSpinner = view?.findViewById<AppCompatSpinner>(R.id.locations_spinner)
        val location = locationsSpinner?.selectedItem as Location?
        val deliveryFree = location?.terms?.deliveryFree ?: 0.0

        val deliveryCost = if (cost < deliveryFree && location != null) {
            location.terms?.deliveryCost ?: 0.0
        } else {
            0.0
        }

        return deliveryCost
    }

    /**
     * Sums the items' full costs, subtracts the discount fraction and, while the box is checked,
     * the write-off, with a floor of 0. Example: 1000, discount 0.1, write-off 270 gives 630.
     */
    private fun calcCostWithoutDelivery(): Double {
        var cost: Double = 0.0
        mData.forEach {
            cost += it.calcFullCost()
        }

        val discount = menuDeliveryResponse?.discount ?: 0.0
        val discountCost = cost * discount

        return max(
            cost - discountCost - (if (view?.findViewById<AppCompatCheckBox>(R.id.use_bonuses)?.isChecked == true) mOffBonusesAmount else 0.0),
            0.0
        )
    }

    /**
     * This total is shown on the order button and checked against the minimum cost in doOrder.
     */
    private fun calcCost(): Double = calcCostWithoutDelivery() + calcDeliveryCost()

    /**
     * Upper bound for the write-off: the discounted item cost plus delivery, limited by the
     * balance and, when the cap is known, by ceil(cap percent of that sum). Delivery comes from
     * calcDeliveryCost, which itself depends on the current checkbox state and write-off.
     */
    private fun calcMaxBonuses(): Double {
        var cost: Double = 0.0
        mData.forEach {
            cost += it.calcFullCost()
        }

        val discount = menuDeliveryResponse?.discount ?: 0.0
        val discountCost = cost * discount

        val balance = menuDeliveryResponse?.user?.bonuses?.balance ?: "0"
        // Throws if the balance string is not numeric.
        val balanceAmount = balance.toDouble()

        val costWithoutDiscount = cost - discountCost
        val discountedCostWithDelivery = max(costWithoutDiscount + calcDeliveryCost(), 0.0)

        val maxWriteOff = min(balanceAmount, discountedCostWithDelivery)

        // ceil rounds the cap up to a whole bonus: 905 × 30 / 100 = 271.5 becomes 272.
        return maxBonusesOffPercent?.let { maxBonusesOffPercent ->
            min(maxWriteOff, ceil(max(costWithoutDiscount + calcDeliveryCost(), 0.0) * maxBonusesOffPercent / 100.0))
        } ?: maxWriteOff
    }

    /**
     * Called after every response and user change. order_cost shows the item sum before discount,
     * order_bonuses shows the balance without decimals, and the button shows the full total from
     * calcCost.
     */
    override fun refreshInfo() {
        var cost: Double = 0.0
        mData.forEach {
            cost += it.calcFullCost()
        }

        val discount = menuDeliveryResponse?.discount ?: 0.0
        val discountCost = cost * discount

        view?.findViewById<TextView>(R.id.order_cost)?.text = BarMenuItem.getCostWithRub(cost)
        view?.findViewById<TextView>(R.id.order_delivery_cost)?.text = BarMenuItem.getCostWithRub(calcDeliveryCost())

        val balance = menuDeliveryResponse?.user?.bonuses?.balance ?: "0"
        val balanceAmount = balance.toDouble()

        view?.findViewById<TextView>(R.id.order_bonuses)?.text = balanceAmount.toString("%.0f")

        // The label amount is capped by the discounted item cost without delivery. Example: a
        // chosen 270 on a discounted 200 shows 200.
        val offBonusesAmount = min(mOffBonusesAmount, cost - discountCost)

        // If the box was checked, unchecking it fires its listener, which sets the write-off to 0
        // and calls refreshInfo again.
        if (offBonusesAmount == 0.0) {
            view?.findViewById<AppCompatCheckBox>(R.id.use_bonuses)?.isChecked = false
        }

        view?.findViewById<AppCompatCheckBox>(R.id.use_bonuses)?.text =
            if (offBonusesAmount > 0.0) "Использовать ${offBonusesAmount.toString("%.0f")} бонусов" else "Использовать бонусы"

        // Checkout needs at least one item and open work hours.
        view?.findViewById<Button>(R.id.do_order_button)?.isEnabled = (mData?.size ?: 0) > 0 && isWorkTime
        view?.findViewById<Button>(R.id.do_order_button)?.text =
            "Оформить: ${BarMenuItem.getCostWithRub(calcCost())}"

        // Shows bonus controls only when the user has a promocode code. This replaces the
        // token-based visibility set in onViewCreated.
        val bonusesVisibility = if (menuDeliveryResponse?.user?.promocode?.code == null) View.GONE else View.VISIBLE
        view?.findViewById<AppCompatCheckBox>(R.id.use_bonuses)?.visibility = bonusesVisibility
        view?.findViewById<TextView>(R.id.order_bonuses)?.visibility = bonusesVisibility
        view?.findViewById<TextView>(R.id.order_bonuses_hint)?.visibility = bonusesVisibility
    }

    /**
     * Starts false, so checkout stays disabled until checkTime reports open hours.
     */
    private var isWorkTime: Boolean = false

    /**
     * Opens BonusesInfoActivity with an empty title and a page address carrying
     * AppPrefs.httpParams.
     */
    private fun showInfoWindow() {
        activity?.let {
            BonusesInfoActivity.startActivity(
                it,
                "",
                "https://menu-host.example/admin/frames/win-info.php?${AppPrefs.httpParams}"
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles the info item from app_basket_menu; other items go to the base class.
        if (item.itemId == R.id.info) {
            showInfoWindow()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Prefills the field with the maximum write-off rounded to a whole number. autoDismiss(false)
     * keeps the dialog open after an entry over the maximum so the user can correct it. Text that
     * is not a number counts as 0. Cancel, back and tapping outside all uncheck the box.
     */
    private fun showOffBonusesDialog() {
        val calcMaxBonuses = calcMaxBonuses()

        val activity = activity!!
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.fragment_off_bonuses_dialog, null)

        val offBonusesAmountEditText = dialogView?.findViewById<EditText>(R.id.bonuses)
        offBonusesAmountEditText?.setText(calcMaxBonuses.toString("%.0f"))
        // Posting the request delays it until the focus change has been handled.
        offBonusesAmountEditText?.onFocusChangeListener =
            View.OnFocusChangeListener { _, _ ->
                offBonusesAmountEditText?.post {
                    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
                        offBonusesAmountEditText,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }
            }

        context?.let { context ->
            val dialog = MaterialDialog.Builder(context)
                .autoDismiss(false)
                .title("Укажите количество бонусов для списания")
                .typeface("medium.ttf", "regular.ttf")
                .customView(dialogView, false)
                .positiveText("OK")
                .negativeText("Отмена")
                .positiveColorRes(R.color.main_color)
                .negativeColorRes(android.R.color.black)
                .onPositive { dialog, _ ->
                    val offBonusesAmount = offBonusesAmountEditText?.text?.toString()?.toDoubleOrNull() ?: 0.0
                    // Compares against the maximum computed when the dialog opened, not a fresh
                    // value.
                    if (offBonusesAmount > calcMaxBonuses) {
                        Toast.makeText(
                            context,
                            "Вы можете использовать максимум ${calcMaxBonuses.toString("%.0f")} бонусов",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        dialog.dismiss()

                        // Stores the amount and refreshes the totals while the box stays checked.
                        onBonusesSelect(offBonusesAmount)
                    }
                }
                .onNegative { dialog, _ ->
                    dialog.dismiss()

                    // Unchecking fires the checkbox listener, which zeroes the write-off.
                    onBonusesCanceled()
                }
                .cancelListener {
                    // Back press or tapping outside is treated the same as Cancel.
                    onBonusesCanceled()
                }
                .show()

            // Показываем клавиатуру и ставим курсор в конец поля при открытии диалога
            dialog.setOnShowListener {
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                offBonusesAmountEditText?.requestFocus()
                offBonusesAmountEditText?.setSelection(offBonusesAmountEditText.text.length)
            }
        }
    }

    /**
     * Also serves as the OffBonusesDialogFragment listener callback; any value passed in is stored
     * as is.
     */
    override fun onBonusesSelect(value: Double) {
        mOffBonusesAmount = value
        refreshInfo()
    }

    /**
     * Only unchecks the box; the checkbox listener then clears the amount and refreshes.
     */
    override fun onBonusesCanceled() {
        view?.findViewById<AppCompatCheckBox>(R.id.use_bonuses)?.isChecked = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the work-time and location requests start before the listeners below are
        // attached.
        checkTime()

        loadLocations()

        context?.let {
            mListView.addItemDecoration(
                ItemsHorizontalDividerItemDecoration(
                    it,
                    R.drawable.basket_menu_items_divider,
                    0,
                    dip2px(8F, App.instance),
                    0,
                    dip2px(8F, App.instance),
                    0
                )
            )
        }

        // Hides bonus controls for users without a token until refreshInfo decides from the
        // promocode.
        val visibility = if (AppPrefs.token == null) View.GONE else View.VISIBLE
        view.findViewById<AppCompatCheckBox>(R.id.use_bonuses)?.visibility = visibility
        view.findViewById<TextView>(R.id.order_bonuses)?.visibility = visibility
        view.findViewById<TextView>(R.id.order_bonuses_hint)?.visibility = visibility

        // Checking the box asks for an amount; unchecking it, including by code in refreshInfo or
        // onBonusesCanceled, zeroes the amount.
        view.findViewById<AppCompatCheckBox>(R.id.use_bonuses)?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                showOffBonusesDialog()
            } else {
                mOffBonusesAmount = 0.0
                refreshInfo()
            }
        }

        // Pull-to-refresh is turned off here.
        view.findViewById<SwipeRefreshLayout>(R.id.refresh)?.isEnabled = false
        // throttleFirst keeps only the first tap in each one-second window, so a fast double tap
        // starts checkout once.
        addToDisposable(
            view.findViewById<Button>(R.id.do_order_button)?.clicks()?.throttleFirst(
                1,
                TimeUnit.SECONDS
            )?.subscribe {
                doOrder()
            }
        )

        refreshInfo()

        view.findViewById<AppCompatSpinner>(R.id.locations_spinner)
            ?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Saves the chosen id so the next load reselects it, and shows the delivery info when
            // it is non-empty. It then refreshes because the delivery cost depends on the
            // location.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val location = parent?.selectedItem as Location?
                AppPrefs.location_id = location?.id

                val fragmentView = this@AppBasketMenuItemsFragment.view

                fragmentView?.findViewById<AppCompatTextView>(R.id.delivery_info_textView)
                    ?.text = location?.terms?.deliveryInfo

                if ((fragmentView?.findViewById<AppCompatTextView>(R.id.delivery_info_textView)?.text?.length ?: 0) > 0) {
                    fragmentView?.findViewById<AppCompatTextView>(R.id.delivery_info_textView)?.visibility = View.VISIBLE
                }

                this@AppBasketMenuItemsFragment.refreshInfo()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loads the delivery menu once the activity exists.
        checkPermissions()
    }

    private fun checkPermissions() {
        loadDeliveryMenu()
    }

    /**
     * Blocks checkout with a toast when the total, after discount, bonus and delivery, is below
     * the server minimum. Example: mincost 500 and total 450 blocks. A null mincost counts as 0.
     * Otherwise it starts OrderActivity with the selected location id, or null when none is
     * selected.
     */
    private fun doOrder() {
        when {
            calcCost() < menuDeliveryResponse?.mincost ?: 0.0 -> Toast.makeText(
                context,
                "Минимальная сумма заказа ${menuDeliveryResponse?.mincost}",
                Toast.LENGTH_SHORT
            ).show()
            else -> context?.let {
                // The write-off is passed only while the bonus box is checked.
                OrderActivity.startActivity(
                    it,
                    if (view?.findViewById<AppCompatCheckBox>(R.id.use_bonuses)?.isChecked == true) mOffBonusesAmount else 0.0,
                    (view?.findViewById<AppCompatSpinner>(R.id.locations_spinner)?.selectedItem as Location?)?.id
                )
            }
        }
    }

    /**
     * Row layout the base class uses for each basket item.
     */
    override fun getItemResId(): Int {
        return R.layout.fragment_app_basket_menu_item
    }

    /**
     * Holds a list of menu items that defaults to empty.
     */
    class Model {
        var data: List<BarMenuItem> = emptyList()
    }

    companion object {
        /**
         * Bundle keys under which onSaveInstanceState stores the write-off and cap.
         */
        @JvmStatic
        private val ARG_VALUE_BONUSES = "ARG_VALUE_BONUSES"
        @JvmStatic
        private val ARG_MAX_BONUSES_PERCENT = "ARG_MAX_BONUSES_PERCENT"

        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): Fragment {
            return AppBasketMenuItemsFragment().apply {
                arguments = Bundle().apply {
                    // Do nothing
                }
            }
        }
    }
}
