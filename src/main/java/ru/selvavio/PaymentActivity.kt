/*
 * Runs an online payment for one order in a WebView. It loads the payment API URL with the order
 * number and amount, shows a progress view while pages load, and reacts to a payment result
 * reported through PaymentWebViewClient. Order number and amount come from the launching intent on
 * first creation and from the saved state after recreation; the order is registered only in the
 * first case. On success a dialog is shown.
 */
package ru.selvavio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import ru.brisarex.AppWebView

class PaymentActivity : AppCompatActivity() {
  private var orderNumber = ""
  /**
   * Whole units only: the Double passed in is truncated toward zero, so 1499.99 becomes 1499.
   */
  private var amount = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_payment)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeButtonEnabled(true)
    findViewById<AppWebView>(R.id.webview).let {
      it.settings.javaScriptEnabled = true
      it.settings.domStorageEnabled = true
      it.settings.builtInZoomControls = true
      it.settings.displayZoomControls = false
      it.settings.loadWithOverviewMode = true
      it.settings.useWideViewPort = true
      it.webChromeClient = PaymentWebChromeClient()
      it.webViewClient = PaymentWebViewClient(object : PaymentWebViewListener {
        override fun setLoading(loading: Boolean) {
          // The nullable lookup makes a missing progress view a no-op.
          findViewById<View?>(R.id.progressView)?.visibility = if(loading) View.VISIBLE else View.GONE
        }

        // Closing the dialog, by OK or otherwise, opens the history screen in MainActivity and
        // closes the payment screen.
        override fun onPaymentResult(bankOrderId: String) {
          AlertDialog.Builder(this@PaymentActivity)
              .setTitle("Заказ $orderNumber успешно оплачен")
              .setMessage("Ожидайте звонка оператора для подтверждения")
              .setOnDismissListener {
                finish()
                showResultActivity()
              }
              .setPositiveButton("OK", null)
              .create().show()
        }
      })
    }

    // After recreation the values come back from the bundle and registerOrder is not called again.
    if(savedInstanceState != null) {
      orderNumber = savedInstanceState.getString(ORDER_NUMBER_KEY, orderNumber)
      amount = savedInstanceState.getDouble(AMOUNT_KEY, amount.toDouble()).toInt()
    } else {
      intent?.let {
        orderNumber = it.getStringExtra(ORDER_NUMBER_KEY) ?: ""
        // The extra must have been put as a Double, as startActivity does; otherwise
        // getDoubleExtra returns the default.
        amount = it.getDoubleExtra(AMOUNT_KEY, amount.toDouble()).toInt()
        registerOrder()
      }
    }
  }

  private fun showResultActivity() {
    // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set; Android
    // requires it when an activity is started from a non-activity context.
    Intent(this.application, MainActivity::class.java).run {
      putExtra("FRAGMENT_KEY", "HISTORY_FRAGMENT_KEY")
      setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
          or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
      this@PaymentActivity.application.startActivity(this)
    }
  }

  /**
   * Wraps the base context with ViewPump so its inflation handling applies to this activity's
   * views.
   */
  override fun attachBaseContext(newBase: Context) = super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))

  private fun registerOrder() {
    // For example, orderNumber "A12" and amount 1499 give the selvavio_api string followed by
    // ?action=onlinePay&orderNumber=A12&amount=1499.
    findViewById<AppWebView?>(R.id.webview)
        ?.loadUrl("${App.instance.getString(R.string.selvavio_api)}?action=onlinePay&orderNumber=${orderNumber}&amount=${amount}")
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putString(ORDER_NUMBER_KEY, orderNumber)
    // Stored as a Double to match how onCreate reads it back.
    outState.putDouble(AMOUNT_KEY, amount.toDouble())
  }

  companion object {
    val returnUrl by lazy { "https://restaurant.example/app.php?action=closeFrames" }
    private const val ORDER_NUMBER_KEY = "ORDER_NUMBER_KEY"
    private const val AMOUNT_KEY = "AMOUNT_KEY"

    /**
     * Callers pass the order number and sum; the sum travels as a Double extra and is truncated to
     * an Int when the activity reads it.
     */
    fun startActivity(context: Activity, orderNumber: String, sum: Double) {
      Intent(context, PaymentActivity::class.java).apply {
        putExtra(ORDER_NUMBER_KEY, orderNumber)
        putExtra(AMOUNT_KEY, sum)
        context.startActivity(this)
      }
    }
  }

}
