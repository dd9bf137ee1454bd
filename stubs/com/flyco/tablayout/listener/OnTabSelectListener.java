// Stand-in for the unserved library FlycoTabLayout: hears taps on tabs.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
