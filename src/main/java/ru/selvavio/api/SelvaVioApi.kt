/*
 * Wraps a restaurant backend's HTTP API for the Android app. Retrofit interfaces declare the
 * endpoints as RxJava `Single`s, and the object's methods build a fresh Retrofit service on each
 * call and forward their arguments, adding a device id or a stored DJ password where needed. The
 * generic `find`, `save` and `delete` functions instead post JSON form fields through the `Http`
 * singleton and block until the reply arrives. All of this shares one piece of state, the weakly
 * held `Application`. `init` must store it before anything else runs, because the base URL is read
 * from a string resource through it.
 */
package ru.selvavio.api

import android.app.Application

import androidx.core.util.Pair

import com.google.gson.Gson

import io.reactivex.Single

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import ru.brisarex.AppJSONObject
import ru.brisarex.DeviceUtils
import ru.brisarex.exceptions.HttpException
import ru.http.Http
import ru.selvavio.api.model.ApiItem
import ru.selvavio.api.model.AuthResponse
import ru.selvavio.api.model.CheckSmsResponse
import ru.selvavio.api.model.CouponResponse
import ru.selvavio.api.model.SelvaVioResponse
import ru.selvavio.api.model.Location
import ru.selvavio.api.model.MenuDeliveryResponse
import ru.selvavio.api.model.NotifyResponse
import ru.selvavio.api.model.OrderBonusesInfo
import ru.selvavio.api.model.OrdersResponse
import ru.selvavio.api.model.OrdersStatusesBody
import ru.selvavio.api.model.PickupPoint
import ru.selvavio.api.model.PrestoAddressResponse
import ru.selvavio.api.model.RegisterResponse
import ru.selvavio.api.model.RequestSongItem
import ru.selvavio.api.model.SendOrderRequest
import ru.selvavio.api.model.SendOrdersResponse
import ru.selvavio.api.model.ShareResponse
import ru.selvavio.api.model.SongResponse
import ru.selvavio.api.model.SongsRequest
import ru.selvavio.api.model.SongsResponse
import ru.selvavio.api.model.TableResponse
import ru.selvavio.api.model.TablesResponse
import ru.selvavio.api.model.UserInfoResponse
import ru.selvavio.api.model.WorkTimeResponse
import ru.selvavio.restaurant.R

object SelvaVioApi {
    /**
     * Held weakly, so this object does not keep the Application alive; it stays null until `init`
     * runs.
     */
    private var sApplication: WeakReference<Application>? = null

    /**
     * Throws NullPointerException if `init` was never called or the Application has been
     * collected; every endpoint method and the service companion read through here.
     */
    val application: Application
        get() = sApplication!!.get()!!

    @Throws(IOException::class)
    fun init(app: Application) {
        // Must run before the first touch of `SelvaVioService`, because its companion reads
        // `application` when it is initialized.
        SelvaVioApi.sApplication = WeakReference(app)
    }

    interface SelvaVioService {
        companion object {
            /**
             * Computed once, on first access to the companion. `File.parent` drops the last path
             * segment, and the appended slash is what Retrofit requires of a base URL. For
             * example, a resource value of "a/b/api.php" becomes "a/b/".
             */
            val SERVICE_ANDROID_ENDPOINT = File(application.getString(R.string.selvavio_api)).parent + "/"
        }

        /**
         * Form-encoded, so these fields travel in the POST body rather than the query string.
         */
        @FormUrlEncoded
        @POST("api.php?action=register")
        fun register(@Field("token") token: String,
                     @Field("name") name: String?,
                     @Field("promocode") promocode: String?): Single<RegisterResponse>

        @GET("api.php?action=request_sms_code")
        fun sendSmsCode(@Query("phone") phone: String,
                        @Query("device_id") deviceId: String? = null): Single<SelvaVioResponse>

        @GET("api.php?action=check_sms_code")
        fun checkSmsCode(@Query("token") token: String,
                         @Query("code") code: String): Single<CheckSmsResponse>

        /**
         * The two wrappers below fill only one of `tableNum` and `djPassword` and pass null for
         * the other, so only one of them reaches the server.
         */
        @GET("api.php?action=disconnect_device")
        fun disconnectDevice(@Query("device_id") deviceId: String, @Query("table_num") tableNum: String?,
                             @Query("dj_password") djPassword: String?): Single<TablesResponse>

