package ru.selvavio.menu

/**
 * Model of the mods screen layout (fragment_menu_item_modifiers), which nothing shows yet.
 */
class MenuItemModifiersModel
