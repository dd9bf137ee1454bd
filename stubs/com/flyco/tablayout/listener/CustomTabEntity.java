// Stand-in for the unserved library FlycoTabLayout: what a tab shows.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();
}
