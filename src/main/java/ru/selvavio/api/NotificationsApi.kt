package ru.selvavio.api

import android.content.Context
import android.util.Log
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import ru.http.Http

/**
 * Pushes to the staff's devices through the OneSignal REST API. A push carries no text, only the
 * name of the method whose data changed (in data.method), so the staff app reloads that list.
 */
object NotificationsApi {

    const val SERVICE_ENDPOINT = "https://onesignal.com/api/v1/"

    /**
     * The service's address; a test points it at its stand-in.
     */
    var endPoint = SERVICE_ENDPOINT

    private const val APP_ID = "YOUR_ONESIGNAL_APP_ID"
    private const val REST_API_KEY = "YOUR_ONESIGNAL_REST_API_KEY"

    /**
     * Blocks until the service answers. A push is only a hint to reload, and the change it tells
     * of is already made, so a failure is logged and not thrown.
     */
    fun sendOnesignalNotification(context: Context, segment: String, methodName: String) {
        // content_available marks the push as a background one, with no text shown.
        val body = JSONObject()
            .put("app_id", APP_ID)
            .put("included_segments", JSONArray().put(segment))
            .put("data", JSONObject().put("method", methodName))
            .put("content_available", true)
        // endPoint is read on each call, so a changed value applies to the next push. The REST key
        // goes in a Basic authorization header.
        val request = Request.Builder()
            .url(endPoint + "notifications")
            .header("Authorization", "Basic $REST_API_KEY")
            .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
            .build()
        try {
            // execute blocks, so this must run off the main thread. use closes the response and
            // frees the connection.
            Http.getInstance().client.newCall(request).execute().use {
                // A reply that is not 2xx is logged with its body, not thrown.
                if (!it.isSuccessful) Log.w("NotificationsApi", "$methodName: HTTP ${it.code} ${it.body?.string()}")
            }
        } catch (e: IOException) {
            // Only IOException is caught; any other exception still reaches the caller.
            Log.w("NotificationsApi", "$methodName: $e")
        }
    }
}
