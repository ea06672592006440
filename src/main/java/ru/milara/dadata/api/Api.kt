/*
 * Sends an address-suggestion query as a JSON POST to the DaData suggestions endpoint and returns
 * the parsed reply as an RxJava Single. getAddress checks the query length, builds an
 * AddressRequest asking for 20 suggestions, turns it into a JSON request body with Gson, and
 * passes it with a "Token " authorization header. The Retrofit service is built fresh on every
 * call from the shared Http client and the current endPoint.
 */
package ru.milara.dadata.api

import com.google.gson.Gson

import io.reactivex.Single

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

import ru.http.Http
import ru.milara.dadata.model.AddressRequest
import ru.milara.dadata.model.AddressResponse

object Api {
    interface DaDataService {
        companion object {
            const val SERVICE_ANDROID_ENDPOINT = "https://suggestions.dadata.ru"

            /**
             * Read each time createDaDataService runs, so reassigning it redirects later calls
             * without rebuilding anything.
             */
            var endPoint = SERVICE_ANDROID_ENDPOINT
        }

        @POST("/suggestions/api/4_1/rs/suggest/address")
        @Headers("Content-Type: application/json", "Accept: application/json")
        fun getAddress(
            @Header("Authorization") auth: String,
            @Body request: RequestBody
        ): Single<AddressResponse>

    }

    private fun createDaDataService() = Retrofit.Builder().client(Http.instance.client)
        .baseUrl(DaDataService.endPoint)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(DaDataService::class.java)

    fun getAddress(token: String, address: String): Single<AddressResponse> {
        // Throws synchronously before any Single exists, so callers must catch this rather than
        // expect it in onError.
        if (address.length > 300)
            throw IllegalArgumentException("Длина запроса (параметр query) — не более 300 символов.")
        val request = AddressRequest().apply {
            query = address
            count = 20
        }

        val requestBody =
            RequestBody.create("application/json".toMediaTypeOrNull(), Gson().toJson(request))
        return createDaDataService().getAddress("Token $token", requestBody)

    }
}
