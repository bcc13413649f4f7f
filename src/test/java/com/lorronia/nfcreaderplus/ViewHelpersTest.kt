/*
 * Tests the view property delegates and LineSpacingController on real Views, and the generated
 * data binding mapper. Probe counts requestLayout and invalidate calls, so a test can see whether
 * a property change asked for a relayout or a redraw.
 */
package com.lorronia.nfcreaderplus

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lorronia.nfcreaderplus.TestSupport.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.view.AspectRatioView
import ui.view.InvalidatingProperty
import ui.view.LineSpacingController

/** The view helpers and the data binding mapper. */
@RunWith(RobolectricTestRunner::class)
class ViewHelpersTest {
    /**
     * setAspectRatio writes into the delegated ratio property; the overrides count calls and then
     * pass them on to View.
     */
    private class Probe(context: Context) : View(context), AspectRatioView {
        var relayouts = 0
        var redraws = 0
        var ratio: Float by AspectRatioView.createAspectRatioProperty()
        /**
         * A value is clamped to 0..255 before it is stored.
         */
        var alphaLevel: Int by InvalidatingProperty(0) { it.coerceIn(0, 255) }

        override fun setAspectRatio(ratio: Float) {
            this.ratio = ratio
        }

        override fun requestLayout() {
            relayouts++
            super.requestLayout()
        }

        override fun invalidate() {
            redraws++
            super.invalidate()
        }
    }

    @Test
    fun propertiesClampTheirValueAndActOnlyOnAChange() {
        val probe = Probe(app)
        // A baseline is taken after construction, because View may call requestLayout while it is
        // being built.
        val relayouts = probe.relayouts
        assertEquals(0f, probe.ratio)
        // -1.5 is clamped to 0, which equals the current value, so no relayout is requested.
        probe.setAspectRatio(-1.5f)
        assertEquals(0f, probe.ratio)
        assertEquals(relayouts, probe.relayouts)
        probe.setAspectRatio(1.5f)
        // The repeated 1.5 is no change, so the two calls give exactly one relayout.
        probe.setAspectRatio(1.5f)
        assertEquals(1.5f, probe.ratio)
        assertEquals(relayouts + 1, probe.relayouts)

        val redraws = probe.redraws
        // 300 is clamped to 255, a change from 0 that redraws once; setting 255 again changes
        // nothing.
        probe.alphaLevel = 300
        probe.alphaLevel = 255
        assertEquals(255, probe.alphaLevel)
        assertEquals(redraws + 1, probe.redraws)
    }

    @Test
    fun lineSpacingFollowsTheTargetHeight() {
        val text = TextView(app).apply { textSize = 20f }
        val controller = LineSpacingController(text)
        val fontHeight = text.paint.getFontMetricsInt(null)

        // Five extra pixels are split with the larger half above, 3 over 2; lineSpacingExtra takes
        // the target minus the unrounded font height.
        controller.setTargetHeight(fontHeight + 5)
        assertEquals(3, controller.topExtra)
        assertEquals(2, controller.bottomExtra)
        assertEquals(fontHeight + 5 - text.paint.getFontMetrics(null), text.lineSpacingExtra, 0.001f)

        // Minus five splits as -2 above and -3 below, so the top always gets the half rounded
        // toward plus infinity.
        controller.setTargetHeight(fontHeight - 5)
        assertEquals(-2, controller.topExtra)
        assertEquals(-3, controller.bottomExtra)

        text.textSize = 30f
        // refresh recomputes the extras for the new font height while keeping the last target.
        controller.refresh()
        assertEquals(fontHeight - 5 - text.paint.getFontMetricsInt(null), controller.topExtra + controller.bottomExtra)

        // A negative target turns the adjustment off: both extras and lineSpacingExtra return to
        // zero.
        controller.setTargetHeight(-1)
        assertEquals(0, controller.topExtra + controller.bottomExtra)
        assertEquals(0f, text.lineSpacingExtra)
    }

    @Test
    fun mapperAnswersItsLookups() {
        val mapper = DataBinderMapperImpl()
        // The mapper knows no layout tags, null included, and its only binding id is 0, named
        // _all.
        assertEquals(0, mapper.getLayoutId(null))
        assertEquals(0, mapper.getLayoutId("layout/dashboard_0"))
        assertEquals("_all", mapper.convertBrIdToString(0))
        assertNull(mapper.convertBrIdToString(1))
        // collectDependencies must list the library's base adapters mapper first, then the common
        // module's.
        assertEquals(listOf(androidx.databinding.library.baseAdapters.DataBinderMapperImpl::class.java,
            com.common.module.DataBinderMapperImpl::class.java), mapper.collectDependencies().map { it.javaClass })
    }
}
