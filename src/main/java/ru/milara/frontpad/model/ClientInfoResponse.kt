/*
 * Gson model for a client-info reply. Each JSON key maps to a nullable field, so a key missing
 * from the reply leaves its field null. Every field is a string except score.
 */
package ru.milara.frontpad.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Suppresses unused warnings for the fields, which Gson fills by reflection.
 */
@Suppress("unused")
class ClientInfoResponse {

    @SerializedName("apart")
    @Expose
    var apart: String? = null

    @SerializedName("card")
    @Expose
    var card: String? = null

    @SerializedName("descr")
    @Expose
    var descr: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("error")
    @Expose
    var error: String? = null

    @SerializedName("et")
    @Expose
    var et: String? = null

    @SerializedName("home")
    @Expose
    var home: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("pod")
    @Expose
    var pod: String? = null

    @SerializedName("result")
    @Expose
    var result: String? = null

    @SerializedName("sale")
    @Expose
    var sale: String? = null

    /**
     * Typed Int, so a fractional number under this key makes Gson fail while parsing.
     */
    @SerializedName("score")
    @Expose
    var score: Int? = null

    @SerializedName("street")
    @Expose
    var street: String? = null

}
