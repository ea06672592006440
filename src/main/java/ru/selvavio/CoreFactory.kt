package ru.selvavio

/**
 * The one Core of the process, so init and onApplicationCreate act on the same object.
 */
object CoreFactory {
    /**
     * Built when CoreFactory is first used, then kept for the life of the process.
     */
    val coreBase: CoreBase = Core()
}
