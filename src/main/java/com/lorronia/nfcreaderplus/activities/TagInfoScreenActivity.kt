/*
 * Shows a tag's hardware and NDEF facts instead of copying it. onCreate reuses the copy layout,
 * retitles it, hides the share, copy, open and write controls and starts waiting for a tag. onTag
 * fills the shared tag views through TagInfo, then writes a four-line NDEF summary, or a no-NDEF
 * notice, into recordContent and closes the waiting dialog.
 */
package com.lorronia.nfcreaderplus.activities

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ui.binding.ActivityCopyTagBinding
import helpers.TagInfo
import helpers.showMessageDialog
import res.StringResources
import res.ViewIds

/**
 * Shows what the Tag API tells of a tag: its id, technologies, type, timeout and transceive length,
 * as the copy screen shows them, and for an NDEF tag its NDEF type, capacity, used size and whether
 * it is writable.
 */
class TagInfoScreenActivity : NfcScreenActivity() {
    private lateinit var binding: ActivityCopyTagBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCopyTagBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initBase()
        findViewById<TextView>(ViewIds.copyTitle).setText(StringResources.tagInfoTitle)
        listOf(binding.shareButton, binding.copyButton, binding.openButton, binding.writeButton, binding.writeContainer)
            .forEach { it.visibility = View.GONE }
        binding.backButton.setOnClickListener { handleBackPress() }
        startWaiting(true)
    }

    override fun onTag(intent: Intent) {
        @Suppress("deprecation")
        val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
        if (tag == null) {
            showMessageDialog(getString(StringResources.tagError), false)
            return
        }
        // displayTagInfo is an extension on Context, so with(TagInfo) brings it into scope with
        // this activity as the receiver.
        with(TagInfo) { displayTagInfo(binding, tag) }
        val ndef = Ndef.get(tag)
        // Raised so the four label lines, and any that wrap, fit in the view.
        binding.recordContent.maxLines = 10
        // Used size is the byte length of the message cached when the tag was discovered, so no
        // connect is needed; a tag with no cached message shows 0 bytes.
        binding.recordContent.text = if (ndef == null) getString(StringResources.noNdefData) else listOf(
            StringResources.ndefTypeLabel to ndef.type,
            StringResources.capacityLabel to ndef.maxSize.toString() + getString(StringResources.bytesUnit),
            StringResources.usedSizeLabel to (ndef.cachedNdefMessage?.byteArrayLength ?: 0).toString() + getString(StringResources.bytesUnit),
            StringResources.writableLabel to getString(if (ndef.isWritable) StringResources.yes else StringResources.no)
        ).joinToString("\n") { getString(it.first) + getString(StringResources.labelSeparator) + it.second }
        dialog?.dismiss()
    }
}
