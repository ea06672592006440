/*
 * Title and text of one dialog from NotifyResponse, Serializable so it fits in a Bundle.
 */
package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NotifyInfo : Serializable {

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("desc")
    @Expose
    var desc: String? = null
}
