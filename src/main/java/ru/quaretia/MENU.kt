/*
 * Process-wide holder for the logger, toast helper, factory and Room database, filled by one call
 * to init. Every lateinit field throws if read before init runs. The application is held only
 * weakly, so reading application fails if it was never set or has been collected.
 */
package ru.quaretia

import android.app.Application
import androidx.room.Room
import ru.brisarex.interfaces.ILog
import ru.brisarex.interfaces.IToast
import ru.quaretia.db.MenuDatabase
import java.io.IOException
import java.lang.ref.WeakReference

object MENU {
    /**
     * Weak so this singleton does not itself keep the Application object reachable.
     */
    private var sApplication: WeakReference<Application>? = null
    lateinit var log: ILog
    lateinit var toast: IToast
    lateinit var factory: Factory
    lateinit var db: MenuDatabase

    /**
     * Two !! operators: one throws when init was never called, the other when the referenced
     * Application is gone.
     */
    val application: Application
        get() = this.sApplication!!.get()!!

    @Throws(IOException::class)
    fun init(app: Application, log: ILog, toast: IToast, factory: Factory) {
        // The log is assigned first, so it is already set if the database build below throws.
        MENU.log = log
        sApplication = WeakReference(app)
        MENU.toast = toast
        MENU.factory = factory
        // With destructive migration, a schema version change that has no migration path drops and
        // recreates the tables, so the stored menu data is lost rather than the app crashing.
        db = Room.databaseBuilder(app, MenuDatabase::class.java, "menu_database")
                .fallbackToDestructiveMigration()
                .build()
    }
}
