package ru.selvavio.menu

/**
 * Click handler of the mods screen layout (fragment_menu_item_modifiers), which nothing shows yet.
 */
interface MenuItemModifiersClickHandler
