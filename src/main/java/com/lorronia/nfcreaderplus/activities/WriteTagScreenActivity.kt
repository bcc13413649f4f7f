/*
 * Lets the user build a record of one of the history's types and write it to the next tag tapped.
 * showFields rebuilds the form whenever the type spinner changes. write checks the required
 * fields, prepares the NdefMessage and the WriteHistoryModel as pendingMessage and pendingRecord,
 * then shows the waiting dialog. onTag acts only while pendingMessage is set: it writes or formats
 * the tag, stores the history row on a background thread and clears pendingMessage after each
 * attempt, so one submit writes at most one tag.
 */
package com.lorronia.nfcreaderplus.activities

import android.content.Intent
import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import app.ui.binding.SubmitFormBinding
import com.lorronia.nfcreaderplus.datalayers.database.AppDataBase
import com.lorronia.nfcreaderplus.datalayers.entities.WriteHistoryModel
import helpers.RecordClassifier
import helpers.RecordType
import helpers.RecordTypes
import helpers.showMessageDialog
import helpers.showNfcErrorDialog
import helpers.showSimpleDialog
import res.StringResources
import wifi.nfc.WifiAuthType
import wifi.nfc.WifiNdefCodec
import wifi.nfc.WifiNetwork
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes a record the user makes: a record type of the history and its fields, written onto the
 * next tag and stored in the write history.
 */
class WriteTagScreenActivity : NfcScreenActivity() {
    private lateinit var binding: SubmitFormBinding
    private lateinit var types: List<RecordType>
    private lateinit var fields: List<EditText>
    /**
     * Set by write. onTag's finally clears it after each write or format attempt, but the too-big
     * check returns before the try and leaves it set.
     */
    private var pendingMessage: NdefMessage? = null
    /**
     * Built together with pendingMessage so onTag can insert it once the write succeeds.
     */
    private var pendingRecord: WriteHistoryModel? = null

    // Write dispatch, as the copy screen's: tags with Ndef or NdefFormatable.
    override var techLists: Array<Array<String>>? =
        arrayOf(arrayOf(Ndef::class.java.name), arrayOf(NdefFormatable::class.java.name))

