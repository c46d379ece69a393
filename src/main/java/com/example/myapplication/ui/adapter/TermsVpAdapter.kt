/*
 * Supplies a ViewPager2 with two fixed terms pages, built once per adapter: position 0 shows
 * Terms1Fragment and position 1 shows Terms2Fragment.
 */
package com.example.myapplication.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.example.myapplication.ui.fragments.Terms1Fragment
import com.example.myapplication.ui.fragments.Terms2Fragment

class TermsVpAdapter(ctx: FragmentActivity) : FragmentStateAdapter(ctx)  {
    private  val  mfrgaments=  arrayListOf<Fragment>(
        Terms1Fragment(), Terms2Fragment()

    )
        /**
         * Returns the pre-built instance at that index; any position outside 0..1 throws
         * IndexOutOfBoundsException.
         */
        override fun createFragment(position: Int): Fragment {
        return  mfrgaments[position]
    }

    override fun getItemCount(): Int {
        return  mfrgaments.size
    }
}
