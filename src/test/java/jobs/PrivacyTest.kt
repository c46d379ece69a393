/*
 * Tests the terms screen: tabs and pager stay in step, agreeing on first use clears FIRST_USE_APP
 * and opens the splash, and when opened with the agree button hidden, disagree just closes it.
 * isShowAgree is static and is read at launch, so the second test sets it before launching and
 * restores it right after.
 */
package jobs

import android.view.View
import android.widget.TextView
import com.example.myapplication.extension.sp
import com.example.myapplication.ui.activitys.PrivacyActivity
import com.example.myapplication.ui.activitys.SplashActivity
import com.example.myapplication.ui.fragments.Terms2Fragment
import com.speedconnect.best.R
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PrivacyTest : AppTest() {

    @Test
    fun tabsFollowPagesAndAgreeGoesToSplash() {
        awaitStart()
        sp.edit().putBoolean("FIRST_USE_APP", true).commit()
        val terms = host.launch(PrivacyActivity::class.java)
        val tabs = terms.binding.tabLayout
        // A tab click moves the pager, and the selected tab follows.
        tabs.getChildAt(1).performClick()
        host.run(100)
        assertEquals(1, terms.binding.viewPage.currentItem)
        assertTrue(tabs.getChildAt(1).isSelected && !tabs.getChildAt(0).isSelected)
        // The second page's fragment shows the terms of service text.
        val page2 = terms.supportFragmentManager.fragments.first { it is Terms2Fragment }
        assertEquals(terms.getString(R.string.terms_of_service),
            page2.requireView().findViewById<TextView>(R.id.text_view).text.toString())
        // Changing the page selects the matching tab.
        terms.binding.viewPage.currentItem = 0
        assertTrue(tabs.getChildAt(0).isSelected)
        terms.binding.agreeBtn.performClick()
        // Agreeing stores that the app has been used.
        assertFalse(sp.getBoolean("FIRST_USE_APP", true))
        awaitStarted(SplashActivity::class.java, 0)
        assertTrue(terms.isFinishing)
    }

    @Test
    fun fromSettingsAgreeIsHiddenAndDisagreeCloses() {
        awaitStart()
        sp.edit().putBoolean("FIRST_USE_APP", false).commit()
        PrivacyActivity.isShowAgree = false
        val terms = host.launch(PrivacyActivity::class.java)
        PrivacyActivity.isShowAgree = true
        assertEquals(View.INVISIBLE, terms.binding.agreeBtn.visibility)
        terms.binding.disagreeBtn.performClick()
        assertTrue(terms.isFinishing)
    }
}
