package stubs

import com.google.gson.JsonObject

/**
 * Stand-in for the OneSignal push service's REST API (ru.selvavio.api.NotificationsApi), which
 * can't be reached from here. POST /api/v1/notifications with {"app_id", "included_segments",
 * "data"} and "Authorization: Basic <REST API key>" is kept in sent and answered with its id and
 * the number of devices subscribed to those segments; a wrong key, app id or segment is refused
 * with 400 and {"errors": [...]}.
 */
class PushStub(private val appId: String = "YOUR_ONESIGNAL_APP_ID", private val apiKey: String = "YOUR_ONESIGNAL_REST_API_KEY", port: Int = 0) : StubServer(port) {

    class Notification(val id: String, val segments: List<String>, val data: Map<String, String>)

    val subscribers = mapOf("DJs" to listOf("dj-hall", "dj-veranda"), "Guests" to listOf("guest-1"))
    val sent = mutableListOf<Notification>()

    init {
        handle("/api/v1/notifications") { request ->
            val body = gson.fromJson(request.body, JsonObject::class.java)
            val segments = body.getAsJsonArray("included_segments")?.map { it.asString } ?: emptyList()
            val error = when {
                request.headers["authorization"] != "Basic $apiKey" -> "Invalid REST API key"
                body.get("app_id")?.asString != appId -> "Invalid app_id"
                segments.isEmpty() || !subscribers.keys.containsAll(segments) -> "Unknown segments: $segments"
                else -> null
            }
            if (error != null) return@handle Reply(400, mapOf("errors" to listOf(error)))
            val data = body.getAsJsonObject("data")?.entrySet()?.associate { it.key to it.value.asString } ?: emptyMap()
            // Ids here are "push-1", "push-2" and so on, where OneSignal returns a UUID.
            val notification = Notification("push-${sent.size + 1}", segments, data)
            sent += notification
            mapOf("id" to notification.id, "recipients" to segments.sumOf { subscribers.getValue(it).size })
        }
    }
}
