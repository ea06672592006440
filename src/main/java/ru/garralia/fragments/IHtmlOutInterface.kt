package ru.garralia.fragments

import androidx.core.util.Pair

/**
 * What a page sends out through its "HtmlOutInterface" object.
 */
interface IHtmlOutInterface {

    /**
     * Each key appears once, as in a JSON object.
     */
    fun saveFormValues(values: List<Pair<String, String>>)
}
