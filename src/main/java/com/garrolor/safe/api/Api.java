/*
 * Declares a login call that takes credentials, a project and a platform code, plus a LOGIN name
 * constant.
 */
package com.garrolor.safe.api;

public interface Api {

    String LOGIN = "customer.loginByApp";

    ApiResponse<Void> loginByApp(
            String loginName,
            String password,
            String project,
            int platform
    );

}
