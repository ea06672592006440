/*
 * Checks under Robolectric that every layout the generated data binding mapper knows inflates into
 * its own binding class, accepts the variables given to it and shows the expected texts. It also
 * checks that every plain view binding class finds the views of its layout. The first test keeps a
 * table from layout to its variables and expected texts, and compares its keys with the mapper's
 * private lookup so that no data-binding layout goes untested. For each case it then inflates,
 * sets the variables, runs the pending bindings down the tree and collects the visible texts. The
 * second test finds the generated classes on the class path and works out each layout name from
 * its class name. It then compares the root type and checks that each field is the view found
 * under the root by its id.
 */
package ru.selvavio

import android.util.SparseIntArray
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.quaretia.fragments.MenuItemModel
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.DefaultModItemModel
import ru.quaretia.model.ModItem
import ru.quaretia.model.ModSection
import ru.quaretia.model.MultipleModItemModel
import ru.quaretia.model.OrderHistoryItem
import ru.quaretia.model.OrderWithItems
import ru.quaretia.model.OrderedItem
import ru.quaretia.model.SectionItem
import ru.quaretia.model.SingleModItemModel
import ru.selvavio.api.model.Bonuses
import ru.selvavio.api.model.Promocode
import ru.selvavio.api.model.User
import ru.selvavio.menu.AppMenuItemModel
import ru.selvavio.menu.MenuItemModifiersModel
import ru.selvavio.menu.OrderInfo
import ru.selvavio.menu.OrderModel

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    /**
     * Wrapping the application in the app theme lets attributes that point into that theme resolve
     * while the layouts inflate.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /** Runs the pending bindings of the tree, those of rows the adapters added too. */
    private fun bindAll(view: View) {
        // Only views that carry a data binding return one here, so the other views are skipped.
        // The recursion still reaches bindings nested deeper, such as included layouts and rows an
        // adapter has already attached.
        DataBindingUtil.getBinding<ViewDataBinding>(view)?.executePendingBindings()
        (view as? ViewGroup)?.children?.forEach { bindAll(it) }
    }

    /** The texts shown: of visible text views, a check box's with its state (☑/☐). */
    private fun shown(view: View): List<String> = when {
        // A hidden or gone subtree adds nothing, so every expected text must be visible. The
        // check-box branch must come before the TextView branch: a CompoundButton is also a
        // TextView, and in the other order it would lose its ☑/☐ mark.
        view.visibility != View.VISIBLE -> emptyList()
        view is CompoundButton -> listOf((if (view.isChecked) "☑" else "☐") + view.text)
        // No-break spaces become plain spaces, so an expectation such as "640 ₽" matches however
        // the layout joins the number and the sign.
        view is TextView -> listOf(view.text.toString().replace('\u00A0', ' '))
        view is ViewGroup -> view.children.flatMap { shown(it) }.toList()
        else -> emptyList()
    }

    /**
     * Every item goes in group "41", which is the id of the dressing section below. The title is
     * also used as the item's id.
     */
    private fun mod(title: String, cost: String, checked: Boolean = false, count: Int = 0) =
        ModItem().apply { id = title; groupId = "41"; this.title = title; this.cost = cost; this.checked = checked; this.count = count }

    @Test
    fun eachDataBindingLayoutInflatesIntoItsBindingAndShowsItsModel() {
        // Both items are built unchecked, yet the section layout is expected to show the first one
        // as ☑ and the second as ☐.
        val dressing = ModSection().apply { id = "41"; title = "Заправка"; type = "single"; items = listOf(mod("Оливковое масло", "0"), mod("Сметана", "30")) }
        // The mods JSON holds one sour cream at 30, count 1, with 2 ordered. The basket row is
        // expected to show 640 ₽, which fits (290 + 30) × 2.
        val borscht = BarMenuItem().apply {
            id = "10310"; title = "Борщ"; cost = "290"; weight = "300 г"; ordersCount = 2
            mods = "[{\"id\":\"412\",\"group_id\":\"41\",\"title\":\"Сметана\",\"cost\":\"30\",\"count\":1}]"
        }
        val pepperoni = BarMenuItem().apply { id = "10220"; title = "Пепперони"; description = "Томатный соус, пепперони"; weight = "30 см"; cost = "450" }
        val order = OrderWithItems().apply {
            // The sum 640.0 is expected to show as "640 ₽". dateTime is in epoch milliseconds and
            // is expected to be shown as the formatted date in this case's list.
            this.order = OrderHistoryItem().apply { id = "501"; state = "Выполнен"; sum = 640.0; dateTime = 1_800_000_000_000 }
            items = listOf(OrderedItem.createFromItem(borscht))
        }
        // Each entry maps a layout id to a pair: binding-variable ids with their values, and texts
        // that must all be among those shown. Because containsAll is used, extra texts and their
        // order don't matter. An empty text list only proves that the layout inflates and accepts
        // the variables.
        val cases: Map<Int, Pair<Map<Int, Any>, List<String>>> = mapOf(
            R.layout.activity_order to (mapOf(BR.item to OrderInfo().apply { name = "Иван"; phone = "89123456789"; street = "Москва, ул. Арбат, д. 24"; comment = "Домофон 12" })
                    to listOf("Иван", "89123456789", "Москва, ул. Арбат, д. 24", "Домофон 12", "☑Наличными", "☐Картой")),
            R.layout.activity_sms to (mapOf(BR.phone to "89123456789") to listOf("Код отправлен на номер 89123456789")),
            R.layout.app_menu_item_buttons to (mapOf(BR.model to MenuItemModel(borscht, false, null)) to listOf("2")),
            R.layout.fragment_app_basket_menu_item to (mapOf(BR.model to AppMenuItemModel(borscht, true, null)) to listOf("Борщ", "Сметана", "640 ₽", "2")),
            R.layout.fragment_app_menu_groups_item to (mapOf(BR.item to SectionItem("103", "soups", "Супы")) to listOf("Супы")),
            R.layout.fragment_app_order_menu_item_info to (mapOf(BR.model to MenuItemModel(pepperoni, false, null)) to listOf("Пепперони", "450 ₽", "Томатный соус, пепперони", "30 см")),
            R.layout.fragment_app_order_menu_items_item to (mapOf(BR.model to AppMenuItemModel(pepperoni, false, null)) to listOf("Пепперони", "Томатный соус, пепперони", "30 см")),
            R.layout.fragment_app_orders_history_item to (mapOf(BR.model to OrderModel(order)) to listOf("Заказ №501", "Выполнен", "- Борщ (2шт.) +++", "15.01.2027", "640 ₽")),
            R.layout.fragment_bonuses to (mapOf(BR.registered to true, BR.user to User().apply { promocode = Promocode().apply { code = "ANNA25" }; bonuses = Bonuses().apply { balance = "350" } })
                    to listOf("350", "ANNA25")),
            R.layout.fragment_menu_item_modifiers to (mapOf(BR.model to MenuItemModifiersModel()) to emptyList()),
            R.layout.fragment_others to (emptyMap<Int, Any>() to listOf("Обратная связь", "О компании", "Поделиться ссылкой", "Оценить приложение")),
            R.layout.layout_menu_item_buttons to (mapOf(BR.model to AppMenuItemModel(borscht, false, null)) to listOf("2")),
            R.layout.layout_mod_default_item to (mapOf(BR.model to DefaultModItemModel(dressing, mod("Гренки", "30", count = 3))) to listOf("Гренки", "30 ₽", "3")),
            R.layout.layout_mod_item_basket to (mapOf(BR.text to "Сметана 30 ₽ x 1") to listOf("Сметана 30 ₽ x 1")),
            R.layout.layout_mod_multiple_item to (mapOf(BR.model to MultipleModItemModel(dressing, mod("Сухарики", "40", checked = true))) to listOf("☑Сухарики", "40 ₽")),
            R.layout.layout_mod_section to (mapOf(BR.item to pepperoni, BR.modSection to dressing, BR.isBasket to false)
                    to listOf("Заправка", "☑Оливковое масло", "0 ₽", "☐Сметана", "30 ₽")),
            R.layout.layout_mod_section_basket to (mapOf(BR.item to borscht, BR.modSection to dressing, BR.isBasket to true) to listOf("Заправка", "Сметана 30 ₽ x 1")),
            R.layout.layout_mod_single_item to (mapOf(BR.model to SingleModItemModel(dressing, mod("Кунжут", "10", checked = true))) to listOf("☑Кунжут", "10 ₽")),
            R.layout.layout_others_item to (mapOf(BR.icon to ContextCompat.getDrawable(context, R.drawable.ic_other_share)!!, BR.text to "Поделиться ссылкой") to listOf("Поделиться ссылкой"))
        )
        // The generated mapper keeps the layout ids it handles in this private static table, so it
        // is read by reflection.
        val mapped = DataBinderMapperImpl::class.java.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP").apply { isAccessible = true }.get(null) as SparseIntArray
        // The sets must match exactly. A new data-binding layout with no case fails here, and so
        // does a case for a layout the mapper doesn't handle.
        assertEquals((0 until mapped.size()).map { mapped.keyAt(it) }.toSet(), cases.keys)

        cases.forEach { (layout, case) ->
            val name = context.resources.getResourceEntryName(layout)
            // The FrameLayout only supplies layout params; attachToParent is false, so the
            // binding's root stays unattached.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, FrameLayout(context), false)
            // The generated class name comes from the resource name, for example
            // "layout_mod_section" becomes "LayoutModSectionBindingImpl": split on underscores,
            // capitalise each part, then append the suffix.
            assertEquals(name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl", binding.javaClass.simpleName)
            // setVariable returns false when the layout declares no such variable, so a wrong or
            // renamed variable fails and the message names the layout and the id.
            case.first.forEach { (variable, value) -> assertTrue("$name $variable", binding.setVariable(variable, value)) }
            // Values set on a binding reach the views only when its pending bindings run, so they
            // are run across the whole tree before any text is read.
            bindAll(binding.root)
            val texts = shown(binding.root)
            // The failure message shows every text that was visible, so you can see what appeared
            // instead.
            assertTrue("$name shows $texts", texts.containsAll(case.second))
        }
    }

    @Test
    fun eachViewBindingBindsTheViewsOfItsLayout() {
        // This turns the package's resource URL into a File, so it needs the compiled classes to
        // sit in a directory on the test class path, not in a jar.
        val dir = File(javaClass.classLoader!!.getResource("ru/selvavio/databinding")!!.toURI())
        // Data binding classes also implement ViewBinding, so they are filtered out. Only plain
        // view binding classes remain.
        val classes = dir.list()!!.map { Class.forName("ru.selvavio.databinding." + it.removeSuffix(".class")) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) && !ViewDataBinding::class.java.isAssignableFrom(it) }
        assertTrue(classes.isNotEmpty())
        classes.forEach { cls ->
            val layout = cls.simpleName.removeSuffix("Binding").replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
            // This separate inflation gives the expected root class. It also supplies the view for
            // classes that have to use bind.
            val view = inflater.inflate(context.resources.getIdentifier(layout, "layout", context.packageName), null)
            // A class with a one-argument inflate creates its own tree from the inflater. Any
            // other class is bound onto the view inflated above.
            val inflates = cls.methods.any { it.name == "inflate" && it.parameterCount == 1 }
            val binding = (if (inflates) cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                else cls.getMethod("bind", View::class.java).invoke(null, view)) as ViewBinding
            // The assertion message is the class name, so a failure says which binding's root type
            // differs.
            assertEquals(cls.simpleName, view.javaClass, binding.root.javaClass)
            // Only instance fields are checked: these are the bound views, or the nested bindings
            // of included layouts. Static members are skipped.
            cls.fields.filter { !Modifier.isStatic(it.modifiers) }.forEach { field ->
                val child = field.get(binding).let { (it as? ViewBinding)?.root ?: it as View }
                // The field must be the very view that findViewById returns from the root. If
                // another view with the same id comes first in the tree, this fails.
                assertSame("${cls.simpleName}.${field.name}", child, binding.root.findViewById(child.id))
            }
        }
    }
}
