/*
 * Holds one payment request. DoHandle.pay reads every field into joPay after drawing a fresh
 * order_id, then hands this object to the adapter's child_pay. Unset text fields stay null and
 * drop out of joPay, while money and count default to 0.0 and 0, so an empty new MellerelPay()
 * still gives order_id, money and count.
 */
package com.mellerel.common.bean;

/**
 * A payment the game asks for.
 */
public class MellerelPay {
    private String good_id;
    private String good_name;
    /**
     * Goes into the JSON as a number; JSONObject.put refuses NaN or infinity.
     */
    private float money;
    private int count;
    private String role_id;
    private String role_name;
    private String service_id;
    private String service_name;

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }
}
