// Stand-in for the unserved Huawei account SDK: the sign-in page. It offers the account of this
// device (an id made once and kept in preferences); signing in returns it, cancelling returns
// status 2012 (cancelled).
package com.huawei.hms.support.account.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.support.account.result.AuthAccount;

import java.util.UUID;

/**
 * Unlike the HMS account kit, whose openId is issued by Huawei's account service, this page makes
 * up a random id on the device and keeps it, with a signed-in flag, in local preferences.
 */
public class SignInActivity extends Activity {
    public static final String EXTRA_OPEN_ID = "hms.openId";
    public static final String EXTRA_DISPLAY_NAME = "hms.displayName";
    public static final String EXTRA_STATUS = "hms.status";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("hms_account", Context.MODE_PRIVATE);
    }

    /** The device's account, once it has signed in. */
    static AuthAccount signedInAccount(Context context) {
        SharedPreferences p = prefs(context);
        return p.getBoolean("signedIn", false) ? deviceAccount(context) : null;
    }

    private static AuthAccount deviceAccount(Context context) {
        SharedPreferences p = prefs(context);
        String openId = p.getString("openId", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "");
            p.edit().putString("openId", openId).apply();
        }
        return new AuthAccount(openId, "华为用户" + openId.substring(0, 4));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthAccount account = deviceAccount(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView name = new TextView(this);
        name.setText(account.getDisplayName());
        name.setGravity(Gravity.CENTER);
        layout.addView(name);
        Button signIn = new Button(this);
        signIn.setText("登录");
        signIn.setOnClickListener(v -> {
            prefs(this).edit().putBoolean("signedIn", true).apply();
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_OPEN_ID, account.getOpenId())
                    .putExtra(EXTRA_DISPLAY_NAME, account.getDisplayName()));
            finish();
        });
        layout.addView(signIn);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> finish());
        layout.addView(cancel);
        setContentView(layout);
        setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_STATUS, 2012));
    }
}
