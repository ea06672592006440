package ru.quaretia.service

import java.io.File
import ru.quaretia.MENU

/**
 * Text values kept across starts, one file each in the app's cache folder.
 */
object CacheStore {

    private fun file(key: String) = File(File(MENU.application.cacheDir, "CacheStore"), key)

    /**
     * A missing file gives defaultValue.
     */
    fun readValue(key: String, defaultValue: String?): String? = file(key).takeIf { it.exists() }?.readText() ?: defaultValue

    fun setValue(key: String, value: String) {
        // Creates the CacheStore folder on first write. The key becomes a file name. The system
        // may clear cacheDir, so a value can vanish between starts.
        file(key).apply { parentFile?.mkdirs() }.writeText(value)
    }
}
