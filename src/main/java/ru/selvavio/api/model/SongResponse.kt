package ru.selvavio.api.model

/**
 * The reply of song.php; nothing reads it.
 */
class SongResponse
