/*
 * Feeds a ViewPager from fixed lists of fragments and titles. Only the page being shown reaches
 * the resumed state.
 */
package com.zalnerel.awinel.inhnu.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of fragments; page i shows fragments[i] under titles[i].
 */
class FragmentAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>,
    private val titles: List<String>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * titles must be at least as long as fragments. Otherwise this throws for any page that has no
     * title.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
