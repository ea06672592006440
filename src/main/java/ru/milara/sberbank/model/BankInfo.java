package ru.milara.sberbank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Country details of the bank that issued the credit card.
 */
public class BankInfo {
    /**
     * Код страны эмитента кредитной карты
     */
    @Expose
    @SerializedName("bankCountryCode")
    public String bankCountryCode;
    /**
     * Наименование страны эмитента кредитной карты
     */
    @Expose
    @SerializedName("bankCountryName")
    public String bankCountryName;
}
