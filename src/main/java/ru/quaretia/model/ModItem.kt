package ru.quaretia.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.quaretia.BR

/**
 * One option of a mod section; groupId is the id of its section. What the guest picks is kept in
 * checked (single and multiple sections) or count (default sections).
 */
class ModItem : BaseObservable(), Serializable {

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("external_id")
    @Expose
    var externalId: String? = null

    @SerializedName("group_id")
    @Expose
    var groupId: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("cost")
    @Expose
    var cost: String? = null

    /**
     * onModsAdd writes its mod section's title here before the picks are stored as JSON.
     */
    @SerializedName("section_title")
    @Expose
    var sectionTitle: String? = null

    /**
     * Default sections count each option up and down here.
     */
    @get:Bindable
    var count: Int = 0
        set(value) {
            field = value
            // Bound views follow count even when it is set from code.
            notifyPropertyChanged(BR.count)
        }

    /**
     * Single and multiple sections mark a pick here.
     */
    @get:Bindable
    var checked: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.checked)
        }

    /**
     * cost stays text; BarMenuItem does the formatting.
     */
    fun getCostWithRub(): CharSequence = BarMenuItem.getCostWithRub(cost)
}
