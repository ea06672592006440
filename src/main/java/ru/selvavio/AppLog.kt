/*
 * Central error handler for the app. Network failures are recognised by class and turned into a
 * short localized message for the user, and then nothing is reported. A NotReportException gets an
 * alert dialog with its own message, and every other exception goes to ACRA's error reporter.
 * Matching compares exact classes, not subclasses, and looks at the exception and its direct cause
 * only. The nested Companion class adapts these calls to the ILog interface.
 */
package ru.selvavio

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import org.acra.ACRA
import org.apache.http.conn.ConnectTimeoutException

import ru.brisarex.exceptions.HttpException
import ru.brisarex.exceptions.NotReportException
import ru.brisarex.interfaces.ILog

object AppLog {
    private const val TAG = "AppLog"

    fun e(ex: Throwable) = e(null, ex)

    fun e(context: Context?, ex: Throwable) =
        this.e(context, ex, null)

    fun e(context: Context?, ex: Throwable, netExceptionAction: Runnable? = null) {

        // A null context falls back to App.instance for the network message. netExceptionAction
        // only selects a dialog instead of a toast and is not run here.
        if (tryShowNetException(context ?: App.instance, ex, netExceptionAction))
            return

        // A NotReportException is shown to the user instead of being sent. If building or showing
        // the dialog throws, for example with a null context, the exception is reported after all.
        if (isException(ex, NotReportException::class.java)) {
            try {
                val builder = AlertDialog.Builder(context)
                builder.setTitle("Ошибка")
                    .setMessage(ex.message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            } catch (e: Throwable) {
                ACRA.errorReporter.handleException(ex)
            }

        } else ACRA.errorReporter.handleException(ex)
    }

    /**
     * Returns false only when ex is not a recognised network error. It returns true when the
     * message was shown, and also when showing it threw, in which case ex is only written to
     * logcat under TAG.
     */
    fun tryShowNetException(context: Context, ex: Throwable, netExceptionAction: Runnable?): Boolean {
        try {
            val message = getLocalizedMessage(ex, null)
            if (message != null) {
                if (netExceptionAction != null) {
                    val builder = AlertDialog.Builder(context)
                    builder.setTitle("Проверьте соединение")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                } else
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

                return true
            } else return false
        } catch (ex1: Throwable) {
            Log.e(TAG, ex.toString())
        }

        return true
    }

    /**
     * The order of checks decides the message. A SocketTimeoutException matches the
     * host-unavailable check first, so it gets HostUnavailableException rather than
     * TimeOutException. A SocketException with the ETIMEDOUT text matches the timeout check before
     * the plain SocketException check.
     */
    private fun getLocalizedMessage(ex: Throwable, defaultValue: String?): String? {
        if (isHostUnavailableException(ex)) {
            return App.instance.getString(R.string.HostUnavailableException)
        }
        if (isException(ex, HttpException::class.java) || isException(ex, retrofit2.adapter.rxjava2.HttpException::class.java)) {
            // HTTP errors, from the app's own class or Retrofit's RxJava2 adapter, show their own
            // text: the localized message if it is non-empty, otherwise message.
            return if (ex.localizedMessage != null && !TextUtils.isEmpty(ex.localizedMessage)) ex.localizedMessage else ex.message
        }

        if (isTimeOutException(ex)) {
            return App.instance.getString(R.string.TimeOutException)
        }
        if (isException(ex, SocketException::class.java)) {
            return App.instance.getString(R.string.SocketException)
        }

        return defaultValue
    }

    private fun isException(ex: Throwable?, c: Class<*>): Boolean = isException(ex, false, c)

    /**
     * Checks ex, then recurses once into its cause with isCause set, which stops further descent.
     * For example, a RuntimeException wrapping an HttpException matches, but an HttpException two
     * levels down does not.
     */
    private fun isException(ex: Throwable?, isCause: Boolean, c: Class<*>): Boolean {
        if (ex != null) {
            val result = ex.javaClass == c
            return result || !isCause && isException(ex.cause, true, c)
        }
        return false
    }

    private fun isHostUnavailableException(
        ex: Throwable?,
        isCause: Boolean = false
    ): Boolean {
        if (ex == null)
            return false

        val c = ex.javaClass
        return c == SSLException::class.java
                || c == UnknownHostException::class.java
                || c == SocketTimeoutException::class.java
                || c == ConnectException::class.java
                || !isCause && isHostUnavailableException(ex.cause, true)

    }

    private fun isTimeOutException(ex: Throwable?, isCause: Boolean = false): Boolean {
        if (ex != null) {
            val result = ex.javaClass == ConnectTimeoutException::class.java
            return result
                    || ex.javaClass == SocketTimeoutException::class.java
                    || ex.javaClass == SocketException::class.java && "recvfrom failed: ETIMEDOUT (Connection timed out)" == ex.message
                    || !isCause && isTimeOutException(ex.cause, true)
        }
        return false
    }

    /**
     * This is an ordinary nested class, not a companion object. Each instance implements ILog by
     * forwarding to the AppLog object.
     */
    class Companion : ILog {
        override fun e(ex: Throwable) {
            AppLog.e(ex)
        }

        override fun e(context: Context?, ex: Throwable) {
            AppLog.e(context, ex)
        }
    }
}
