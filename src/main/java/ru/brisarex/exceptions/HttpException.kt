package ru.brisarex.exceptions

import java.io.IOException

/**
 * A server answered with an error status; the message is shown to the user.
 */
class HttpException(val code: Int, message: String) : IOException(message)
