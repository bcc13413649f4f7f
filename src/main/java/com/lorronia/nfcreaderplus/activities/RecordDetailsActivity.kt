/*
 * Each subclass is one details screen. type is found lazily by matching a record type's screen to
 * the running class. onCreate reads the RecordDetails extra and passes its lines to
 * showSummaryCard, which sets the content and calls initBase.
 */
package com.lorronia.nfcreaderplus.activities

import android.os.Bundle
import android.view.View
import app.ui.binding.SummaryCardBinding
import helpers.IntentKeys
import helpers.RecordType
import helpers.RecordTypes
import models.RecordDetails
import res.StringResources

/**
 * The details screen of one record, from the history or just read or scanned: the icon and title
 * of its type, then one line a field, label and value, as the history lists show them.
 */
open class RecordDetailsActivity : BaseActivity() {
    /**
     * first throws NoSuchElementException when no record type names this class as its screen, so
     * every subclass needs such an entry.
     */
    private val type: RecordType by lazy { RecordTypes.all(this).first { it.screen == javaClass } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra makes the cast throw NullPointerException before anything is shown.
        @Suppress("deprecation")
        showSummaryCard(type.icon, type.title, lines(intent.getSerializableExtra(IntentKeys.recordDetailsKey()) as RecordDetails))
    }

    /** One line a label: the label, the separator and the field in the same place. */
    open fun lines(details: RecordDetails): List<String> {
        val values = listOf(details.data1, details.data2, details.data3, details.data4, details.data5,
            details.data6, details.data7)
        // Labels map to fields in order. Three labels show data1 to data3 and the rest are never
        // shown, while more than seven labels would run past the seven values.
        return type.labels.mapIndexed { i, label -> getString(label) + getString(StringResources.labelSeparator) + values[i] }
    }
}

/** Sets the summary card as the content: a back icon, an icon and a title, then one line a text. */
fun BaseActivity.showSummaryCard(icon: Int, title: Int, lines: List<String>) {
    val binding = SummaryCardBinding.inflate(layoutInflater)
    setContentView(binding.root)
    initBase()
    // The first image acts as the back icon, taking the same path as system back.
    binding.firstImage.setOnClickListener { handleBackPress() }
    binding.secondImage.setImageResource(icon)
    binding.label9.setText(title)
    // Nine line views, with label9 kept for the title. Lines past nine are dropped; with three
    // lines, label1 to label3 are filled and the other six are hidden.
    val views = listOf(binding.label1, binding.label2, binding.label3, binding.label4, binding.label5,
        binding.label6, binding.label7, binding.label8, binding.label10)
    views.forEachIndexed { i, view ->
        if (i < lines.size) view.text = lines[i] else view.visibility = View.GONE
    }
}
