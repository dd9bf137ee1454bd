// Stand-in for the unserved Huawei account SDK: the entry to sign-in and its result.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.account.service.SignInActivity;

public class AccountAuthManager {
    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService(activity);
    }

    /** The account that the sign-in page returned, or its failure status. */
    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        String openId = data.getStringExtra(SignInActivity.EXTRA_OPEN_ID);
        if (openId == null) {
            return Task.ofException(new ApiException(data.getIntExtra(SignInActivity.EXTRA_STATUS, 2012), "sign-in cancelled"));
        }
        return Task.ofResult(new AuthAccount(openId, data.getStringExtra(SignInActivity.EXTRA_DISPLAY_NAME)));
    }
}
