// Stand-in for the unserved Huawei account SDK: sign-in with the account kept on this device.
// Silent sign-in succeeds once the user has signed in through the sign-in page; before that it
// fails with status 2001 (sign-in needed).
package com.huawei.hms.support.account.service;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    private final Activity activity;

    public AccountAuthService(Activity activity) {
        this.activity = activity;
    }

    public Task<AuthAccount> silentSignIn() {
        AuthAccount account = SignInActivity.signedInAccount(activity);
        return account != null ? Task.ofResult(account) : Task.ofException(new ApiException(2001, "sign-in needed"));
    }

    public Intent getSignInIntent() {
        return new Intent(activity, SignInActivity.class);
    }
}
