/*
 * Holds one modifier group read from JSON, with its items and a limit on how many may be checked;
 * the type constants give the values the type field is compared against.
 */
package ru.quaretia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ModSection: Serializable {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("category_id")
    @Expose
    var categoryId: String? = null

    @SerializedName("max_multiple")
    @Expose
    var maxMultiple: String? = null

    @SerializedName("parent_id")
    @Expose
    var parentId: String? = null

    @SerializedName("sort")
    @Expose
    var sort: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("items")
    @Expose
    var items: List<ModItem>? = null


    /**
     * A null item list counts as nothing checked.
     */
    fun isAnyChecked() = items?.any { it.checked }?: false

    fun hasAny(modItems: Array<ModItem>): Boolean {
        // Compares each item's groupId with this section's id, so a section with a null id matches
        // items whose groupId is null.
        return modItems.any { it.groupId == id }
    }

    companion object {
        const val TYPE_DEFAULT = "default"
        const val TYPE_MULTIPLE = "multiple"
        const val TYPE_SINGLE = "single"
    }
}
