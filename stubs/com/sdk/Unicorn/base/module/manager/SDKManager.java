// Stand-in for the unserved carrier sign-in SDK's SDKManager: releasing its connection lets the
// process use the default network again.
package com.sdk.Unicorn.base.module.manager;

import android.content.Context;
import android.net.ConnectivityManager;

public class SDKManager {
    public static void releaseConnect(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) cm.bindProcessToNetwork(null);
    }
}
