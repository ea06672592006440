/*
 * Backend reply with a single text field, read from share_text.
 */
package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShareResponse {

    @SerializedName("share_text")
    @Expose
    var share_text: String? = null
}
