package ru.milara.sberbank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Amount fields are in kopecks and boxed, so they are null when the response leaves them out;
 * approvedAmount covers preAuth, depositedAmount deposit and refundedAmount refund.
 */
public class PaymentAmountInfo {
    /**
     * Статус оплаты
     */
    @Expose
    @SerializedName("paymentState")
    public String paymentState;
    /**
     * Сумма в копейках, оставшаяся не оплаченной после проведения операции preAuth
     */
    @Expose
    @SerializedName("approvedAmount")
    public Integer approvedAmount;
    /**
     * Сумма в копейках, фактически списанная в рамках проведения операций deposit
     */
    @Expose
    @SerializedName("depositedAmount")
    public Integer depositedAmount;
    /**
     * Сумма в копейках, возвращаемая в рамках проведения операций refund
     */
    @Expose
    @SerializedName("refundedAmount")
    public Integer refundedAmount;
}
