/*
 * Lets the user type an address, shows matching suggestions from SelvaVioApi, and returns the
 * chosen address with the typed text. Keystrokes pass through an RxBinding stream that debounces
 * them and keeps only the newest request. Results refill the adapter, and tapping a row sets
 * selectedAddress and rewrites the field. Save returns both extras with RESULT_OK, close returns
 * RESULT_CANCELED, and all subscriptions stay in compositeDisposable until onDestroy.
 */
package ru.selvavio.menu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.brisarex.safelyDispose
import ru.selvavio.AppLog
import ru.selvavio.R
import ru.selvavio.api.SelvaVioApi
import ru.selvavio.api.model.PrestoAddressResponse
import ru.selvavio.databinding.ActivityAddressSelectorBinding

class AddressSelectorActivity: AppCompatActivity() {

    companion object {
        const val EXT_SELECTED_ADDRESS = "selected_address"
        const val EXT_SELECTED_ADDRESS_TEXT = "selected_address_text"
    }

    private lateinit var binding: ActivityAddressSelectorBinding
    /**
     * Stays null until a row is tapped, so Save may return only free text.
     */
    private var selectedAddress: PrestoAddressResponse? = null
    private var compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddressSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initSearchField()

        intent.extras?.let {
            val text = it.getString(EXT_SELECTED_ADDRESS_TEXT)
            text?.let {
                // skip(1) drops only the emission made on subscribe, so this prefill still passes
                // the debounce and starts a search when it is longer than 2 characters.
                binding.etSearch.setText(it)
                binding.etSearch.setSelection(it.length)
            }
        }
    }

    private fun initViews() {
        binding.ivClose.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        binding.btnSave.setOnClickListener {
            val intent = Intent().apply {
                putExtra(EXT_SELECTED_ADDRESS, selectedAddress)
                putExtra(EXT_SELECTED_ADDRESS_TEXT, binding.etSearch.text.toString())
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        binding.rvSuggestions.adapter = adapter
    }

    private val adapter = AddressAdapter({
        selectedAddress = it
        binding.etSearch.apply {
            var text = it.addressFull ?: ""
            // For example, addressFull 'X' becomes 'X, д. ' with the cursor at the end, and the
            // setText also feeds the text stream and starts a new search.
            if (!text.contains(", д. ")) text += ", д. "
            setText(text)
            setSelection(text.length)
        }
    })

    private fun initSearchField() {
        var subscriber: Disposable? = null
        // debounce waits until 300 ms pass without typing, and distinctUntilChanged skips a query
        // equal to the previous one.
        val disposable = RxTextView.textChanges(binding.etSearch)
            .skip(1)
            .debounce(300, TimeUnit.MILLISECONDS)
            .filter { it.length > 2 }
            .map { it.toString() }
            .distinctUntilChanged()
            .map {
                val text = getString(R.string.app_city) + " " + it
                // Disposing the previous request first lets only the newest query update the list,
                // so a slow older reply cannot overwrite newer suggestions.
                subscriber?.safelyDispose()
                val disposable = SelvaVioApi.getAddress(text)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ items ->
                        items?.let {
                            adapter.updateItems(it)
                        }
                    }) { error ->
                        AppLog.e(error)
                    }
                subscriber = disposable
                addToDisposable(disposable)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .subscribe()
        addToDisposable(disposable)
    }

    private fun addToDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the composite ends the text stream and the address requests.
        compositeDisposable.dispose()
    }
}
