/*
 * Small Retrofit client for two payment-gateway GET calls, each returned as an RxJava 2 Single.
 * Each public method builds a fresh service on the shared Http client, using whatever
 * Service.endPoint holds at that moment. Fixed currency and language parameters sit in each path
 * next to the @Query ones. registerOrder checks which authentication style was given before any
 * request is built.
 */
package ru.milara.sberbank

import io.reactivex.Single

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

import ru.http.Http
import ru.milara.sberbank.model.OrderStatusExtendedResponse
import ru.milara.sberbank.model.RegisterOrderResponse

object SberBankApi {

    interface Service {
        companion object {
            private const val ENDPOINT = "https://securepayments.sberbank.ru/payment/"
            private const val TEST_ENDPOINT = "https://3dsec.sberbank.ru/payment/"

            /**
             * Public and mutable, so the base URL can be switched, for example to TEST_ENDPOINT.
             * It is read in each createService call, so a change affects only requests built
             * afterwards.
             */
            var endPoint = ENDPOINT
        }

        @GET("rest/getOrderStatusExtended.do?currency=643&language=ru")
        fun getOrderStatusExtended(@Query("userName") userName: String,
                                   @Query("password") password: String,
                                   @Query("orderId") orderId: String?,
                                   @Query("orderNumber") orderNumber: String): Single<OrderStatusExtendedResponse>

        @GET("rest/register.do?currency=643&language=ru")
        fun registerOrder(@Query("amount") amount: Int,
                          @Query("orderNumber") orderNumber: String,
                          @Query("token") token: String?,
                          @Query("userName") userName: String?,
                          @Query("password") password: String?,
                          @Query("description") description: String?,
                          @Query("returnUrl") returnUrl: String): Single<RegisterOrderResponse>

    }


    /**
     * Builds a new Retrofit instance on every call instead of caching one, which is how endPoint
     * changes take effect.
     */
    private fun createService(): Service =
            Retrofit.Builder()
                    .client(Http.instance.client)
                    .baseUrl(Service.endPoint)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Service::class.java)

    fun registerOrder(amount: Int,
                      orderNumber: String,
                      token: String? = null,
                      userName: String? = null,
                      password: String? = null,
                      description: String? = null,
                      returnUrl: String): Single<RegisterOrderResponse> {
        // Only token and userName are inspected. With token="t" and userName=null the call goes
        // ahead; both null or both set throws before any request.
        if (token == null && userName == null) throw IllegalArgumentException("необходимо задать token или username и password")
        if (token != null && userName != null) throw IllegalArgumentException("необходимо задать token ИЛИ username и password")

        return createService()
                .registerOrder(amount, orderNumber, token, userName, password, description, returnUrl)
    }

    fun getOrderStatusExtended(userName: String,
                               password: String,
                               orderNumber: String): Single<OrderStatusExtendedResponse> {
        // orderId goes in as null, and Retrofit omits null @Query values, so the lookup is by
        // orderNumber alone.
        return createService()
                .getOrderStatusExtended(userName, password, null, orderNumber)
    }
}
