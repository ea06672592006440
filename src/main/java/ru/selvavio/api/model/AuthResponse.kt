package ru.selvavio.api.model

/**
 * The reply of auth.php; nothing reads it.
 */
class AuthResponse
