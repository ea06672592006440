/*
 * Models one menu entry, or one of its modifiers, read from JSON through the annotated fields and
 * bound to views through observable properties. Prices come from the cost string in two ways:
 * costValue pulls the first number out of free text, while the full-cost methods parse cost as a
 * bare number and add the modifiers decoded from mods. The ordersCount setter refreshes both
 * bindings that depend on it. Image paths fall back between the preview and big images, and list
 * diffing treats id and externalId as identity.
 */
package ru.quaretia.model

import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.DecimalFormat
import java.util.regex.Pattern
import kotlin.math.max
import ru.brisarex.StringUtils
import ru.brisarex.model.ISamable
import ru.quaretia.BR
import ru.quaretia.MENU
import ru.quaretia.R
import ru.quaretia.common.fromJson
import ru.quaretia.common.fromJsonArray
import ru.quaretia.common.toJson

open class BarMenuItem() : BaseObservable(), Serializable, ISamable {

    constructor(imageSrc: String) : this() {
        imgPreview = ImgPreview(imageSrc)
        imgBig = ImgPreview(imageSrc)
    }

    var dbId: Long? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    var titlesPath: String? = null

    @SerializedName("external_id")
    @Expose
    var externalId: String? = null

    @SerializedName("modificators")
    @Expose
    var modificators: List<BarMenuItem>? = null

    var isModificator: Boolean = false

    var mods: String? = null

    var selectedModificator: BarMenuItem? = null

    var sectionTitle: String? = null

    @SerializedName("title")
    @Expose
    var title = ""

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("weight")
    @Expose
    var weight: String = ""

    @SerializedName("cost")
    @Expose
    var cost: String = ""

    @SerializedName("sort")
    @Expose
    var sort: String? = null

    var sectionName: String? = null

    var sectionId: String? = null

    @SerializedName("label_path")
    @Expose
    var labelPath: String? = null

    @SerializedName("img_preview")
    @Expose
    var imgPreview: ImgPreview? = null

    @SerializedName("img_big")
    @Expose
    var imgBig: ImgPreview? = null

    @SerializedName("args")
    @Expose
    var jsonArgs: Any? = null

