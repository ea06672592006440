/*
 * Defines one node of a menu tree that Gson reads from and writes to JSON. Each node can hold
 * child sections, its menu items (under the JSON key "images") and mod sections. Value equality
 * compares most fields, including the child lists, and the two ISamable checks use that equality:
 * one compares only ids, the other compares whole contents.
 */
package ru.quaretia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.brisarex.model.ISamable

class SectionItem() : Serializable, ISamable {
    @SerializedName("id")
    @Expose
    var id: String = ""

    @SerializedName("title")
    @Expose
    var title: String = ""

    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("sort")
    @Expose
    var sort: String? = null

    var level: Int = 1

    @SerializedName("content_type")
    @Expose
    var contentType: ContentType = ContentType.CONTENT_TYPE_EMPTY

    @SerializedName("sections")
    @Expose
    var sections: ArrayList<SectionItem> = ArrayList()

    /**
     * The list is named items but is read from and written to the JSON key "images".
     */
    @SerializedName("images")
    @Expose
    var items: ArrayList<BarMenuItem> = ArrayList()

    @SerializedName("mods")
    @Expose
    var mods: ArrayList<ModSection> = ArrayList()

    @SerializedName("parent_id")
    @Expose
    var parentId: String? = null

    @SerializedName("image_src")
    @Expose
    var imgSrc: String? = null

    var titlesPath: String? = null

    constructor(id: String, name: String, title: String) : this() {
        this.id = id
        this.title = title
        this.name = name
    }

    constructor(title: String, items: List<BarMenuItem>) : this() {
        this.title = title
        // Copies into a new ArrayList, so later changes to the caller's list do not reach this
        // section.
        this.items = ArrayList(items)
    }

    /**
     * Mixes the same fields that equals compares, keeping the two consistent. mods and titlesPath
     * take no part in either.
     */
    override fun hashCode(): Int {
        var result = id.hashCode() * 31 + title.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + (sort?.hashCode() ?: 0)
        result = result * 31 + level
        result = result * 31 + contentType.hashCode()
        result = result * 31 + (sort?.hashCode() ?: 0)
        result = result * 31 + sections.hashCode()
        result = result * 31 + items.hashCode()
        result = result * 31 + (parentId?.hashCode() ?: 0)
        result = result * 31 + (imgSrc?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance of a subclass never equals a plain
        // SectionItem.
        if (javaClass != other?.javaClass) return false

        other as SectionItem

        if (id != other.id) return false
        if (title != other.title) return false
        if (name != other.name) return false
        if (sort != other.sort) return false
        if (level != other.level) return false
        if (contentType != other.contentType) return false
        if (sort != other.sort) return false
        // ArrayList equality checks elements in order, so this recurses through the whole subtree.
        if (sections != other.sections) return false
        if (items != other.items) return false
        if (parentId != other.parentId) return false
        if (imgSrc != other.imgSrc) return false

        return true
    }

    override fun areIdsTheSame(item: Any?): Boolean {
        if (javaClass != item?.javaClass) return false
        // Matches on id alone, so two sections with the same id but different titles still count
        // as the same entry.
        return id == (item as SectionItem).id
    }

    override fun areContentsTheSame(item: Any?): Boolean {
        if (javaClass != item?.javaClass) return false
        // A full deep comparison, including child sections and items, so it can cost much more on
        // large trees.
        return equals(item as SectionItem)
    }
}
