/*
 * Carries nine text values for one order through plain accessors. Nothing here builds, checks or
 * signs them: each setter stores its argument as given and each getter returns it unchanged, so
 * any check of sign against the other fields happens elsewhere. Unset fields read as null.
 */
package com.cydebex.forum.mvp.model.entity;

public class GiftOrderInfo {
    private String transaction_type;
    private String order_data;
    private String open_id;
    private String partner_id;
    private String prepay_id;
    /**
     * A Java field cannot be named package because that is a keyword, so this value is held under
     * package_value.
     */
    private String package_value;
    private String nonce_str;
    /**
     * Held as a String rather than a number, so it is kept exactly as given, leading zeros and
     * other formatting included.
     */
    private String timestamp;
    private String sign;

    public String getTransaction_type() {
        return transaction_type;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    public String getOrder_data() {
        return order_data;
    }

    public void setOrder_data(String order_data) {
        this.order_data = order_data;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getPackage_value() {
        return package_value;
    }

    public void setPackage_value(String package_value) {
        this.package_value = package_value;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
