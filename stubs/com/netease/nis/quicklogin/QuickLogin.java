// Stand-in for the unserved NetEase quick login SDK: one-click login with this device's own
// number, read from the SIM through TelephonyManager. The prefetch gives the number masked; the
// login page (QuickLoginActivity) lets the user confirm or cancel, and a confirmed login gives a
// token and, as the access code, the number itself, which the checking service answers with.
// Listeners hear on the main thread.
package com.netease.nis.quicklogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.netease.nis.quicklogin.ui.QuickLoginActivity;

import java.util.UUID;

public class QuickLogin {
    public static final int OPERATOR_UNKNOWN = 0;
    public static final int OPERATOR_CT = 1;
    public static final int OPERATOR_CM = 2;
    public static final int OPERATOR_CU = 3;

    private static final QuickLogin INSTANCE = new QuickLogin();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private String businessId;
    private String number;
    private QuickLoginTokenListener tokenListener;
    private Activity authPage;

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String businessId) {
        this.context = context.getApplicationContext();
        this.businessId = businessId;
    }

    /** The SIM's operator: OPERATOR_CM, OPERATOR_CU, OPERATOR_CT or OPERATOR_UNKNOWN. */
    public int getOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) return OPERATOR_UNKNOWN;
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008": case "46020":
                return OPERATOR_CM;
            case "46001": case "46006": case "46009":
                return OPERATOR_CU;
            case "46003": case "46005": case "46011":
                return OPERATOR_CT;
            default:
                return OPERATOR_UNKNOWN;
        }
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        String token = newToken();
        String found = readNumber();
        main.post(() -> {
            number = found;
            if (found == null) listener.onGetMobileNumberError(token, "未能读取本机号码");
            else listener.onGetMobileNumberSuccess(token, mask(found));
        });
    }

    /** Opens the login page for the prefetched number; its answer goes to the listener. */
    public void onePass(QuickLoginTokenListener listener) {
        String token = newToken();
        if (number == null) {
            main.post(() -> listener.onGetTokenError(token, "请先预取号"));
            return;
        }
        tokenListener = listener;
        context.startActivity(new Intent(context, QuickLoginActivity.class)
                .putExtra(QuickLoginActivity.EXTRA_MOBILE, mask(number))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Closes the login page. */
    public void quitActivity() {
        if (authPage != null) authPage.finish();
        authPage = null;
    }

    /** Called by the login page when shown (page) and when the user answers (confirmed or not). */
    public void onAuthPage(Activity page) {
        authPage = page;
    }

    public void onAuthAnswer(boolean confirmed) {
        QuickLoginTokenListener listener = tokenListener;
        tokenListener = null;
        if (listener == null) return;
        if (confirmed) listener.onGetTokenSuccess(newToken(), number);
        else listener.onCancelGetToken();
    }

    private String readNumber() {
        if (context == null) return null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String n = tm == null ? null : tm.getLine1Number();
            if (n == null) return null;
            n = n.replaceAll("[^0-9]", "");
            if (n.startsWith("86") && n.length() == 13) n = n.substring(2);
            return n.isEmpty() ? null : n;
        } catch (SecurityException e) {
            return null;
        }
    }

    private static String mask(String n) {
        if (n.length() < 7) return n;
        return n.substring(0, 3) + "****" + n.substring(n.length() - 4);
    }

    private String newToken() {
        return (businessId == null ? "" : businessId + "-") + UUID.randomUUID().toString().replace("-", "");
    }
}
