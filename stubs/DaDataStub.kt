package stubs

import com.google.gson.JsonObject

/**
 * Stand-in for the DaData address suggestion service (ru.milara.dadata.api.Api), which can't be
 * reached from here. POST /suggestions/api/4_1/rs/suggest/address with {"query", "count"} answers
 * with the addresses of its list that hold every word of the query, at most count of them. A
 * request without "Authorization: Token <token>" is refused with 403.
 */
class DaDataStub(private val token: String = "stub-token", port: Int = 0) : StubServer(port) {

    val addresses = mutableListOf(
        "г Москва, ул Тверская, д 1",
        "г Москва, ул Тверская, д 7",
        "г Москва, ул Тверская, д 12 стр 2",
        "г Москва, ул Арбат, д 10",
        "г Москва, Ленинградский пр-кт, д 37",
        "г Санкт-Петербург, Невский пр-кт, д 28"
    )

    init {
        handle("/suggestions/api/4_1/rs/suggest/address") { request ->
            if (request.headers["authorization"] != "Token $token") {
                return@handle Reply(403, mapOf("family" to "CLIENT_ERROR", "reason" to "Forbidden", "message" to "Invalid API key"))
            }
            val body = gson.fromJson(request.body, JsonObject::class.java)
            val words = body.get("query").asString.lowercase().split(Regex("[\\s,.]+")).filter { it.isNotEmpty() }
            val count = body.get("count")?.asInt ?: 10
            val found = addresses.filter { address -> words.all { address.lowercase().contains(it) } }.take(count)
            // Unlike DaData, suggestions here carry no "data" object with the parsed address
            // fields.
            mapOf("suggestions" to found.map { mapOf("value" to it, "unrestricted_value" to it) })
        }
    }
}
