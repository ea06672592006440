package stubs

import java.util.UUID
import kotlin.random.Random

/**
 * Stand-in for the SMS sign-in service the backend sends login codes through, which can't be
 * reached from here (a plain class, not a server): for a phone it issues a token and a four-digit
 * code, and it takes that code once for that token. A new request for the same phone replaces the
 * old one. Nothing is sent; a test reads the code with codeFor.
 */
class SmsSignIn {

    private class Attempt(val token: String, val code: String)

    private val attempts = HashMap<String, Attempt>()

    fun request(phone: String): String {
        val attempt = Attempt(UUID.randomUUID().toString(), "%04d".format(Random.nextInt(10000)))
        attempts[phone] = attempt
        return attempt.token
    }

    /**
     * The phone the token was issued for, when the code is the one issued with it.
     */
    fun check(token: String, code: String): String? {
        val phone = attempts.entries.firstOrNull { it.value.token == token && it.value.code == code }?.key
        phone?.let { attempts.remove(it) }
        return phone
    }

    fun codeFor(phone: String): String? = attempts[phone]?.code
}
