package ru.quaretia.model

/**
 * Copies the columns that the basket, favorite and OrderedItem tables store, the row id included.
 */
internal fun <T : BarMenuItem> T.copyStoredFields(item: BarMenuItem): T = apply {
    // The copy keeps dbId, so it names the same row id as the source. Fields not listed here are
    // not copied.
    dbId = item.dbId
    id = item.id
    imgBig = item.imgBig
    title = item.title
    sort = item.sort
    description = item.description
    weight = item.weight
    cost = item.cost
    sectionTitle = item.sectionTitle
    sectionName = item.sectionName
    sectionId = item.sectionId
    isModificator = item.isModificator
    externalId = item.externalId
    labelPath = item.labelPath
    ordersCount = item.ordersCount
    arguments = item.arguments
    mods = item.mods
}
