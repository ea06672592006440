/*
 * Fetches menu data with a GET request to an API directory taken from a string resource, and
 * exposes the menu data kept by MenuRepository. Each getMenuData call builds a new Retrofit
 * service through a chain of builder getters, and its default arguments send the current locale
 * and a timestamp. The last three properties all read the same subject from MenuRepository.
 */
package ru.quaretia.service

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import java.io.File
import java.util.Date

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

import ru.brisarex.LocaleUtils
import ru.http.Http
import ru.quaretia.App
import ru.quaretia.MENU
import ru.quaretia.R
import ru.quaretia.model.MenuData
import ru.quaretia.repositories.MenuRepository

object ApiService {

    interface ApiService {
        companion object {
            /**
             * Computed once, when the companion is first used, as the parent path of the resource
             * value plus a trailing slash.
             */
            val SERVICE_ANDROID_ENDPOINT: String = File(App.instance.getString(R.string.selvavio_api)).parent + "/"
        }

        @GET("api.php?action=menu")
        fun getMenuData(@Query("lang")lang: String = LocaleUtils.currentLocationName(MENU.application),
                        @Query("_") time: Long=Date().time): Single<MenuData>
    }


    /**
     * A getter, so every access creates a new builder and nothing is shared between calls.
     */
    private val baseRetrofitBuilder: Retrofit.Builder
        get() = Retrofit.Builder()
                .client(Http.instance.client)
                .baseUrl(ApiService.SERVICE_ANDROID_ENDPOINT)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

    private val gsonRetrofitBuilder: Retrofit.Builder
        get() = baseRetrofitBuilder
                .addConverterFactory(GsonConverterFactory.create())

    private val gsonService: ApiService
        get() = gsonRetrofitBuilder.build().create<ApiService>(ApiService::class.java)

    fun getMenuData(): Single<MenuData> {
        return gsonService.getMenuData()
    }

    val currentMenuData get() = MenuRepository.instance.menuDataSubject.value

    val apiDataObservable get() = MenuRepository.instance.menuDataSubject

    val basketDataObservable get() = MenuRepository.instance.menuDataSubject


}
