/*
 * Holds one additional attribute as a name and value string pair, both exposed to Gson under the
 * same JSON keys.
 */
package ru.milara.sberbank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attribute {
    /**
     * Имя дополнительного реквизита
     */
    @Expose
    @SerializedName("name")
    public String name;
    /**
     * Значение дополнительного реквизита
     */
    @Expose
    @SerializedName("value")
    public String value;
}
