package com.garrolor.safe.mvp.model.bean;

public class UserDetailsBean {
}
