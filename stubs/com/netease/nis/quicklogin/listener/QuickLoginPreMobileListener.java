// Stand-in for the unserved NetEase quick login SDK: hears the prefetched (masked) number.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginPreMobileListener {
    void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    void onGetMobileNumberError(String YDToken, String msg);
}
