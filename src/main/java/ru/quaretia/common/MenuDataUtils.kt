package ru.quaretia.common

import com.google.gson.Gson
import kotlin.math.max
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.MenuData
import ru.quaretia.model.SectionItem

/**
 * The sections and all their subsections, each section before its children; every section gets its
 * level and, below the first level, the titles of the sections above it joined with "/".
 */
fun List<SectionItem>.getChildrenRecursive(level: Int = 1): List<SectionItem> = flatMap { section ->
    section.level = level
    // Children get their path before the recursion, so each level builds on its parent's finished
    // path. For example, "Bar" > "Wine" > "Red" gives Red the path "Bar/Wine". Every call rewrites
    // level and titlesPath in place.
    section.sections.forEach { child ->
        child.titlesPath = if (section.titlesPath.isNullOrEmpty()) section.title else section.titlesPath + "/" + section.title
    }
    // This is preorder: a section comes before its whole subtree.
    listOf(section) + section.sections.getChildrenRecursive(level + 1)
}

/**
 * Null sections give an empty list. Items come in the preorder of their sections.
 */
fun MenuData.getItemsRecursive(): List<BarMenuItem> = sections?.getChildrenRecursive()?.flatMap { it.items } ?: emptyList()

/**
 * This walks the whole tree, rewriting levels and paths, and returns the first match. A null id
 * matches only a section whose id is null.
 */
fun MenuData.findSectionById(id: String?): SectionItem? = sections?.getChildrenRecursive()?.find { it.id == id }

@JvmName("findSectionByIdIn")
fun findSectionById(menu: MenuData, id: String?): SectionItem? = menu.findSectionById(id)

/**
 * The subsections of this section as the given menu holds them.
 */
fun SectionItem.getChildrenSections(menu: MenuData): List<SectionItem>? = menu.findSectionById(id)?.sections

/**
 * One line per mod of the item chosen in the mod section, e.g. "Курица 90 ₽ x 2".
 */
fun getModsBasketText(item: BarMenuItem, sectionId: String?): String =
    item.parseMods()?.filter { it.groupId == sectionId }
        ?.joinToString("\n") { "${it.title} ${it.getCostWithRub()} x ${max(it.count, 1)}" } ?: ""

/**
 * For a null or empty json Gson returns null here.
 */
fun <T> fromJson(cls: Class<T>, json: String?): T = Gson().fromJson(json, cls)

/**
 * A null json gives null without calling Gson.
 */
fun <T> fromJsonArray(cls: Class<Array<T>>, json: String?): Array<T>? = json?.let { Gson().fromJson(it, cls) }

fun Any.toJson(): String = Gson().toJson(this)

@JvmName("toJsonOf")
fun toJson(value: Any): String = value.toJson()
