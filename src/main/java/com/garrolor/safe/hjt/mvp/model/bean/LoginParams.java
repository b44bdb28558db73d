/*
 * Pairs a server address with a numeric id, with plain accessors only.
 */
package com.garrolor.safe.hjt.mvp.model.bean;

public class LoginParams {

    private String serverAddress;
    /**
     * The accessors keep the underscore, so property-based JSON mappers see this field as
     * numeric_id.
     */
    private String numeric_id;

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getNumeric_id() {
        return numeric_id;
    }

    public void setNumeric_id(String numeric_id) {
        this.numeric_id = numeric_id;
    }
}
