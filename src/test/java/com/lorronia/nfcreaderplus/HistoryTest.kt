/*
 * Drives the tag history screen under Robolectric. Each test seeds the write, read and QR history
 * tables through their DAOs inside onWorker, reaches the screen from the dashboard, then moves the
 * tab pager and reads the RecyclerView rows that each tab's fragment has loaded. Selection is
 * driven by long clicks and clicks on rows and by the icons image1, image2 and image3. A delete is
 * confirmed through the latest dialog. Two tests build an adapter or a details activity directly
 * to check row binding and field labels. setUp resets app state, so every test starts from empty
 * tables.
 */
package com.lorronia.nfcreaderplus

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HistoryItemBinding
import app.ui.binding.SummaryCardBinding
import app.ui.binding.TabPagerBinding
import app.history.ReadHistoryFragment
import app.history.TagHistoryFragment
import app.ui.history.QRHistoryAdapter
import app.ui.history.ReadHistoryAdapter
import app.ui.history.TabPagerAdapter
import com.lorronia.nfcreaderplus.TestSupport.app
import com.lorronia.nfcreaderplus.TestSupport.onWorker
import com.lorronia.nfcreaderplus.activities.AddressDataDetailsActivity
import com.lorronia.nfcreaderplus.activities.BusinessCardActivity
import com.lorronia.nfcreaderplus.activities.ContactDataDetailsActivity
import com.lorronia.nfcreaderplus.activities.EmailDataDetailsActivity
import com.lorronia.nfcreaderplus.activities.GeoLocationDataDetailsActivity
import com.lorronia.nfcreaderplus.activities.LinkDataDetailsActivity
import com.lorronia.nfcreaderplus.activities.PhoneNumberDataDetailsActivity
import com.lorronia.nfcreaderplus.activities.PlainTextDataDetailsActivity
import com.lorronia.nfcreaderplus.activities.RecordDetailsActivity
import com.lorronia.nfcreaderplus.activities.SMSDataDetailsActivity
import com.lorronia.nfcreaderplus.activities.SocialMediaDataDetailsActivity
import com.lorronia.nfcreaderplus.activities.TagHistoryScreenActivity
import com.lorronia.nfcreaderplus.activities.WifiDataDetailsActivity
import com.lorronia.nfcreaderplus.datalayers.database.AppDataBase
import com.lorronia.nfcreaderplus.datalayers.entities.QRHistoryModel
import com.lorronia.nfcreaderplus.datalayers.entities.ReadHistoryModel
import com.lorronia.nfcreaderplus.datalayers.entities.WriteHistoryModel
import helpers.IntentKeys
import models.RecordDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import res.DrawableResources
import res.ViewIds
import java.util.concurrent.TimeUnit

