/*
 * Serves three fragments, built by the caller, to a pager by position, with the caller also fixing
 * the page count. In resume-only-current mode only the visible page reaches onResume, so the other
 * history lists stay started but not resumed.
 */
package app.ui.history

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.history.ReadHistoryFragment
import app.history.TagHistoryFragment
import app.history.WriteHistoryFragment

/**
 * The history pager's pages, in tab order: 0 write, 1 read, 2 QR.
 */
@Suppress("deprecation")
class TabPagerAdapter(
    context: Context,
    private val tabCount: Int,
    fm: FragmentManager,
    private val writeHistoryFragment: WriteHistoryFragment,
    private val readHistoryFragment: ReadHistoryFragment,
    private val qrHistoryFragment: TagHistoryFragment
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = tabCount

    /**
     * Every position from 2 up returns the QR fragment. The same three instances are returned each
     * time, never new ones.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> writeHistoryFragment
        1 -> readHistoryFragment
        else -> qrHistoryFragment
    }
}
