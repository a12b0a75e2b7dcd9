/*
 * Holds one device bound to a pay account and is the element type of the list that getBindDevices
 * returns. The string getters return an empty string instead of null.
 */
package com.eltetor.component_base.network.bean;

public class UserBindDeviceBean {

    private int id;
    private String payName;
    private String payDevice;
    /**
     * createdAt is kept as a raw long; nothing here fixes its unit.
     */
    private long createdAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPayName() {
        return payName == null ? "" : payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayDevice() {
        return payDevice == null ? "" : payDevice;
    }

    public void setPayDevice(String payDevice) {
        this.payDevice = payDevice;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