/** The history's three tabs and the record details they open. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    /**
     * Assigned only by open(); screen, tabs and rows all read it, so a test must call open()
     * before touching any of them.
     */
    private lateinit var controller: ActivityController<TagHistoryScreenActivity>
    private val screen get() = controller.get()
    /**
     * Rebinds on every access against the activity's current content view, so it never holds stale
     * views after the screen changes.
     */
    private val tabs get() = TabPagerBinding.bind(TestSupport.content(screen))
    private val db get() = AppDataBase.getInstance(app)

    @Before
    fun setUp() = TestSupport.resetAppState()

    /**
     * All seeded rows share the same date and time, so any newest-first ordering the screen shows
     * has to come from insertion order, not from those fields.
     */
    private fun write(data1: String, type: String = "Plain Text") = onWorker {
        db.WriteHistoryDao().insert(WriteHistoryModel(null, data1, recordType = type, date = "16/12/2026", time = "10:00"))
    }

    private fun read(data1: String) = onWorker {
        db.ReadHistoryDao().insert(ReadHistoryModel(null, data1, recordType = "Link Details", date = "16/12/2026", time = "10:00"))
    }

    /**
     * data2 defaults to "None", the same text the details screen shows for an absent field.
     */
    private fun qr(data1: String, data2: String = "None", type: String = "Plain Text") = onWorker {
        db.QRHistoryDao().insert(QRHistoryModel(null, data1, data2, recordType = type, date = "16/12/2026", time = "10:00"))
    }

    private fun open() {
        // Opens the screen by tapping the dashboard's iconFive rather than building the activity
        // directly, so the launch path is covered by every test that calls this.
        controller = TestSupport.openFromDashboard({ it.iconFive }, TagHistoryScreenActivity::class.java)
    }

    /** The rows of a tab once it has loaded them. */
    private fun rows(page: Int, count: Int): List<View> {
        // Selecting the page first is what makes the pager create that tab's fragment; a page the
        // pager never reaches may have no view yet.
        tabs.pager.currentItem = page
        // Lets the page change and the fragment transaction run on the main looper before polling
        // begins.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        lateinit var list: RecyclerView
        // The list is captured inside the predicate because it can only be found once the
        // fragment's view exists; polling stops when it holds exactly count children, so rows(1,
        // 0) succeeds as soon as an empty list appears.
        TestSupport.waitFor {
            // view is null until the fragment has created its view, and the safe calls turn that
            // into a false result instead of an exception.
            val view = (tabs.pager.adapter as TabPagerAdapter).getItem(page).view
            view?.findViewById<RecyclerView>(ViewIds.loadingRecyclerView)?.also { list = it }?.childCount == count
        }
        // Children are returned in layout order, which is the order the adapter presents its
        // records.
        return (0 until count).map { list.getChildAt(it) }
    }

    private fun firstLine(row: View) = HistoryItemBinding.bind(row).firstDetailText.text.toString()

    @Test
    fun tabsListStoredRecordsNewestFirstAndDeleteTheSelected() {
        write("first")
        write("second")
        read("https://a.example")
        read("https://b.example")
        qr("scanned")
        open()
        // Tab titles are compared in pager order: write, read, QR.
        assertEquals(listOf("Write History", "Read History", "QR History"), (0 until 3).map { tabs.tabs.getTabAt(it)!!.text })
        // "second" was inserted after "first" with the same date and time, yet it is listed first,
        // which shows newest-first order within a tab.
        assertEquals(listOf("Text: second", "Text: first"), rows(0, 2).map(::firstLine))
        assertEquals(listOf("URL: https://b.example", "URL: https://a.example"), rows(1, 2).map(::firstLine))
        assertEquals(listOf("Text: scanned"), rows(2, 1).map(::firstLine))
        // The pager was left on page 2 by the previous call, and the tab strip follows it.
        assertEquals(2, tabs.tabs.selectedTabPosition)

        val written = rows(0, 2)
        // A consumed long click returns true and starts selection mode, which is what reveals
        // image3.
        assertTrue(written[0].performLongClick())
        assertEquals(View.VISIBLE, tabs.image3.visibility)
        // While selection mode is on, a plain click toggles the row's selection instead of opening
        // its details.
        written[1].performClick()
        // The rows are fetched again so that isSelected reflects whatever state the adapter
        // rebound.
        assertTrue(rows(0, 2).all { it.isSelected })
        tabs.image3.performClick()
        // image3 only asks for confirmation; nothing is removed until the dialog's delete button
        // is pressed.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.DELETE_BUTTON).performClick()
        // The delete runs off the main thread, so the test polls the table rather than checking it
        // at once.
        TestSupport.waitFor { onWorker { db.WriteHistoryDao().getAll() }.isEmpty() }
        assertEquals(View.GONE, tabs.image3.visibility)
        // Only the write table is emptied; the read tab's two rows are still stored.
        assertEquals(2, onWorker { db.ReadHistoryDao().getAll() }.size)
    }

    @Test
    fun selectionRules() {
        write("first")
        write("second")
        open()
        val written = rows(0, 2)

        // the last deselection leaves selection mode
        written[0].performLongClick()
        assertTrue(rows(0, 2)[0].isSelected)
        // Deselecting the only selected row leaves selection mode, so the select-all control
        // disappears with it.
        written[0].performClick()
        assertFalse(rows(0, 2)[0].isSelected)
        assertEquals(View.GONE, tabs.image2.visibility)

        // select-all selects every row, then clears them and hides the controls
        written[1].performLongClick()
        // image2 is select-all; pressed once it marks every row and switches its own icon to the
        // checked drawable.
        tabs.image2.performClick()
        assertTrue(rows(0, 2).all { it.isSelected })
        assertEquals(DrawableResources.checkedIcon, shadowOf(tabs.image2.drawable).createdFromResId)
        // A second press on the checked icon clears every row and ends selection mode.
        tabs.image2.performClick()
        assertFalse(rows(0, 2).any { it.isSelected })
        assertEquals(View.GONE, tabs.image2.visibility)

        // back clears a selection before it leaves
        written[0].performLongClick()
        // Back with a selection active only clears the selection; the activity keeps running.
        screen.onBackPressedDispatcher.onBackPressed()
        assertFalse(rows(0, 2)[0].isSelected)
        assertFalse(screen.isFinishing)

        // leaving a tab clears its selection
        written[0].performLongClick()
        // Switching tabs clears the selection on the tab being left.
        tabs.tabs.getTabAt(1)!!.select()
        assertFalse(rows(0, 2)[0].isSelected)

        // select-all on an empty list selects nothing and leaves selection mode
        rows(1, 0)
        // With no rows to select, select-all ends selection mode instead of staying on.
        tabs.image2.performClick()
        assertEquals(View.GONE, tabs.image2.visibility)

        // image1 closes the screen.
        tabs.image1.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aRecreatedListStartsWithNothingSelected() {
        write("first")
        open()
        rows(0, 1)[0].performLongClick()
        // Detaching and reattaching the same fragment destroys its view and builds a new list,
        // which shows whether selection state survives into the new list.
        val page = (tabs.pager.adapter as TabPagerAdapter).getItem(0)
        screen.supportFragmentManager.beginTransaction().detach(page).commitNow()
        screen.supportFragmentManager.beginTransaction().attach(page).commitNow()
        // The click opens details instead of toggling, so the new list did not start in selection
        // mode.
        rows(0, 1)[0].performClick()
        assertEquals(PlainTextDataDetailsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun recycledRowsShowOnlyTheirOwnRecord() {
        // data[0] and data[1] are required, and the third and fourth fields default to "None" when
        // fewer values are passed.
        fun readModel(type: String, vararg data: String) = ReadHistoryModel(null, data[0], data[1], data.getOrElse(2) { "None" },
            data.getOrElse(3) { "None" }, recordType = type, date = "16/12/2026", time = "10:00")
        val readRows = ReadHistoryAdapter(app, listOf(readModel("Contact Details", "Ann", "555", "a@b.c", "Main St"),
            readModel("Wifi Details", "home", "secret12"), readModel("Social Media Details", "Mastodon", "https://social.example/@ann")),
            ReadHistoryFragment())
        // A single holder is rebound to several positions in turn, just as a recycled row would
        // be.
        val row = readRows.onCreateViewHolder(FrameLayout(app), 0)
        readRows.onBindViewHolder(row, 0)
        // Binding the two-field Wi-Fi record over the four-field contact must hide the third and
        // fourth lines the contact had made visible.
        readRows.onBindViewHolder(row, 1)
        assertEquals(View.GONE, row.binding.thirdDetailText.visibility)
        assertEquals(View.GONE, row.binding.fourthDetailText.visibility)
        readRows.onBindViewHolder(row, 2)
        // For a social media record, the first line shows data2, the link, rather than data1, the
        // network name.
        assertEquals("https://social.example/@ann", row.binding.firstDetailText.text.toString())

        // The QR adapter is checked the same way; empty date and time are enough because only the
        // detail lines are asserted.
        val qrRows = QRHistoryAdapter(app, listOf(QRHistoryModel(null, "Ann", "555", recordType = "Contact Details", date = "", time = ""),
            QRHistoryModel(null, "Mastodon", "https://social.example/@ann", recordType = "Social Media Details", date = "", time = "")),
            TagHistoryFragment())
        val qrRow = qrRows.onCreateViewHolder(FrameLayout(app), 0)
        qrRows.onBindViewHolder(qrRow, 0)
        qrRows.onBindViewHolder(qrRow, 1)
        assertEquals("https://social.example/@ann", qrRow.binding.firstDetailText.text.toString())
    }

    @Test
    fun tappingARecordOpensItsDetails() {
        qr("Ann", "555 0100", type = "Contact Details")
        open()
        rows(2, 1)[0].performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(ContactDataDetailsActivity::class.java.name, intent.component!!.className)
        // Details opened from a history row carry the from-history flag set to true.
        assertTrue(intent.getBooleanExtra(IntentKeys.fromHistoryKey(), false))
        // The details screen is built from the exact intent the history screen produced, so the
        // extras under test are the real ones.
        val details = Robolectric.buildActivity(ContactDataDetailsActivity::class.java, intent).setup().get()
        // The QR row stored only a name and a number; the two absent fields show as "None".
        assertEquals(listOf("Name: Ann", "Number: 555 0100", "Email: None", "Address: None"), lines(details))
    }

    private fun lines(activity: RecordDetailsActivity): List<String> {
        val b = SummaryCardBinding.bind(TestSupport.content(activity))
        // Only VISIBLE labels are kept, in this fixed order, so the list holds exactly the lines
        // the screen shows.
        return listOf(b.label1, b.label2, b.label3, b.label4, b.label5, b.label6, b.label7, b.label8, b.label10)
            .filter { it.visibility == View.VISIBLE }.map(TextView::getText).map(CharSequence::toString)
    }

    @Test
    fun eachDetailsScreenShowsItsFields() {
        // Each field gets a distinct value, so every expected line proves which field feeds which
        // label.
        val details = RecordDetails().apply {
            data1 = "d1"; data2 = "d2"; data3 = "d3"; data4 = "d4"; data5 = "d5"; data6 = "d6"; data7 = "d7"
        }
        val screens = listOf(
            PlainTextDataDetailsActivity::class.java to listOf("Text: d1"),
            LinkDataDetailsActivity::class.java to listOf("URL: d1"),
            PhoneNumberDataDetailsActivity::class.java to listOf("Name: d1", "Number: d2"),
            EmailDataDetailsActivity::class.java to listOf("Email: d1", "Subject: d2", "Body: d3"),
            GeoLocationDataDetailsActivity::class.java to listOf("Latitude: d1", "Longitude: d2"),
            SMSDataDetailsActivity::class.java to listOf("Number: d1", "Message: d2"),
            ContactDataDetailsActivity::class.java to listOf("Name: d1", "Number: d2", "Email: d3", "Address: d4"),
            AddressDataDetailsActivity::class.java to listOf("Address: d1"),
            WifiDataDetailsActivity::class.java to listOf("Network: d1", "Password: d2", "Security: d3", "Hidden: d4"),
            BusinessCardActivity::class.java to listOf("Name: d1", "Job title: d2", "Company: d3", "Phone: d4",
                "Email: d5", "Address: d6", "Website: d7")
        )
        for ((type, expected) in screens) {
            // Every screen receives the same RecordDetails under the record details key.
            val intent = android.content.Intent(app, type).putExtra(IntentKeys.recordDetailsKey(), details)
            assertEquals(expected, lines(Robolectric.buildActivity(type, intent).setup().get()))
        }
        // The social screen uses data1 as the label itself and data2 as the value, so the expected
        // line is the network name followed by d2.
        details.data1 = "Instagram"
        val social = Robolectric.buildActivity(SocialMediaDataDetailsActivity::class.java,
            android.content.Intent(app, SocialMediaDataDetailsActivity::class.java).putExtra(IntentKeys.recordDetailsKey(), details))
            .setup().get()
        assertEquals(listOf("Instagram: d2"), lines(social))
        // firstImage closes the details screen.
        SummaryCardBinding.bind(TestSupport.content(social)).firstImage.performClick()
        assertTrue(social.isFinishing)
    }
}
