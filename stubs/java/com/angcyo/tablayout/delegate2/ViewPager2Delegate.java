// Stand-in for DslTabLayout's ViewPager2 link (com.angcyo.tablayout.delegate2): a tap on a tab
// shows its page, and a page change selects its tab.
package com.angcyo.tablayout.delegate2;

import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

public final class ViewPager2Delegate {

    private ViewPager2Delegate() {
    }

    public static void install(ViewPager2 viewPager, DslTabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            int index = i;
            tabLayout.getChildAt(i).setOnClickListener(v -> viewPager.setCurrentItem(index));
        }
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentItem(position);
            }
        });
        tabLayout.setCurrentItem(viewPager.getCurrentItem());
    }
}
