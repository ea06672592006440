/*
 * Callbacks for loading state and completed payments in the payment WebView.
 */
package ru.selvavio

interface PaymentWebViewListener {
    fun setLoading(loading: Boolean)
    fun onPaymentResult(bankOrderId: String)
}
