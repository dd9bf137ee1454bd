/*
 * Shows the home and mine pages in a ViewPager, with a tab bar driven by that pager.
 */
package com.zalnerel.awinel.inhnu.activity

import android.view.LayoutInflater
import android.view.View
import com.zalnerel.awinel.inhnu.adapter.FragmentAdapter
import com.zalnerel.awinel.inhnu.base.BaseActivity
import com.zalnerel.awinel.inhnu.databinding.ActivityMainBinding
import com.zalnerel.awinel.inhnu.fragment.HomeFragment
import com.zalnerel.awinel.inhnu.fragment.MineFragment

/**
 * The main screen: the home and mine pages under two tabs.
 */
class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding

    override fun createContentView(): View {
        // BaseActivity calls createContentView before init, so binding is set by the time init
        // uses it.
        binding = ActivityMainBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun init() {
        // The two lists are matched by index: index 0 is the home page under "首页", and index 1 is
        // the mine page under "我的".
        binding.viewPager.adapter = FragmentAdapter(
            supportFragmentManager,
            listOf(HomeFragment(), MineFragment()),
            listOf("首页", "我的")
        )
        // The tabs take their labels from the adapter's getPageTitle.
        binding.tabSegment.setupWithViewPager(binding.viewPager)
    }
}