    @get:Bindable
    var ordersCount = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.ordersCount)
            // getOrdersValueWithRub is derived from ordersCount, so its binding must be refreshed
            // here too.
            notifyPropertyChanged(BR.ordersValueWithRub)
        }

    var arguments: String? = null
        get() {
            // While jsonArgs is non-null it is serialized again on every read and replaces any
            // value set earlier; a set value only sticks while jsonArgs is null.
            field = if (jsonArgs != null) Gson().toJson(jsonArgs) else field
            return field
        }
        set(value) {
            field = value
        }

    @get:Bindable
    var favorite: Boolean? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.favorite)
        }

    var previewImgSrc: String?
        get() {
            if (imgBig == null && imgPreview == null) return null
            // A preview with an empty path counts as missing, so the big image path is used
            // instead; bigImgSrc mirrors this with the roles swapped.
            return if (imgPreview == null || TextUtils.isEmpty(imgPreview!!.path)) {
                imgBig?.path
            } else imgPreview?.path
        }
        set(imgSrc) {
            imgPreview = ImgPreview(imgSrc)
        }
    var bigImgSrc: String?
        get() {
            if (imgBig == null && imgPreview == null) return null
            return if (imgBig == null || TextUtils.isEmpty(imgBig!!.path)) {
                imgPreview?.path
            } else imgBig?.path
        }
        set(imgSrc) {
            imgBig = ImgPreview(imgSrc)
        }

    fun getCostWithRub() = getCostWithRub(cost)

    val costValue: Double
        get() {
            val matcher = costPattern.matcher(cost)
            // Takes the first run of digits, with an optional fractional part after a dot or
            // comma, so "250,5" yields 250.5; no match or an unparsable group gives 0.0.
            return if (!matcher.find()) 0.0 else matcher.group(1).replace(',', '.').toDoubleOrNull()
                ?: 0.0
        }

    fun getFullCostWithRub() = getCostWithRub(calcFullCost())

    fun calcFullCostWithoutCount(): Double {
        // Unlike costValue, cost must be a bare number here, because any extra text makes the base
        // price 0.0.
        val itemCost: Double = cost.toDoubleOrNull() ?: 0.0
        // Each modifier counts at least once, so cost "100" with modifiers costing "20" at count 0
        // and "15" at count 2 sums to 100 + 20 + 30 = 150.
        val modsSum = parseMods()?.map { (it.cost?.toDoubleOrNull() ?: 0.0) * max(it.count, 1) }?.sum()
        return itemCost + (modsSum ?: 0.0)
    }

    fun calcFullCost(): Double {
        // A zero count is priced as one item, so the example above gives 150 at ordersCount 0 and
        // 450 at ordersCount 3.
        val count = max(ordersCount, 1)
        val itemCostWithoutCount = calcFullCostWithoutCount()
        return itemCostWithoutCount * count
    }

    @Bindable
    fun getOrdersValueWithRub(): CharSequence {
        // Uses costValue without modifiers and without the minimum of one, so an ordersCount of 0
        // formats as "0".
        return getCostWithRub(costValue * ordersCount)
    }

    fun isImageOnly(): Boolean? {
        // True only when title, description, cost and weight are all empty and an image path
        // exists, since bigImgSrc falls back to the preview.
        return !hasAnyText() && hasImage()
    }

    private fun hasImage(): Boolean {
        return !TextUtils.isEmpty(bigImgSrc)
    }

    private fun hasAnyText(): Boolean {
        return !TextUtils.isEmpty(title) ||
                !TextUtils.isEmpty(description) ||
                !TextUtils.isEmpty(cost) ||
                !TextUtils.isEmpty(weight)
    }

    override fun toString(): String {
        return weight
    }

    override fun hashCode(): Int {
        var result: Int = id?.hashCode() ?: 0
        result = 31 * result + (externalId?.hashCode() ?: 0)
        result = 31 * result + ordersCount
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as BarMenuItem

        // Title, cost, mods and images are not compared, so items that differ only there are
        // equal.
        if (id != other.id) return false
        if (externalId != other.externalId) return false
        if (ordersCount != other.ordersCount) return false
        if (modificators != other.modificators) return false
        if (favorite != other.favorite) return false

        return true
    }

    fun parseMods(): Array<ModItem>? {
        return fromJsonArray(Array<ModItem>::class.java, mods)
    }

    companion object {
        fun getCostWithRub(cost: Int?, format: String = "#.#"): CharSequence {
            // The "#.#" pattern keeps at most one decimal and drops a trailing zero, so 450.0
            // becomes "450" and 12.34 becomes "12.3".
            return getCostWithRub(DecimalFormat(format).format(cost))
        }

        fun getCostWithRub(cost: Double?, format: String = "#.#"): CharSequence {
            return getCostWithRub(DecimalFormat(format).format(cost))
        }

        fun getCostWithRub(cost: String?): CharSequence {
            // An empty or null cost yields an empty result rather than the currency template.
            return if (TextUtils.isEmpty(cost)) "" else StringUtils.fromHtml(MENU.application.getString(R.string.cost_with_currency, cost))
        }

        private val costPattern = Pattern.compile("(\\d+(?:(?:\\.||,)\\d+)?)")
    }

    override fun areIdsTheSame(item: Any?): Boolean {
        if (javaClass != item?.javaClass) return false
        item as BarMenuItem
        // For diffing, two items are the same entry when id and externalId match, whatever their
        // count or favorite flag.
        return item.id == this.id
                && item.externalId == this.externalId
    }

    override fun areContentsTheSame(item: Any?): Boolean {
        if (javaClass != item?.javaClass) return false
        item as BarMenuItem
        // The content check also covers ordersCount, modificators and favorite, so a change to any
        // of them marks the same entry as changed.
        return this.equals(item)
    }

    // Copies the item through a JSON round trip
    fun clone(): BarMenuItem = fromJson(BarMenuItem::class.java, toJson(this))
}
