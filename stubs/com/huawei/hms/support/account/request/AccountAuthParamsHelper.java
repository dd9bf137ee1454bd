// Stand-in for the unserved Huawei account SDK: builds sign-in parameters from a base.
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
    private final AccountAuthParams params;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        this.params = params;
    }

    public AccountAuthParams createParams() {
        return params;
    }
}
