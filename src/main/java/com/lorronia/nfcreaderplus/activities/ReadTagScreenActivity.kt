/*
 * onCreate shows a placeholder card and the loading dialog, then waits for a tag. onTag takes the
 * first record of the first NDEF message and classifies it. It then either explains why nothing
 * can be shown, or stores a read history row and opens the details screen. The screen stays open,
 * so after returning another tag can be read.
 */
package com.lorronia.nfcreaderplus.activities

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.os.Bundle
import com.lorronia.nfcreaderplus.datalayers.database.AppDataBase
import com.lorronia.nfcreaderplus.datalayers.entities.ReadHistoryModel
import helpers.IntentKeys
import helpers.RecordClassifier
import helpers.RecordTypes
import helpers.showMessageDialog
import res.DrawableResources
import res.StringResources
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads a tag: its first NDEF record becomes a record of the read history, which is stored and
 * shown on the details screen of its type.
 */
class ReadTagScreenActivity : NfcScreenActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showSummaryCard(DrawableResources.textIcon, StringResources.readTagTitle, listOf(getString(StringResources.LOADING_DEFAULT)))
        startWaiting(true)
    }

    override fun onTag(intent: Intent) {
        @Suppress("deprecation")
        val messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
        // Any other messages and records are ignored. A tag without an NDEF message yields null
        // here.
        val record = (messages?.firstOrNull() as NdefMessage?)?.records?.firstOrNull()
        val classified = record?.let { RecordClassifier.fromNdef(this, it) }
        if (classified == null) {
            // Order decides the message: no record, then an empty record, else a record the
            // classifier could not handle.
            val message = when {
                record == null -> StringResources.noRecordFound
                record.tnf == NdefRecord.TNF_EMPTY -> StringResources.emptyTagMessage
                else -> StringResources.unsupportedRecord
            }
            showMessageDialog(getString(message), false)
            return
        }
        val d = classified.details
        val now = Date()
        val model = ReadHistoryModel(
            null, d.data1, d.data2, d.data3, d.data4, d.data5, d.data6, d.data7, classified.recordType,
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(now),
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(now)
        )
        val database = AppDataBase.getInstance(this)
        // Runs off the main thread; the details screen gets its data through the intent, so it
        // does not wait for this insert.
        Thread { database.ReadHistoryDao().insert(model) }.start()
        // Unlike the QR screen, this one is not finished, so back returns here and dispatch
        // resumes in onResume.
        startActivity(Intent(this, RecordTypes.named(this, classified.recordType).screen)
            .putExtra(IntentKeys.fromHistoryKey(), false)
            .putExtra(IntentKeys.recordDetailsKey(), d))
    }
}
