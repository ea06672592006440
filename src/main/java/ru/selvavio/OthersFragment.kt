/*
 * Shows a screen of four rows. Two rows open web pages in an in-app browser fragment, one shares
 * text fetched from the API, and one opens a rating page in an external viewer. onViewCreated
 * routes all four rows to onClick, which picks a URL for the browser rows and otherwise falls back
 * to the share and rate actions. The share request runs through RxJava and is held in
 * compositeDisposable, which onDestroy disposes so that no result is delivered after the fragment
 * is destroyed.
 */
package ru.selvavio

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.databinding.DataBindingUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import ru.braretro.BaseFragment
import ru.selvavio.api.SelvaVioApi
import ru.selvavio.browser.AppBrowserFragment
import ru.selvavio.databinding.FragmentOthersBinding

class OthersFragment : BaseFragment(), View.OnClickListener {

  /**
   * Holds the share request so that onDestroy can cancel it.
   */
  private var compositeDisposable = CompositeDisposable()

  private fun restoreState() {
    setSupportActionBarText("Ещё")
    setSupportActionIcon(R.drawable.ic_bar_other_active)
    (activity as AppCompatActivity).supportActionBar?.setHomeButtonEnabled(false)
    (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so the action bar shows this screen's title and icon again whenever it
    // becomes active, for example after popping back from the browser fragment.
    restoreState()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    DataBindingUtil.inflate<FragmentOthersBinding>(inflater, R.layout.fragment_others, container, false).root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // this.view is the view just returned by onCreateView, so the !! holds here.
    this.view!!.findViewById<View>(R.id.feedback_view).setOnClickListener(this)
    this.view!!.findViewById<View>(R.id.about_view).setOnClickListener(this)
    this.view!!.findViewById<View>(R.id.share_view).setOnClickListener(this)
    this.view!!.findViewById<View>(R.id.rate_view).setOnClickListener(this)
  }


  override fun onClick(v: View?) {
    // Appended as the query string to every URL this screen opens.
    val httpParams = AppPrefs.httpParams
    when(v?.id) {
      R.id.feedback_view -> "https://restaurant.example/admin/frames/feedback.php?${httpParams}"
      R.id.about_view -> "https://restaurant.example/admin/frames/about.php?${httpParams}"
      else -> null
    }?.let { httpUrl ->
      (v as ViewGroup).children.first { it is TextView }.let {
        // The clicked row must be a ViewGroup with a TextView child; first throws otherwise. The
        // first TextView's text becomes the browser title.
        AppBrowserFragment.newInstance((it as TextView).text.toString(), httpUrl).let {
          // The row's view id, as a string, names the back stack entry, so Back returns to this
          // screen.
          fragmentManager?.beginTransaction()?.replace(R.id.fragment_container, it)?.addToBackStack(v.id.toString())?.commit()
        }
      }
    } ?: run {
      // Also reached when a browser row's transaction chain yields null, for example with no
      // fragmentManager; those ids fall to else and nothing happens.
      when(v?.id) {
        R.id.share_view -> {
          shareInfo()
        }
        R.id.rate_view -> {
          // Hands the URL to whatever app handles ACTION_VIEW for it.
          startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://restaurant.example/app.php?${httpParams}")))
        }
        else -> null
      }
    }
  }

  private fun addToDisposable(disposable: Disposable?) {
    // Null disposables are ignored.
    disposable?.let {
      compositeDisposable.add(disposable)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    compositeDisposable.dispose()
  }

  private fun shareInfo() {

    // The request runs on the io scheduler and the result is handled on the main thread, where
    // startActivity may be called. Errors go to AppLog.e with the activity.
    addToDisposable(SelvaVioApi.getShareText()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {response ->
          Intent().also{intent ->
            intent.action = Intent.ACTION_SEND
            // The response's share_text becomes the shared plain text, offered to any app that
            // handles ACTION_SEND for text/plain.
            intent.putExtra(Intent.EXTRA_TEXT, response.share_text)
            intent.type = "text/plain"
            startActivity(intent)
          }
        },
        {error ->
          AppLog.e(activity, error)
        }
      ))
  }
}
