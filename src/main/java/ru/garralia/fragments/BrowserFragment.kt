/*
 * Shows a web page in a WebView inside a swipe-refresh layout. The page is either fetched by
 * Http.loadWithCache and injected as HTML, or loaded directly with saved form values appended as a
 * query string. onCreate picks the URL, onCreateView configures the WebView and its clients, and
 * onActivityCreated calls onRefresh for the first load. setCurrentUrl records each URL in
 * mCachedHistory, which onBackPressed walks back through in cache mode after any popup WebView and
 * the WebView's own history. The fragment passes itself to the web view client, chrome client and
 * JavaScript interface, so they call back into it through the interfaces it implements.
 */
package ru.garralia.fragments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast

import androidx.core.util.Pair
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.io.IOException
import java.net.URLEncoder

import ru.garralia.App
import ru.garralia.AppLog
import ru.garralia.BROWSER
import ru.garralia.BrowserWebChromeClient
import ru.garralia.BrowserWebViewClient
import ru.garralia.HtmlOutInterface
import ru.garralia.R
import ru.brisarex.AppWebView
import ru.brisarex.ReourcesUtils
import ru.braretro.BaseFragment
import ru.braretro.IBackButtonSupportFragment
import ru.http.Http

open class BrowserFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, IHtmlOutInterface,
        BrowserWebViewClient.IBrowserClientListener, IBackButtonSupportFragment {
    private var mWebView: AppWebView? = null
    private var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Pending file chooser callback. It is answered and cleared in onActivityResult, or answered
     * with null and replaced when a new chooser opens.
     */
    private var mUploadMessage: ValueCallback<Array<Uri>>? = null
    /**
     * Window opened by the page. While it is non-null, back presses go to it first.
     */
    private var popupWebView: WebView? = null
    /**
     * Current page URL. It changes only through setCurrentUrl, so an empty value never overwrites
     * it.
     */
    protected var url: String? = null
        private set
    private var mWebViewContainer: ViewGroup? = null

    /**
     * URLs in load order. A URL equal to the last entry is not added again.
     */
    private val mCachedHistory = ArrayList<String>()
    /**
     * URL taken from the arguments and never from restored state. targetUrlHost is derived from
     * it.
     */
    private var mOriginalUrl: String? = null

    protected open fun getWebViewBackgroundColorResId(): Int {
        return android.R.color.transparent
    }

    /**
     * Returning false makes onRefresh load the URL directly, with the stored form values appended.
     */
    protected open fun usingCache(): Boolean {
        return true
    }

    /**
     * Query string stored by saveFormValues, or an empty string if none was saved.
     */
    private val formValues: String
        get() {
            val result = PreferenceManager.getDefaultSharedPreferences(App.instance)
                    .getString("ReserveValues", "")
            return result?: ""
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = this.arguments
        if (args != null) {
            mOriginalUrl = args.getString(URL_KEY, "")
        }
        // Saved state wins over the arguments, so a recreated fragment reopens the page the user
        // last reached. An empty value is ignored by setCurrentUrl.
        setCurrentUrl((savedInstanceState ?: args ?: Bundle()).getString(URL_KEY, ""))
        this.setHasOptionsMenu(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (null == this.mUploadMessage) {
                return
            }
            // A cancelled chooser or a missing intent gives a null result.
            val result: Uri? = if (data == null || resultCode != Activity.RESULT_OK) null else data.data

            if (result != null) {
                mUploadMessage?.onReceiveValue(arrayOf(result))
            } else {
                // Null tells the WebView the selection was cancelled. The callback is cleared
                // afterwards so it is answered only once.
                mUploadMessage?.onReceiveValue(null)
            }
            this.mUploadMessage = null
        }
    }

    override fun onShowFileChooser(webView: WebView?,
                                   filePathCallback: ValueCallback<Array<Uri>>?,
                                   fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        // Double check that we don't have any existing callbacks
        if (mUploadMessage != null) {
            // The previous callback is answered with null before it is replaced, so the earlier
            // request does not hang.
            mUploadMessage?.onReceiveValue(null)
            mUploadMessage = null
        }
        mUploadMessage = filePathCallback

        val intent = when {
            // From Lollipop the intent comes from the page's chooser parameters. Older versions
            // get a generic openable-content picker.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ->
                fileChooserParams?.createIntent()

            else ->
                Intent(Intent.ACTION_GET_CONTENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "file/*"
                }
        }
        try {
            startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE)
            return true
        } catch (e: ActivityNotFoundException) {
            // Cleared so a later result is ignored. Returning false tells the WebView that the
            // callback will not be invoked.
            mUploadMessage = null
            activity!!.applicationContext.let {
                Toast.makeText(it, "Cannot Open File Chooser", Toast.LENGTH_LONG).show()
            }
            return false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate when the fragment is recreated.
        outState.putString(URL_KEY, this.url)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes items other parts of the app added to the shared menu, so this screen shows
        // none.
        menu.clear()
    }

    protected open fun getViewResId(): Int {
        return R.layout.fragment_web_reservation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getViewResId(), container, false)
        mWebViewContainer = view.findViewById(R.id.webview_frame)
        mSwipeRefreshLayout = view.findViewById(R.id.refresh)
        mSwipeRefreshLayout?.apply {
            setOnRefreshListener(this@BrowserFragment)
            // Pull-to-refresh is disabled. The layout serves only as a progress indicator driven
            // by setLoading.
            isEnabled = false
        }
        mWebView = view.findViewById(R.id.webview)
        mWebView!!.setBackgroundColor(ReourcesUtils.getColor(getContext(), getWebViewBackgroundColorResId()))
        // Shows a blank transparent page until the first real load, so the background color set
        // above is what appears.
        loadEmptyPage()

        mWebView?.settings?.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            // Bypasses the WebView's own cache. Caching, when enabled, is done by
            // Http.loadWithCache instead.
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            allowContentAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            databaseEnabled = true
            domStorageEnabled = true
            setEnableSmoothTransition(true)
            setSupportZoom(true)
            javaScriptEnabled = true

            // Pages can call the methods of HtmlOutInterface through the JavaScript name
            // HtmlOutInterface.
            mWebView?.addJavascriptInterface(HtmlOutInterface(this@BrowserFragment), "HtmlOutInterface")
            mWebView?.webViewClient = BROWSER.factory.newBrowserWebViewClient(this@BrowserFragment)

            mWebView?.webChromeClient = BrowserWebChromeClient(this@BrowserFragment)
            CookieManager.getInstance().setAcceptCookie(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true)
            }
        }
        return view
    }

    override fun setLoading(loading: Boolean) {
        try {
            if (activity == null) return

            mSwipeRefreshLayout?.let {
                // The change is posted to the view's message queue, so setLoading can be called
                // from any thread.
                it.post {
                    it.isRefreshing = loading
                }
            }
        } catch (throwable: Throwable) {
            Log.e("TAG", throwable.toString())
        }
    }

    override fun loadEmptyPage() {
        mWebView!!.loadData("<html><head></head><body style=\"background-color: transparent;\"></body></html>",
                "text/html", "UTF-8")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The first load happens here, after the view exists and the URL has been set in onCreate.
        onRefresh()
    }

    override fun onRefresh() {
        if (!TextUtils.isEmpty(url)) {
            if (usingCache()) {
                loadWithCache(url!!)
            } else {
                setLoading(true)

                var formValuesTmp = formValues
                if (!TextUtils.isEmpty(formValuesTmp)) {
                    formValuesTmp = if (url!!.contains("?"))
                        "&$formValuesTmp"
                    else
                        "?$formValuesTmp"
                }
                mWebView!!.loadUrl(url!! + formValuesTmp)
            }
        }
    }

    override fun loadUrl(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            // onRefresh reads the url field, so the field must be set first.
            setCurrentUrl(url)
            onRefresh()
        }
    }

    private fun loadWithCache(url: String) {
        if (TextUtils.isEmpty(url)) return

        setLoading(true)

        // WebView calls must run on the main thread, so the callbacks post their work through this
        // handler.
        val mainHandler = Handler(getContext().mainLooper)
        Http.getInstance().loadWithCache(getContext(), url, object : Http.PageLoadCallback {
            override fun onFailure(e: IOException) {
                setLoading(false)
                mainHandler.post { AppLog.e(activity, e) }
            }

            override fun onResponse(page: String?) {
                setLoading(false)
                // The URL is the base, so relative links in the fetched HTML resolve against it. A
                // null body loads an empty page.
                mainHandler.post { mWebView!!.loadDataWithBaseURL(url, page?: "", "text/html", "UTF-8", null) }
            }
        })
    }

    override fun setCurrentUrl(value: String?) {
        if (TextUtils.isEmpty(value)) return

        url = value!!
        // Only the last entry is compared. A, B, A keeps all three entries, but A, A keeps one.
        if (mCachedHistory.size == 0 || mCachedHistory[mCachedHistory.size - 1] != value) {
            mCachedHistory.add(value)
        }
    }

    override fun createPopupWebView(): WebView? {
        // A new WebView replaces any previous reference. The caller places it into the container
        // returned by getPopupWebViewContainer.
        popupWebView = WebView(getContext())
        return popupWebView
    }

    override fun getPopupWebView(): WebView? {
        return popupWebView
    }

    override fun setPopupWebView(view: WebView) {
        this.popupWebView = view
    }

    override fun getPopupWebViewContainer(): ViewGroup? {
        return mWebViewContainer
    }

    override val targetUrlHost: String
        get() {
            // Throws when the original URL is missing or has no host, for example when the
            // fragment was created without a URL argument.
            return Uri.parse(mOriginalUrl).host!!
        }

    override fun saveFormValues(values: List<Pair<String, String>>) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
        val sb = StringBuilder()
        // Each name and value is URL-encoded. The pairs ("name","A B") and ("d","1&2") give
        // "name=A+B&d=1%262".
        for (value in values) {
            if (sb.isNotEmpty()) sb.append('&')
            sb.append(URLEncoder.encode(value.first, "UTF-8")).append('=').append(URLEncoder.encode(value.second, "UTF-8"))
        }
        preferences.edit().putString("ReserveValues", sb.toString()).apply()
    }

    override fun getContext(): Context {
        // Throws instead of returning null once the fragment is detached from its activity.
        return activity
                ?: throw NullPointerException("null cannot be cast to non-null type android.content.Context")
    }

    override fun onBackPressed(): Boolean {
        // A popup always consumes the back press. It either steps back in its own history or is
        // hidden, removed from the container and released.
        popupWebView?.let{
            if(it.canGoBack()) {
                it.goBack()
            }
            else {
                it.visibility = View.GONE
                mWebViewContainer!!.removeView(popupWebView)
                popupWebView = null
            }
            return true
        }

        val container = SparseArray<Parcelable>()
        mWebView!!.saveHierarchyState(container)
        // The WebView's own history is used only when its saved hierarchy state holds more than
        // one entry.
        if (mWebView!!.canGoBack() && container.size() > 1) {
            mWebView!!.goBack()
            return true
        }

        // With history [A, B, C], lastUrl is B. Both C and B are removed, leaving [A], and
        // loadUrl(B) makes it [A, B].
        if (usingCache() && mCachedHistory.size > 1) {
            val lastUrl = mCachedHistory[mCachedHistory.size - 2]
            // loadUrl adds the target entry back to the history
            mCachedHistory.removeAt(mCachedHistory.size - 1)
            mCachedHistory.removeAt(mCachedHistory.size - 1)
            loadUrl(lastUrl)
            return true
        }
        // False lets the host activity handle the back press.
        return false
    }

    override fun getUniqueName(): String {
        return "WebReservationFragment"
    }

    companion object {
        private const val FILE_CHOOSER_REQUEST_CODE = 1
        const val URL_KEY = "URL_KEY"

        fun newInstance(title: String?, url: String?): BrowserFragment {
            val args = Bundle()
            // A null URL or title is left out of the arguments. With no URL, onCreate gets an
            // empty string and nothing loads.
            if (url != null) args.putString(URL_KEY, url)
            if (title != null) args.putString(TITLE_KEY, title)
            val fragment = BrowserFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
