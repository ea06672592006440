/*
 * Top level of the menu JSON: a list of sections plus a numeric version.
 */
package ru.quaretia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MenuData: Serializable {
    @SerializedName("sections")
    @Expose
    var sections: List<SectionItem>? = null

    @SerializedName("ver")
    @Expose
    var ver: Int? = null
}