        @GET("api.php?action=change_table")
        fun changeTable(@Query("device_id") deviceId: String, @Query("table_num") tableNum: String): Single<TableResponse>

        @GET("api.php?action=user_info")
        fun userInfo(@Query("token") token: String): Single<UserInfoResponse>

        @GET("api.php?action=get_table")
        fun getTable(@Query("device_id") deviceId: String, @Query("table_num") tableNum: String): Single<TableResponse>

        /**
         * `executed` is sent as "true" or "false", or omitted when null.
         */
        @GET("api.php?action=songs_list")
        fun getSongsList(@Query("device_id") deviceId: String, @Query("table_num") tableNum: String?,
                         @Query("dj_password") djPassword: String?, @Query("executed") executed: Boolean?): Single<SongsResponse>

        /**
         * The body arrives already serialized; `saveSongs` builds it, so the Gson converter is not
         * involved.
         */
        @POST("api.php?action=save_songs")
        fun saveSongs(@Query("device_id") deviceId: String, @Query("table_num") tableNum: String?,
                      @Query("dj_password") djPassword: String?, @Body songs: RequestBody): Single<SongsResponse>

        @GET("api.php?action=delivery")
        fun getMenuDelivery(@Query("token") token: String?, @Query("device_id") device_id: String): Single<MenuDeliveryResponse>

        @GET("api.php?action=alerts")
        fun alerts(): Single<NotifyResponse>

        @GET("api.php?action=order_done")
        fun orderDone(@Query("token") token: String?, @Query("device_id") device_id: String,
                      @Query("name") name: String, @Query("phone") phone: String,
                      @Query("amount") amount: Double?, @Query("off_bonuses") offBonuses: Double?): Single<MenuDeliveryResponse>

        @GET("api.php?action=locations")
        fun locations(): Single<List<Location>>

        @GET("api.php?action=points")
        fun pickupPoints(): Single<List<PickupPoint>>

        @GET("api.php?action=worktime")
        fun worktime(): Single<WorkTimeResponse>

        @GET("api.php?action=share")
        fun share(): Single<ShareResponse>

        /**
         * Same action as `sendOrders`, but every value is a form field. The `product[]` list is
         * expanded by Retrofit into one repeated field per entry.
         */
        @FormUrlEncoded
        @POST("api.php?action=sendorders2")
        fun sendOrdersOld(@Field("token") token: String?,
                       @Field("secret") secret: String?,
                       @Field("name") name: String?,
                       @Field("phone") phone: String?,
                       @Field("location") location: String?,
                       @Field("street") street: String?,
                       @Field("home") home: String?,
                       @Field("housing") housing: String?,
                       @Field("entrance") entrance: String?,
                       @Field("doorphone") doorphone: String?,
                       @Field("floor") floor: String?,
                       @Field("apart") apart: String?,
                       @Field("type") type: Int?,
                       @Field("point") point: String?,
                       @Field("pointID") pointId: String?,
                       @Field("payment") payment: String?,
                       @Field("comment") comment: String?,
                       @Field("off_bonuses") bonusesMinus: Double?,
                       @Field("orderCost") orderCost: Double?,
                       @Field("deliveryCost") deliveryCost: Double?,
                       @Field("product[]") product: ArrayList<String>?,
                          @Field("couponName") couponName: String? = null,
                          @Field("couponDiscount") couponDiscount: Double? = null): Single<SendOrdersResponse>

        /**
         * Here the token and secret go in the query string, while the Gson converter serializes
         * the whole `SendOrderRequest` as the JSON body.
         */
        @POST("api.php?action=sendorders2")
        fun sendOrders(@Query("token") token: String?,
                          @Query("secret") secret: String?,
                          @Body body: SendOrderRequest): Single<SendOrdersResponse>

        @GET("api.php?action=getUserOrders")
        fun getOrders(@Query("token") token: String?, @Query("device_id") device_id: String): Single<OrdersResponse>

        /**
         * The caller supplies a prebuilt JSON body; see `getOrdersStatuses`.
         */
        @POST("api.php?action=getOrdersStatuses")
        fun getOrdersStatuses(@Body postBody: RequestBody): Single<OrdersResponse>

        @GET("api.php?action=order_bonuses_info")
        fun orderBonusesInfo(): Single<OrderBonusesInfo>

