package ru.quaretia.model

import androidx.databinding.BaseObservable

/**
 * Binding model of one option of a default mod section, counted up and down.
 */
class DefaultModItemModel(val modSection: ModSection, val modItem: ModItem) : BaseObservable()
