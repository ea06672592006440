package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A non-empty title means orders are not taken now; title and desc then say why.
 */
class WorkTimeResponse {

    /**
     * Both null and empty mean orders are taken now.
     */
    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("desc")
    @Expose
    var desc: String? = null
}
