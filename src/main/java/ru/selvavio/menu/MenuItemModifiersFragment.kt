/*
 * Declares a Fragment subclass that adds no behaviour of its own.
 */
package ru.selvavio.menu

import androidx.fragment.app.Fragment

class MenuItemModifiersFragment : Fragment()
