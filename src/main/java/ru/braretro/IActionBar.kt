package ru.braretro

/**
 * Interface for Activity and Fragment to allow them be called to control action bar
 */
interface IActionBar
