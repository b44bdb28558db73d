/*
 * Holds eight plain values, read and written through underscore-named accessors, and is built
 * either empty or with all eight at once. No method checks or transforms anything, so each getter
 * returns exactly what was last stored. The boxed _id can be null, while _userId defaults to 0.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so changing any field alters the computed id and
 * instances serialized earlier can no longer be read.
 */
public class UserBeanDB implements Serializable {

    private Long _id;
    private String _function;
    private String _usual_function;
    private String _user;
    private String _user_name;
    private String _user_password;
    private int _userId;
    private String _token;

    public UserBeanDB() {
    }

    public int get_userId() {
        return _userId;
    }

    public void set_userId(int _userId) {
        this._userId = _userId;
    }

    public String get_token() {
        return _token;
    }

    public void set_token(String _token) {
        this._token = _token;
    }

    public String get_user_password() {
        return _user_password;
    }

    public void set_user_password(String _user_password) {
        this._user_password = _user_password;
    }

    public String get_user_name() {
        return _user_name;
    }

    public void set_user_name(String _user_name) {
        this._user_name = _user_name;
    }

    public String get_user() {
        return _user;
    }

    public void set_user(String _user) {
        this._user = _user;
    }

    public String get_function() {
        return _function;
    }

    public void set_function(String _function) {
        this._function = _function;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String get_usual_function() {
        return _usual_function;
    }

    public void set_usual_function(String _usual_function) {
        this._usual_function = _usual_function;
    }

    /**
     * Parameters follow the field declaration order, and six of the eight are String. Swapping two
     * of them in a call compiles and stores values in the wrong fields.
     */
    public UserBeanDB(Long _id, String _function, String _usual_function, String _user, String _user_name, String _user_password, int _userId, String _token) {
        this._id = _id;
        this._function = _function;
        this._usual_function = _usual_function;
        this._user = _user;
        this._user_name = _user_name;
        this._user_password = _user_password;
        this._userId = _userId;
        this._token = _token;
    }
}
