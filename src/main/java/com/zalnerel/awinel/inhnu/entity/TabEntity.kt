/*
 * Supplies the tab layout with one tab's fixed title.
 */
package com.zalnerel.awinel.inhnu.entity

import com.flyco.tablayout.listener.CustomTabEntity

class TabEntity(private val title: String) : CustomTabEntity {

    override fun getTabTitle(): String = title
}
