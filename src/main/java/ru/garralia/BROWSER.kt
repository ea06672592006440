package ru.garralia

import android.app.Application
import ru.brisarex.interfaces.ILog
import ru.brisarex.interfaces.IToast
import java.lang.ref.WeakReference

/**
 * Process-wide holder for the browser module's services; init must be called before any lateinit
 * property is read.
 */
object BROWSER {
    private var sApplication: WeakReference<Application>? = null
    lateinit var log: ILog
    lateinit var toast: IToast
    lateinit var factory: Factory

    val application: Application
        get() = this.sApplication!!.get()!!

    /**
     * Calling init again replaces every service.
     */
    fun init(app: Application, log: ILog, toast: IToast, factory: Factory) {
        BROWSER.log = log
        sApplication = WeakReference(app)
        BROWSER.toast = toast
        BROWSER.factory = factory
    }
}
