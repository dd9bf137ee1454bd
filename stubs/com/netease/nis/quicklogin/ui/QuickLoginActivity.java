// Stand-in for the unserved NetEase quick login SDK: the login page showing the masked number,
// with a login button; leaving it otherwise cancels.
package com.netease.nis.quicklogin.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nis.quicklogin.QuickLogin;

public class QuickLoginActivity extends Activity {
    public static final String EXTRA_MOBILE = "quicklogin.mobile";
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QuickLogin.getInstance().onAuthPage(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView mobile = new TextView(this);
        mobile.setText(getIntent().getStringExtra(EXTRA_MOBILE));
        mobile.setGravity(Gravity.CENTER);
        mobile.setTextSize(24);
        layout.addView(mobile);
        Button login = new Button(this);
        login.setText("本机号码一键登录");
        login.setOnClickListener(v -> answer(true));
        layout.addView(login);
        setContentView(layout);
    }

    /** Leaving the page unanswered (going back) cancels. */
    @Override
    protected void onDestroy() {
        answer(false);
        super.onDestroy();
    }

    private void answer(boolean confirmed) {
        if (answered) return;
        answered = true;
        QuickLogin.getInstance().onAuthAnswer(confirmed);
    }
}