    /**
     * Spinner positions match indices in types because the adapter is built from types in the same
     * order.
     */
    private val type: RecordType get() = types[binding.firstSpinner.selectedItemPosition]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubmitFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initBase()
        binding.image2.setOnClickListener { handleBackPress() }
        types = RecordTypes.all(this)
        val form = binding.secondInput.parent as LinearLayout
        // The binding holds two fields; a type with more (a business card has seven) gets them here.
        fields = listOf(binding.textInput, binding.secondInput) + List(5) {
            // Each extra field goes just before the security spinner, so all seven fields stay in
            // order above it. That is enough for the business card, the largest type.
            AppCompatEditText(this).also { form.addView(it, form.indexOfChild(binding.secondSpinner)) }
        }
        binding.firstSpinner.adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, types.map { getString(it.title) })
        binding.secondSpinner.adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, WifiAuthType.values().map { it.name })
        binding.firstSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = showFields()
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        showFields()
        binding.submitButton.setOnClickListener { write() }
        startWaiting(false)
    }

    /** The fields of the chosen type; Wi-Fi takes its security from the second spinner instead. */
    private fun showFields() {
        val wifi = type.name == RecordClassifier.WIFI
        // Wi-Fi keeps only name and password as text fields; its security comes from
        // secondSpinner, and its hidden flag is always written as false.
        val labels = if (wifi) type.labels.take(2) else type.labels.toList()
        // Fields past the type's label count are hidden but keep their text.
        fields.forEachIndexed { i, field ->
            field.visibility = if (i < labels.size) View.VISIBLE else View.GONE
            if (i < labels.size) field.hint = getString(labels[i])
        }
        binding.secondSpinner.visibility = if (wifi) View.VISIBLE else View.GONE
        binding.image1.setImageResource(type.icon)
    }

    /** The fields the record cannot be made without: a phone number's number, a geo location's two, the first otherwise. */
    private fun requiredFields(type: String): List<Int> = when (type) {
        RecordClassifier.PHONE_NUMBER -> listOf(1)
        RecordClassifier.GEO_LOCATION -> listOf(0, 1)
        else -> listOf(0)
    }

    private fun write() {
        val type = type
        val values = fields.map { it.text.toString().trim() }
        // Only the first empty required field is reported; for example, a geo location with a
        // latitude but a blank longitude names the longitude label.
        val missing = requiredFields(type.name).firstOrNull { values[it].isEmpty() }
        if (missing != null) {
            showMessageDialog(getString(StringResources.fieldRequired, getString(type.labels[missing])), false)
            return
        }
        val auth = WifiAuthType.values()[binding.secondSpinner.selectedItemPosition]
        // The stored fields can differ from the typed ones. A social-media row gets the site name
        // found by fromUri in data1 and the URL in data2. A Wi-Fi row gets name, password,
        // security and hidden=false, the order fromText also produces.
        val data = when (type.name) {
            RecordClassifier.SOCIAL_MEDIA -> listOf(RecordClassifier.fromUri(this, values[0]).details.data1, values[0])
            RecordClassifier.WIFI -> listOf(values[0], values[1], auth.name, false.toString())
            else -> values.take(type.labels.size)
        }
        pendingMessage = message(type.name, values, auth)
        val d = RecordClassifier.classified(type.name, *data.toTypedArray()).details
        val now = Date()
        pendingRecord = WriteHistoryModel(
            null, d.data1, d.data2, d.data3, d.data4, d.data5, d.data6, d.data7, type.name,
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(now),
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(now)
        )
        showWaiting(true)
    }

    /**
     * v holds all seven trimmed field texts, indexed as the type's labels. The else branch is the
     * business card, whose name comes from a string resource and so cannot be a when constant.
     */
    private fun message(type: String, v: List<String>, auth: WifiAuthType): NdefMessage = when (type) {
        RecordClassifier.PLAIN_TEXT -> NdefMessage(NdefRecord.createTextRecord(Locale.getDefault().language, v[0]))
        RecordClassifier.LINK, RecordClassifier.SOCIAL_MEDIA -> NdefMessage(NdefRecord.createUri(v[0]))
        // Uri.encode keeps spaces, ampersands and question marks in the subject or body from
        // breaking the query.
        RecordClassifier.EMAIL -> NdefMessage(NdefRecord.createUri(
            "${getString(StringResources.mailScheme)}${v[0]}?subject=${Uri.encode(v[1])}&body=${Uri.encode(v[2])}"))
        RecordClassifier.PHONE_NUMBER -> NdefMessage(NdefRecord.createUri(getString(StringResources.telScheme) + v[1]))
        RecordClassifier.SMS -> NdefMessage(NdefRecord.createUri(
            "${getString(StringResources.smsMarker)}${v[0]}${getString(StringResources.smsTypeEnd)}body=${Uri.encode(v[1])}"))
        RecordClassifier.GEO_LOCATION -> NdefMessage(NdefRecord.createUri("${getString(StringResources.geoScheme)}${v[0]},${v[1]}"))
        RecordClassifier.ADDRESS -> NdefMessage(NdefRecord.createUri("${getString(StringResources.geoScheme)}0,0?q=${Uri.encode(v[0])}"))
        RecordClassifier.WIFI -> WifiNdefCodec.createNdefMessage(WifiNetwork(v[0], auth, v[1], false))
        // ADR puts the address text in the third of its seven semicolon-separated parts, the
        // street part of a vCard address.
        RecordClassifier.CONTACT -> vCard("FN" to v[0], "TEL" to v[1], "EMAIL" to v[2], "ADR" to ";;${v[3]};;;;")
        else -> vCard("FN" to v[0], "TITLE" to v[1], "ORG" to v[2], "TEL" to v[3], "EMAIL" to v[4],
            "ADR" to ";;${v[5]};;;;", "URL" to v[6])
    }

    /** A vCard 3.0 MIME record of the filled properties. */
    private fun vCard(vararg properties: Pair<String, String>): NdefMessage {
        // A property whose value is empty once its semicolons are trimmed is left out, so an empty
        // address ";;;;;;" adds no ADR line.
        val lines = listOf("BEGIN:VCARD", "VERSION:3.0") +
            properties.filter { it.second.trim(';').isNotEmpty() }.map { "${it.first}:${it.second}" } + "END:VCARD"
        return NdefMessage(NdefRecord.createMime(getString(StringResources.mimeType), lines.joinToString("\n").toByteArray()))
    }

    /** The steps of the copy screen: too big, format a tag without NDEF, write, report. */
    override fun onTag(intent: Intent) {
        // Tags tapped before a submit, or after an attempt has finished, are ignored.
        val message = pendingMessage ?: return
        @Suppress("deprecation")
        val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
        val ndef = Ndef.get(tag)
        // An oversized message is refused before any connect, using the size read at discovery.
        if (ndef != null && message.byteArrayLength > ndef.maxSize) {
            dialog?.dismiss()
            showSimpleDialog()
            return
        }
        try {
            if (ndef != null) {
                ndef.use { it.connect(); it.writeNdefMessage(message) }
            } else {
                // A tag offering neither technology ends the attempt here; finally still clears
                // pendingMessage.
                val format = NdefFormatable.get(tag) ?: return
                format.use { it.connect(); it.format(message) }
            }
            val record = pendingRecord!!
            val database = AppDataBase.getInstance(this)
            // The insert runs off the main thread, and the success dialog does not wait for it.
            Thread { database.WriteHistoryDao().insert(record) }.start()
            dialog?.dismiss()
            showMessageDialog(getString(StringResources.writeSuccess), true)
        } catch (e: Exception) {
            dialog?.dismiss()
            showNfcErrorDialog(e)
        } finally {
            pendingMessage = null
        }
    }
}
