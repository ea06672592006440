package ru.selvavio.api

/**
 * Segments of the push service's subscribers, by the name the service knows them under.
 */
enum class OneSignalSegment(val value: String) {
    /**
     * value must match the segment's name in the service exactly.
     */
    DJS_ONESIGNAL_SEGMENT("DJs")
}
