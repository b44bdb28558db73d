/*
 * Describes one device entry (id, name, sort, type, interfaceurl) and can also carry data for it:
 * a gas string, a GasBean, a CardRecordCountBean and an exception flag. The Serializable marker
 * works because both nested bean types also implement Serializable. Java serialization writes the
 * object in every non-transient field.
 */
package com.garrolor.safe.wisdom.site.bean;

import java.io.Serializable;

public class DeviceBean implements Serializable {

    /**
     * The accessors are isException and setException, so JavaBeans-style introspection names this
     * property exception, not isException.
     */
    private boolean isException;
    private String gas;
    private CardRecordCountBean cardRecordCountBean;
    private GasBean gasBean;

    private long id;
    private String interfaceurl;
    private String name;
    private int sort;
    private String type;

    public boolean isException() {
        return isException;
    }

    public void setException(boolean exception) {
        isException = exception;
    }

    public String getGas() {
        return gas;
    }

    public void setGas(String gas) {
        this.gas = gas;
    }

    public CardRecordCountBean getCardRecordCountBean() {
        return cardRecordCountBean;
    }

    public void setCardRecordCountBean(CardRecordCountBean cardRecordCountBean) {
        this.cardRecordCountBean = cardRecordCountBean;
    }

    public GasBean getGasBean() {
        return gasBean;
    }

    public void setGasBean(GasBean gasBean) {
        this.gasBean = gasBean;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getInterfaceurl() {
        return interfaceurl;
    }

    public void setInterfaceurl(String interfaceurl) {
        this.interfaceurl = interfaceurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Shows the id, naming and type fields, and embeds the toString output of both nested beans.
     * The exception flag and the gas string are not shown.
     */
    @Override
    public String toString() {
        return "DeviceBean{" +
                "id=" + id +
                ", interfaceurl='" + interfaceurl + '\'' +
                ", name='" + name + '\'' +
                ", sort=" + sort +
                ", type='" + type + '\'' +
                ", cardRecordCountBean=" + cardRecordCountBean +
                ", gasBean=" + gasBean +
                '}';
    }
}
