/*
 * Holds one role's eight fields as text, with no checks or parsing; a setter simply replaces a
 * field. DoHandle.setData copies each field into joData under the same key name and leaves out any
 * field still null, so a role with only an id and a type gives a two-key object. Money stays text
 * here, such as "12.5" in the tests, unlike the float in MellerelPay.
 */
package com.mellerel.common.bean;

/**
 * The game's role data. role_type is createrole, enterserver or levelup; money is a number as text.
 */
public class GameInfor {
    private String role_type;
    private String role_level;
    private String role_id;
    private String role_name;
    private String service_id;
    private String service_name;
    /**
     * Kept as text and never parsed here, so any string is accepted.
     */
    private String money;
    private String vip;

    public String getRole_type() {
        return role_type;
    }

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }

    public String getRole_level() {
        return role_level;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