        @GET("api.php?action=coupon")
        fun checkCoupon(@Query("name") coupon: String, @Query("ammount") amount: Double): Single<CouponResponse>

        @GET("api.php?action=presto_address_list")
        fun getAddress(@Query("entered_address") address: String): Single<List<PrestoAddressResponse>>

        /**
         * The one endpoint outside api.php, resolved directly under the base directory.
         */
        @GET("notify.php")
        fun getNotify(): Single<NotifyResponse>

    }

    /**
     * Has no fixed base URL; `createAlexService` supplies one per call, and these relative paths
     * resolve against it.
     */
    interface AlexService {
        @GET("auth.php")
        fun sendAuth(
                @Query("client") client: String,
                @Query("phone") phone: String,
        ): Single<AuthResponse>

        @GET("song.php")
        fun sendSongRequest(
                @Query("client") client: String,
                @Query("phone") phone: String,
                @Query("song") song: String,
        ): Single<SongResponse>
    }

    /**
     * The getter builds a new Retrofit instance and proxy on every access, with nothing cached.
     * Each call through it therefore pays that cost, and all of them share the OkHttp client held
     * by the `Http` singleton.
     */
    private val selvaVioService: SelvaVioService
        get() {
            val retrofit = Retrofit.Builder()
                    .client(Http.getInstance().client)
                    .baseUrl(SelvaVioService.SERVICE_ANDROID_ENDPOINT)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            return retrofit.create(SelvaVioService::class.java)
        }

    /**
     * The default is the main endpoint, but both callers pass a different base.
     */
    private fun createAlexService(baseUrl: String = SelvaVioService.SERVICE_ANDROID_ENDPOINT): AlexService {
        val retrofit = Retrofit.Builder()
                .client(Http.getInstance().client)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        return retrofit.create(AlexService::class.java)
    }

    fun sendAuth(client: String, phone: String): Single<AuthResponse> {
        // The base is the `selvavio_endpoint` resource plus "sendmail/", so "auth.php" resolves
        // inside that directory. The plain string concatenation only forms a separate path segment
        // if the resource ends with a slash.
        return createAlexService(application.getString(R.string.selvavio_endpoint) + "sendmail/").sendAuth(
                client,
                phone
        )
    }

    fun sendSongRequest(client: String, phone: String, song: String): Single<SongResponse> {
        // Same base as `sendAuth`; only the relative path and the extra `song` parameter differ.
        return createAlexService(application.getString(R.string.selvavio_endpoint) + "sendmail/").sendSongRequest(
                client,
                phone,
                song
        )
    }

    fun register(token: String, name: String?, promocode: String?): Single<RegisterResponse> {
        return selvaVioService.register(token, name, promocode)
    }

    fun sendSmsCode(phone: String, deviceId: String? = null): Single<SelvaVioResponse> {
        return selvaVioService.sendSmsCode(phone, deviceId)
    }

    fun checkSmsCode(token: String, code: String): Single<CheckSmsResponse> {
        return selvaVioService.checkSmsCode(token, code)
    }

    /**
     * Table-side disconnect: the table number is sent and the DJ password is left null.
     */
    fun disconnectDevice(deviceId: String, tableNum: String?): Single<TablesResponse> {
        return selvaVioService.disconnectDevice(deviceId, tableNum, null)
    }

    /**
     * DJ-side disconnect: no table is sent, and the password comes from what `AppPreferences` has
     * stored for this Application.
     */
    fun djDisconnectDevice(deviceId: String): Single<TablesResponse> {
        return selvaVioService.disconnectDevice(deviceId,
                null,
                AppPreferences.getDjPassword(application))
    }

    fun changeTable(deviceId: String, tableNum: String): Single<TableResponse> {
        return selvaVioService.changeTable(deviceId, tableNum)
    }

    fun userInfo(token: String): Single<UserInfoResponse> {
        return selvaVioService.userInfo(token)
    }

    fun getTable(deviceId: String): Single<TableResponse> {
        return selvaVioService.getTable(deviceId, deviceId)
    }

    fun getSongsList(deviceId: String, tableNum: String?,
                     djPassword: String?, executed: Boolean?): Single<SongsResponse> {
        return selvaVioService.getSongsList(deviceId, tableNum, djPassword, executed)
    }

