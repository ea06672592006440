/*
 * Adapts an order and its items for display in an order history list. The constructor fixes the
 * state background, cost, title, total and an item summary. getDate and the state property are
 * computed on each read. The state property turns an active order into a live countdown when the
 * order asks for a timer.
 */
package ru.selvavio.menu

import android.graphics.drawable.Drawable
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max
import ru.brisarex.HtmlUtils
import ru.brisarex.getDateString
import ru.brisarex.model.ISamable
import ru.selvavio.App
import ru.selvavio.R
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.OrderWithItems
import ru.quaretia.model.OrderedItem

class OrderModel(val orderWithItems: OrderWithItems) : BaseObservable(), ISamable {
    val stateBackground: Drawable?
    val cost: CharSequence =  BarMenuItem.getCostWithRub(orderWithItems.order.sum)
    val title: Spanned
    val sum: CharSequence
    val itemsInfo: String
    init {
        // The state is compared in lower case here, so any casing matches. "выполнен" picks
        // background2, the two listed spellings pick background3, and anything else, including
        // null, picks background1.
        when (orderWithItems.order.state?.lowercase()) {
            "выполнен" -> {
                stateBackground =
                    ContextCompat.getDrawable(
                        App.instance,
                        R.drawable.order_history_state_background2
                    )
            }
            "отклонен", "отклонён" -> {
                stateBackground =
                    ContextCompat.getDrawable(
                        App.instance,
                        R.drawable.order_history_state_background3
                    )
            }
            else -> {
                stateBackground = ContextCompat.getDrawable(
                    App.instance,
                    R.drawable.order_history_state_background1
                )
            }

        }
        title = HtmlUtils.fromHtml("Заказ №${orderWithItems.order.id}")
        this.sum =  BarMenuItem.getCostWithRub(orderWithItems.order.sum)
        // Entries are grouped by externalId, falling back to id when it is null or empty, so
        // repeated entries of one product merge into a single line. Modificator items get their
        // weight appended, and items with any parsed mods end in " +++".
        this.itemsInfo = orderWithItems.items
            .groupBy { i ->
                i.externalId.let { if (it.isNullOrEmpty()) i.id else it }
            }
            .map { kv ->
                val item: OrderedItem? = kv.value.first()
                // A zero ordersCount counts as one, so two entries with counts 0 and 3 give
                // "(4шт.)".
                val count = kv.value.sumOf { if (it.ordersCount == 0) 1 else it.ordersCount }
                "- ${item?.title}${if (item?.isModificator == true) " " + item.weight else ""} (${count}шт.)${if ((item?.parseMods()?.size
                        ?: 0) > 0
                ) " +++" else ""}"
            }
            .joinToString("\n")
    }

    /**
     * Returns "x" when the order has no date.
     */
    fun getDate(): String =
        if (orderWithItems.order.dateTime == null)
            "x"
        else
            orderWithItems.order.dateTime!!.getDateString("dd.MM.yyyy")

    /**
     * The value is recomputed on every read, and nothing here raises a change notification, so the
     * countdown advances only when the getter is read again.
     */
    @get:Bindable
    val state: CharSequence?
        get() {
            // Unlike the lower-cased match in init, these states match only with exact casing.
            when (orderWithItems.order.state) {
                "В производстве",
                "В ожидании",
                "В пути" -> {
                    return if (orderWithItems.order.showTimer) {
                        val currentMillis = Calendar.getInstance().timeInMillis
                        // The deadline is dateTime plus timer seconds in milliseconds. For
                        // example, 90 000 ms left formats as "00:01:30" because the UTC zone lets
                        // the millisecond count read as a duration, and a passed deadline is
                        // clamped to "00:00:00".
                        val leftMillis =
                            (orderWithItems.order.dateTime ?: 0L) +
                                    ((orderWithItems.order.timer ?: 0L) * 1000) - currentMillis

                        val timeLeftString = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
                            timeZone = TimeZone.getTimeZone("UTC")
                        }.format(max(leftMillis, 0L))

                        timeLeftString.toString()
                    } else
                        orderWithItems.order.state
                }
                else -> return orderWithItems.order.state
            }
        }

    /**
     * Both comparisons return false for every argument, including this same instance.
     */
    override fun areIdsTheSame(item: Any?): Boolean = false

    override fun areContentsTheSame(item: Any?): Boolean = false

}
