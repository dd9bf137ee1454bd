// Stand-in for the unserved Huawei account SDK: what a sign-in asks for (only the default here).
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams();
}