    fun saveSongs(deviceId: String, tableNum: String?, djPassword: String?, items: Array<RequestSongItem>): Single<SongsResponse> {
        val songsRequest = SongsRequest().apply { this.items = items }
        // Wraps the items in a `SongsRequest` and serializes it with a new Gson into an
        // application/json body. Whatever JSON shape `SongsRequest` has is what the server
        // receives.
        val body = RequestBody.create("application/json".toMediaTypeOrNull(), Gson().toJson(songsRequest))
        return selvaVioService.saveSongs(deviceId, tableNum, djPassword, body)
    }

    @JvmOverloads
    @Throws(Exception::class)
    fun find(className: String, condition: JSONObject, order: String = ""): List<ApiItem> {
        // `performPost` returns the reply as a String directly, so this blocks the calling thread
        // for the whole round trip.
        val result = ArrayList<ApiItem>()
        // Appends the query straight to the endpoint directory, without going through api.php the
        // way the Retrofit calls do.
        var url = SelvaVioService.SERVICE_ANDROID_ENDPOINT + "?action=queryData"
        // Sent as a single form field "query", holding JSON such as
        // {"classname":"Menu","condition":{...},"order":""}.
        val queryObject = JSONObject()
        queryObject.put("classname", className)
        queryObject.put("condition", condition)
        queryObject.put("order", order)
        val params = ArrayList<Pair<String, String>>()
        params.add(Pair("query", queryObject.toString()))
        val jsonString = Http.getInstance().performPost(url, params)
        // The server reports an unknown class in the reply text. That case is detected by
        // substring, logged, and returns an empty list instead of throwing.
        if (jsonString.contains("doesn't exist")) {
            val exc = Exception(jsonString)
            exc.printStackTrace()
            return result
        }
        val jsonObject = AppJSONObject.createJSONObject(jsonString)
        // A reply with no "items" key also yields an empty list.
        if (!jsonObject.has("items")) {
            return result
        }
        val jsonArray = jsonObject.getJSONArray("items")
        for (i in 0 until jsonArray.length()) {
            val obj = jsonArray.getJSONObject(i)
            // Each array element becomes an `ApiItem` of the requested class, and every key of the
            // element is copied into it through `putAny`.
            val item = ApiItem(application, className)
            val keys = obj.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // A value that fails to read is skipped rather than aborting the whole item or
                // query.
                try {
                    val value = obj[key]
                    item.putAny(key, value)
                } catch (ex: JSONException) {
                }
            }
            result.add(item)
        }
        return result
    }

    @Throws(JSONException::class, IOException::class, HttpException::class)
    fun delete(item: ApiItem) {
        // Wraps the single item so it takes the same batched path as the list overload.
        val items = ArrayList<ApiItem>()
        items.add(item)
        delete(items)
    }

    @Throws(JSONException::class, IOException::class, HttpException::class)
    fun delete(apiItems: List<ApiItem>) {
        // Only `classname` and `objectId` are sent for each item. The reply is discarded, so
        // failures surface only as exceptions thrown by `performPost`.
        val url = SelvaVioApi.SelvaVioService.SERVICE_ANDROID_ENDPOINT + "?action=deleteData"
        val jsonObject = JSONObject()
        val jsonArray = JSONArray()
        for (item in apiItems) {
            val obj = JSONObject()
            obj.put("classname", item.className)
            obj.put("objectId", item.objectId)
            jsonArray.put(obj)
        }
        jsonObject.put("items", jsonArray)
        val params = ArrayList<Pair<String, String>>()
        params.add(Pair("data", jsonObject.toString()))
        Http.getInstance().performPost(url, params)
    }

    @Throws(JSONException::class, IOException::class, HttpException::class)
    fun save(item: ApiItem) {
        val items = ArrayList<ApiItem>()
        items.add(item)
        save(items)
    }

    @Throws(JSONException::class, IOException::class, HttpException::class)
    fun save(apiItems: List<ApiItem>) {
        // Posts to the `saveData` action with the items array in the form field "data".
        val url = SelvaVioApi.SelvaVioService.SERVICE_ANDROID_ENDPOINT + "?action=saveData"
        val jsonObject = JSONObject()
        val jsonArray = JSONArray()
        for (item in apiItems) {
            // Unchanged items are left out. If none changed, the request is still posted, with an
            // empty "items" array.
            if (!item.changed) {
                continue
            }
            val jsonItem = JSONObject()
            // `classname` is written first, and the `has` check below stops a `values` entry with
            // that key from overwriting it.
            jsonItem.put("classname", item.className)
            for (key in item.values.keys) {
                if (!jsonItem.has(key)) {
                    jsonItem.put(key, item.values.get(key))
                }
            }
            jsonArray.put(jsonItem)
        }
        jsonObject.put("items", jsonArray)
        val params = ArrayList<Pair<String, String>>()
        params.add(Pair("data", jsonObject.toString()))
        // The reply is ignored, and nothing here clears each item's `changed` flag after the post.
        Http.getInstance().performPost(url, params)
    }

    /**
     * A builder with no converter. Since a new builder is returned on each access, the converter
     * added by `gsonRetrofitBuilder` never accumulates. The resulting `gsonService` ends up
     * configured the same way as `selvaVioService`.
     */
    private val baseRetrofitBuilder: Retrofit.Builder
        get() {
            return Retrofit.Builder()
                    .client(Http.getInstance().client)
                    .baseUrl(SelvaVioService.SERVICE_ANDROID_ENDPOINT)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }
    private val gsonRetrofitBuilder: Retrofit.Builder
        get() {
            return baseRetrofitBuilder
                    .addConverterFactory(GsonConverterFactory.create())
        }
    private val gsonService: SelvaVioService
        get() = gsonRetrofitBuilder
                .build()
                .create(SelvaVioService::class.java)

    fun getMenuDelivery(token: String?): Single<MenuDeliveryResponse> {
        // The device id comes from `DeviceUtils`, with "no_permission" passed as its second
        // argument.
        return gsonService
                .getMenuDelivery(token, DeviceUtils.getDeviceId(application, "no_permission"))
    }

    fun getNotifies(): Single<NotifyResponse> {
        return gsonService
                    .alerts()
    }

    fun orderDone(token: String?, name: String, phone: String,
                  amount: Double?, offBonuses: Double?): Single<MenuDeliveryResponse> {
        return gsonService
                .orderDone(token, DeviceUtils.getDeviceId(application, "no_permission"), name, phone, amount, offBonuses)
    }

    fun sendOrders(sendOrderRequest: SendOrderRequest): Single<SendOrdersResponse> {
        // The token is read out of the request object and repeated in the query string alongside
        // the fixed secret, while the object itself becomes the body.
        return gsonService
                .sendOrders(sendOrderRequest.token, "ORDER_SECRET_PLACEHOLDER", sendOrderRequest)
    }

    /**
     * Returns the full resource value, unlike the base URL, which keeps only its parent directory.
     */
    fun apiUrl() = application.getString(R.string.selvavio_api)

    fun getLocations(): Single<List<Location>> {
        return gsonService.locations()
    }

    fun getPickupPoints(): Single<List<PickupPoint>> {
        return gsonService.pickupPoints()
    }

    fun getWorkTime(): Single<WorkTimeResponse> {
        return gsonService.worktime()
    }

    fun getShareText(): Single<ShareResponse> {
        return gsonService.share()
    }

    fun getOrders(token: String?): Single<OrdersResponse> {
        return gsonService.getOrders(token, DeviceUtils.getDeviceId(application, "no_permission"))
    }

    fun getOrdersStatuses(ids: Array<String?>): Single<OrdersResponse> {
        // The ids are wrapped in `OrdersStatusesBody` and serialized with Gson into an
        // application/json body for the POST.
        val statusesBody = OrdersStatusesBody().apply { this.ids = ids }
        val postBody = RequestBody.create("application/json".toMediaTypeOrNull(), Gson().toJson(statusesBody))
        return gsonService.getOrdersStatuses(postBody)
    }

    /**
     * This method and the two below go through `selvaVioService`, which is built with the same
     * client, base URL and converters as `gsonService`.
     */
    fun orderBonusesInfo(): Single<OrderBonusesInfo> {
        return selvaVioService.orderBonusesInfo()
    }

    fun checkCoupon(coupon: String, amount: Double): Single<CouponResponse> {
        // The amount is sent under the query name "ammount", as the service interface declares it.
        return selvaVioService.checkCoupon(coupon, amount)
    }

    fun getAddress(address: String): Single<List<PrestoAddressResponse>> {
        // The raw user-entered text is sent as `entered_address`; Retrofit URL-encodes it.
        return selvaVioService.getAddress(address)
    }
}
