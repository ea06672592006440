package ru.quaretia.model

import java.io.Serializable

/**
 * Carries a list through a Bundle.
 */
class DataContainer<T>(val data: List<T>?) : Serializable
