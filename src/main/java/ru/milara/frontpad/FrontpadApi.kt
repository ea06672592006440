/*
 * Wraps form-encoded POST calls to the Frontpad API for client lookup, order creation and order
 * status, each returned as an RxJava Single. Each public function builds a new Retrofit service
 * from the shared Http client and the current endPoint, then forwards the secret and its own
 * arguments. newOrder unpacks an OrderRequest into separate form fields. getErrorMessage turns
 * known error codes into Russian user-facing text.
 */
package ru.milara.frontpad

import io.reactivex.Single

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import ru.http.Http
import ru.milara.frontpad.model.ClientInfoResponse
import ru.milara.frontpad.model.OrderRequest
import ru.milara.frontpad.model.OrderResponse
import ru.milara.frontpad.model.OrderStatusResponse

object FrontpadApi {
    interface FrontpadService {
        companion object {
            const val SERVICE_ANDROID_ENDPOINT = "https://app.frontpad.ru/api/"

            /**
             * Read on each createDataService call; Retrofit needs the base URL to end in "/" so
             * that relative paths such as "index.php?get_client" resolve under the api directory.
             */
            var endPoint = SERVICE_ANDROID_ENDPOINT
        }


        /**
         * The action travels as a bare query key in the URL, while the secret and every other
         * parameter go in the form body.
         */
        @POST("index.php?get_client")
        @FormUrlEncoded
        fun getClient(
            @Field("secret") secret: String,
            @Field("client_phone") clientPhone: String
        ): Single<ClientInfoResponse>

        @POST("index.php?new_order")
        @FormUrlEncoded
        fun newOrder(@Field("secret") secret: String,
                     @Field("product[]") product:List<String>,
                     @Field("product_kol[]") productKol:List<Int>,
                     @Field("sale") sale:Int?,
                     @Field("sale_amount") saleAmount:Double?,
                     @Field("name") name:String?,
                     @Field("phone") phone:String?,
                     @Field("street") street:String?,
                     @Field("home") house:String?,
                     @Field("pod") entrance:String?,
                     @Field("et") floor:String?,
                     @Field("apart") apartment:String?,
                     @Field("pay") pay:String?,
                     @Field("descr") comment:String?):Single<OrderResponse>

        @POST("index.php?get_status")
        @FormUrlEncoded
        fun getOrderStatus(
            @Field("secret") secret: String,
            @Field("order_id") orderId: String
        ): Single<OrderStatusResponse>
    }

    private fun createDataService() = Retrofit.Builder().client(Http.instance.client)
        .baseUrl(FrontpadService.endPoint)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(FrontpadService::class.java)

    fun newOrder(secret: String, orderRequest: OrderRequest):Single<OrderResponse>{
        // Arguments are positional and must follow the parameter order of
        // FrontpadService.newOrder; many neighbouring parameters are String?, so a swap would
        // still compile.
        return createDataService().newOrder(secret,orderRequest.product,orderRequest.product_kol,orderRequest.sale,orderRequest.sale_amount,orderRequest.name,orderRequest.phone,orderRequest.street,orderRequest.house,orderRequest.entrance,orderRequest.floor,orderRequest.apartment,orderRequest.pay,orderRequest.comment)

    }

    fun getClient(secret: String, phone: String): Single<ClientInfoResponse> =
        createDataService().getClient(secret, phone)

    fun getOrderStatus(secret: String, orderId: String): Single<OrderStatusResponse> =
        createDataService().getOrderStatus(secret, orderId)

    /**
     * Unknown codes, and null, are returned unchanged, so the result is null only when error is
     * null: "api_off" becomes "API выключен", while "foo" stays "foo".
     */
    fun getErrorMessage(error:String?):String? = when(error){
        "invalid_product_keys"->"неверный массив товаров"
        "requests_limit"->"Превышено количество обращение к API"
        "invalid_plant"->"На текущем тарифе API недоступен"
        "api_off"->"API выключен"
        "invalid_secret"->"Неверный секрет"
        "cash_close"->"ЗАКАЗЫ ПРИНИМАЮТСЯ С 9:00 ПО 0:00"

        else->error
    }
}
