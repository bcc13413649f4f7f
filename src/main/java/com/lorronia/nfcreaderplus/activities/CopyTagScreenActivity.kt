/*
 * Scans an NFC tag and shows its details and the parsed content of its NDEF records. From there
 * the user can share, copy or open that content, or write it onto another tag. Foreground dispatch
 * sends every scanned tag to onNewIntent, which reads it through processTagIntent and
 * parseNdefMessages unless writeTag has prepared pendingMessage; in that case writeNdefToTag
 * writes the message and clears it. Parsing stores the decoded content in recordType and
 * recordValue, plus wifiSsid and wifiPassKey for network records, and openRecord and writeTag
 * later rebuild from those fields. One loading dialog field is created by showScanningDialog or
 * writeTag and dismissed by processTagIntent and by the write outcomes.
 */
package com.lorronia.nfcreaderplus.activities

import analytics.AnalyticsTracker
import android.app.Dialog
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.net.wifi.WifiConfiguration
import android.nfc.FormatException
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import app.ui.binding.ActivityCopyTagBinding
import interfaces.NfcNotSupportListener
import logging.LogUtil
import res.DrawableResources
import res.StringResources
import res.ViewIds
import helpers.createLoadingDialog
import helpers.createNfcNotSupportedDialog
import helpers.openNfcNotAvailable
import helpers.showMessageDialog
import helpers.showMessageDialogWithListener
import helpers.showNfcErrorDialog
import helpers.showSimpleDialog
import helpers.TagInfo
import wifi.NdefUriPrefixes
import wifi.nfc.WifiAuthType
import wifi.nfc.WifiNdefCodec
import wifi.nfc.WifiNetwork
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Locale

/**
 * Serves as the click listener for its five buttons, which are registered only once NFC is
 * enabled, and as the NfcNotSupportListener, whose onOkClick closes the screen.
 */
class CopyTagScreenActivity : BaseActivity(), View.OnClickListener, NfcNotSupportListener {
    /**
     * Null when the device has no NFC adapter. The NFC steps check it or its isEnabled before
     * acting, so without an adapter no dispatch is ever armed.
     */
    private var nfcAdapter: NfcAdapter? = null
    /**
     * Loading dialog shared by scanning and writing. It is lateinit, so any use before
     * showScanningDialog or writeTag assigns it would throw. showScanningDialog runs before
     * dispatch is armed, so a tag intent always finds it set.
     */
    private lateinit var dialog: Dialog
    /**
     * Built by setupForegroundDispatch. onResume treats null as the sign that the NFC set-up has
     * not run yet.
     */
    private var pendingIntent: PendingIntent? = null
    /**
     * Tech lists used only while writing: tags exposing Ndef or NdefFormatable.
     */
    lateinit var writeTechList: Array<Array<String>>
    /**
     * Read-mode filters. They stay null if building the filter throws, and a null filter array
     * with a null tech list lets dispatch take any tag.
     */
    private var intentFilters: Array<IntentFilter>? = null
    /**
     * Set to an empty array when writing, so the tech list alone decides which tags are
     * dispatched.
     */
    private var writeFilters: Array<IntentFilter>? = null
    /**
     * Raw value of the last parsed text, URI, external or non-network MIME record: decoded text,
     * full URI, package name or ASCII text. openRecord and writeTag rebuild from it, and on a
     * multi-record tag each such record overwrites it, so the last one wins.
     */
    private var recordValue: String = ""
    /**
     * Holds one of the recordType string resources. Whether it is initialised also serves as the
     * check that a record has been read, tested in openRecord and writeTag.
     */
    private lateinit var recordType: String
    /**
     * Non-null means the next dispatched tag is written rather than read. writeNdefToTag does not
     * clear it when the message is too large or the tag offers neither Ndef nor NdefFormatable, so
     * those cases retry on the next tag.
     */
    private var pendingMessage: NdefMessage? = null
    /**
     * Network decoded from the tag; its SSID and key are copied into the two strings below with
     * quotes removed.
     */
    private var wifiConfig: WifiConfiguration? = null
    private var wifiSsid: String = ""
    /**
     * Holds the emptyValue string when the key is null or empty, so the screen shows something.
     * writeTag turns that string back into an empty key.
     */
    private var wifiPassKey: String = ""
    lateinit var binding: ActivityCopyTagBinding
    /**
     * Launches the app or store intents for app records. Its callback resets BaseActivity.busy
     * when the launched activity returns.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResultDone(result)
        }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.backButton -> handleBackPress()

            ViewIds.shareButton -> shareText()

            // Writing needs an adapter: with none the tap does nothing, and with NFC off it shows
            // the not-supported dialog instead of arming a write.
            ViewIds.writeButton -> {
                nfcAdapter?.let {
                    if (!it.isEnabled) {
                        createNfcNotSupportedDialog(this@CopyTagScreenActivity)
                            .show()
                    } else {
                        writeTag()
                    }
                }
            }

            ViewIds.copyButton -> copyToClipboard()

            ViewIds.openButton -> {
                openRecord()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCopyTagBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AnalyticsTracker.trackScreenView("tag_copy")
        // setClickListeners, reached from init, uses binding, so the layout must be inflated
        // first.
        init()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            // pendingMessage decides the mode: a message prepared by writeTag makes this tag the
            // write target; otherwise the tag is read.
            if (pendingMessage != null) {
                writeNdefToTag(intent)
            } else {
                processTagIntent(intent)
            }
        } catch (e: Exception) {
            showMessageDialogWithListener(getString(StringResources.tagError), false) {
                handleBackPress()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Dispatch is released when the activity leaves the foreground. The adapter check skips
        // the call when NFC is off or absent.
        if (nfcAdapter?.isEnabled == true) {
            disableForegroundDispatch()
        }
    }

    override fun onResume() {
        super.onResume()
        if (nfcAdapter?.isEnabled == true) {
            // NFC was off when init ran and has been turned on since: the set-up it skipped runs now.
            if (pendingIntent == null) {
                showScanningDialog()
                setupForegroundDispatch()
                setClickListeners()
            }
            // Re-arms read-mode dispatch on every resume, even after writeTag armed write mode.
            // The read or write choice still rests on pendingMessage in onNewIntent.
            enableForegroundDispatch()
        }
    }

    override fun titleResId() = null

    /**
     * NfcNotSupportListener callback; ends this activity.
     */
    override fun onOkClick() {
        finish()
    }

    private fun shareText() {
        // Shares the visible content line, not recordValue, followed by two line breaks and a
        // footer built from shareHeader, storeLinkPrefix and this app's package name.
        val copyInfo = binding.recordContent.text.toString()
        val shareBodyText: String =
            getString(StringResources.shareHeader) + getString(StringResources.storeLinkPrefix) + packageName
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/*"
            putExtra(Intent.EXTRA_TEXT, copyInfo + "\n\n" + shareBodyText)
        }
        val shareIntent = Intent.createChooser(intent, null)
        AnalyticsTracker.trackAction()
        startActivity(shareIntent)
    }

    private fun openMainScreen() {
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought forward
        // and the activities above it, this one included, are finished.
        startScreen(Intent(this, MainActivity::class.java).apply {
            setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        })
    }

    /**
     * Acts on recordType. App records start the package if it can be launched, else a store link
     * made of storeLinkPrefix plus the package. Text and URI records open recordValue with
     * ACTION_VIEW, and network and MIME records only show cannotOpenRecord. Before any record is
     * read, a toast is shown.
     */
    private fun openRecord() {
        if (this::recordType.isInitialized) {
            if (recordType == resources.getString(StringResources.recordTypeApp)) {
                val pkg: String = recordValue
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher entry, which selects the store link branch.
                val launchIntent = packageManager.getLaunchIntentForPackage(pkg)
                AnalyticsTracker.trackAction()
                if (launchIntent == null) {
                    // Both app launches go through activityLauncher so that onActivityResultDone
                    // runs when the user comes back.
                    activityLauncher.launch(
                        Intent(
                            Intent.ACTION_VIEW,
                            "${getString(StringResources.storeLinkPrefix)}$pkg".toUri()
                        )
                    )
                } else {
                    activityLauncher.launch(launchIntent)
                }
            } else if (recordType == resources.getString(StringResources.recordTypeUri) || recordType == resources.getString(
                    StringResources.recordTypeText
                )
            ) {
                val nfcTitle = getString(StringResources.cannotOpenRecord)
                try {
                    // For text records recordValue is the plain decoded text. If no activity
                    // handles it as a URI, startActivity throws and the catch shows
                    // cannotOpenRecord.
                    val intent: Intent = Intent(Intent.ACTION_VIEW, recordValue.toUri())
                    AnalyticsTracker.trackAction()
                    startActivity(intent)
                } catch (e: Exception) {
                    showMessageDialogWithListener(
                        nfcTitle,
                        false
                    ) { }
                    e.printStackTrace()
                }
            } else {
                showMessageDialogWithListener(
                    getString(StringResources.cannotOpenRecord),
                    false
                ) { }
            }
        } else {
            showToast(getString(StringResources.noRecordFound), true)
        }
    }

    private fun copyToClipboard() {
        // Copies the displayed content line with its label, not the raw recordValue.
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
        val clip =
            ClipData.newPlainText(getString(StringResources.clipLabel), binding.recordContent.text)
        clipboard!!.setPrimaryClip(clip)
        showToast(getString(StringResources.copiedToClipboard), true, Toast.LENGTH_SHORT, Gravity.CENTER)
    }

    /**
     * If NFC is off, the set-up is skipped and only a message is shown; onResume sees the null
     * pendingIntent and runs the set-up once NFC is turned on. Without an adapter,
     * openNfcNotAvailable is called and nothing is armed.
     */
    private fun init() {
        initBase()
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        if (nfcAdapter == null) {
            openNfcNotAvailable()
        }
        nfcAdapter?.let {
            if (it.isEnabled) {
                showScanningDialog()
                setupForegroundDispatch()
                setClickListeners()
            } else {
                showMessageDialogWithListener(
                    getString(
                        StringResources.nfcDisabled
                    ), false
                ) { }
            }
        }
    }

    /**
     * Re-arms foreground dispatch for the write step, reusing the read pendingIntent. The next tag
     * therefore still reaches onNewIntent, where the non-null pendingMessage routes it to
     * writeNdefToTag.
     */
    private fun enableWriteDispatch() {
        writeFilters = arrayOf()
        // Each inner array is one alternative, so a tag matches if it exposes Ndef or if it
        // exposes NdefFormatable.
        writeTechList = arrayOf(arrayOf(Ndef::class.java.name), arrayOf(
            NdefFormatable::
            class.java
                .name))
        NfcAdapter.getDefaultAdapter(this)
            .enableForegroundDispatch(this, pendingIntent, writeFilters, writeTechList)
    }

    private fun disableForegroundDispatch() {
        // Fetches the adapter again instead of using nfcAdapter. onPause only calls this when the
        // field is non-null and enabled.
        NfcAdapter.getDefaultAdapter(this)
            .disableForegroundDispatch(this)
    }

    /**
     * Read mode: intentFilters with no tech list. It needs the pendingIntent from
     * setupForegroundDispatch, which onResume ensures by running the set-up first while that field
     * is null.
     */
    private fun enableForegroundDispatch() {
        NfcAdapter.getDefaultAdapter(this)
            .enableForegroundDispatch(
                this,
                pendingIntent,
                intentFilters,
                null
            )
    }

    /**
     * Called only from the NFC set-up path in init and onResume, so the buttons stay inert until
     * NFC has been found enabled.
     */
    private fun setClickListeners() {
        binding.shareButton.setOnClickListener(this)
        binding.copyButton.setOnClickListener(this)
        binding.openButton.setOnClickListener(this)
        binding.writeButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
    }

    private fun setupForegroundDispatch() {
        try {
            var intent: Intent = Intent(this, CopyTagScreenActivity::class.java)
            // SINGLE_TOP makes dispatched tags arrive in onNewIntent of this instance instead of
            // starting a new copy of the screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            pendingIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE)
                } else {
                    PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
            // One filter takes all three discovery actions. If addDataType throws
            // MalformedMimeTypeException, intentFilters stays null.
            val ndef = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
            ndef.addAction(NfcAdapter.ACTION_TECH_DISCOVERED)
            ndef.addAction(NfcAdapter.ACTION_TAG_DISCOVERED)
            ndef.addDataType("*")
            intentFilters = arrayOf(ndef)
        } catch (e: IntentFilter.MalformedMimeTypeException) {
            e.printStackTrace()
        }
    }

    /**
     * Writes pendingMessage to the tag in the intent. A tag with Ndef is written directly, and a
     * tag with only NdefFormatable is formatted with the message as its content.
     */
    private fun writeNdefToTag(intent: Intent) {
        val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
        // A tag without NDEF has no capacity to check before it is formatted.
        val tagCapacity: Int = Ndef.get(tag)?.maxSize ?: Int.MAX_VALUE
        // Null only if pendingMessage is null, and onNewIntent calls this only when it is not.
        val messageSize: Int? = pendingMessage?.toByteArray()?.size
        if (messageSize != null) {
            // Example: a message serialising to 200 bytes against a tag whose maxSize is 137 takes
            // this branch. pendingMessage stays set for the next tag.
            if (messageSize > tagCapacity) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                showSimpleDialog()
            } else if (tag != null) {
                var ndef = Ndef.get(tag)
                // With neither Ndef nor NdefFormatable, nothing is written or shown and
                // pendingMessage stays set.
                if (ndef == null) {
                    val format = NdefFormatable.get(tag)
                    if (format != null) {
                        try {
                            format.connect()
                            // format prepares the tag for NDEF and writes pendingMessage in one
                            // call.
                            format.format(pendingMessage)
                            dialog.dismiss()
                            showMessageDialogWithListener(
                                getString(StringResources.formatResult),
                                true
                            ) { openMainScreen() }
                        } catch (e: IOException) {
                            dialog.dismiss()
                            showMessageDialogWithListener(
                                getString(StringResources.formatResult),
                                false
                            ) { }
                            e.printStackTrace()
                        } catch (e: FormatException) {
                            e.printStackTrace()
                        } finally {
                            // Cleared whatever the outcome, so after any attempt the next tag is
                            // read unless write is tapped again.
                            pendingMessage = null
                            format.close()
                        }
                    }

                } else {
                    try {
                        ndef.connect()
                        // writeNdefMessage can also throw FormatException, which is not caught
                        // here. The finally still clears and closes, and onNewIntent then shows
                        // the tag error.
                        ndef.writeNdefMessage(pendingMessage)
                        dialog.dismiss()
                        showMessageDialogWithListener(
                            getString(StringResources.writeSuccess),
                            true
                        ) {
                            openMainScreen()
                        }
                    } catch (e: IOException) {
                        dialog.dismiss()
                        showNfcErrorDialog(e)
                    } finally {
                        pendingMessage = null
                        ndef.close()
                    }
                }
            } else {
                // Reached when the intent carries no EXTRA_TAG.
                showMessageDialog(getString(StringResources.tagNotFound), false)
            }
        }
    }

    /**
     * Walks every record of every NDEF message in the intent and, by TNF, fills recordType,
     * recordValue and the icon, content and size views, showing tagReadSuccess per record. An
     * intent without EXTRA_NDEF_MESSAGES leaves all of these untouched.
     */
    private fun parseNdefMessages(intent: Intent) {
        val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
        val rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
        if (rawMessages != null) {
            for (rawMessage in rawMessages) {
                var ndefMessage = rawMessage as NdefMessage
                for (record in ndefMessage.records) {
                    when (record.tnf) {
                        // A well-known record that is neither text nor URI matches no branch and
                        // changes nothing.
                        NdefRecord.TNF_WELL_KNOWN -> when {
                            Arrays.equals(record.type, NdefRecord.RTD_TEXT) -> {
                                val payload = record.payload
                                // In a text record's status byte, bit 7 (128) selects UTF-16 over
                                // UTF-8 and the low six bits (0x3F) give the language code length.
                                // Example: payload 02 'e' 'n' 'H' 'i' gives length 2, so the text
                                // starts at index 3 and runs 5 - 2 - 1 = 2 bytes, "Hi".
                                val textEncoding =
                                    if ((payload[0].toInt() and 128) == 0) StandardCharsets.UTF_8 else StandardCharsets.UTF_16
                                val languageCodeLength = payload[0].toInt() and 0x3F
                                recordValue =
                                    String(
                                        payload,
                                        languageCodeLength + 1,
                                        payload.size - languageCodeLength - 1,
                                        textEncoding
                                    )
                                recordType = resources.getString(StringResources.recordTypeText)
                                binding.recordIcon.setBackground(
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        DrawableResources.textIcon,
                                        theme
                                    )
                                )
                                binding.recordContent.text = resources.getString(
                                    StringResources.textLabel) +" "+ getString(
                                    StringResources.separator
                                    ) + " " + String(
                                        payload,
                                        languageCodeLength + 1,
                                        payload.size - languageCodeLength - 1,
                                        textEncoding
                                    )
                                // The size shown is the payload length only, not the whole record
                                // or message.
                                binding.recordSize.text =
                                    StringBuilder(record.payload.size.toString()).append(resources.getString(StringResources.bytesUnit))
                                showMessageDialog(getString(StringResources.tagReadSuccess), true)
                            }

                            Arrays.equals(record.type, NdefRecord.RTD_URI) -> {
                                recordType = resources.getString(StringResources.recordTypeUri)
                                parseUriRecord(record.payload)
                                binding.recordSize.text =
                                    StringBuilder(record.payload.size.toString()).append(resources.getString(StringResources.bytesUnit))
                                showMessageDialog(getString(StringResources.tagReadSuccess), true)
                            }
                        }

                        // Every external-type record is treated as an app record. Its payload,
                        // decoded as UTF-8, is used as the package name by openRecord and
                        // writeTag.
                        NdefRecord.TNF_EXTERNAL_TYPE -> {
                            recordValue = String(record.payload, Charsets.UTF_8)
                            recordType = resources.getString(StringResources.recordTypeApp)
                            binding.recordContent.text =
                                getString(StringResources.appLabel) + " " + getString(StringResources.separator) + " " + String(
                                    record.payload,
                                    Charsets.UTF_8
                                )

                            binding.recordIcon.setBackground(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    DrawableResources.appIcon,
                                    theme
                                )
                            )
                            binding.recordSize.text =
                                StringBuilder(record.payload.size.toString()).append(resources.getString(StringResources.bytesUnit))
                            showMessageDialog(getString(StringResources.tagReadSuccess), true)
                        }

                        NdefRecord.TNF_MIME_MEDIA -> {
                            // The MIME type must equal WifiNdefCodec.recordType exactly for the
                            // record to be read as a network.
                            if (String(record.type, Charsets.UTF_8) ==
                                WifiNdefCodec.recordType
                            ) {
                                recordType = resources.getString((StringResources.recordTypeWifi))
                                // The network is read from the tag itself through WifiNdefCodec,
                                // not from this record's payload. A null result skips the display
                                // and tagReadSuccess, though recordType is already set to the
                                // network type.
                                wifiConfig =
                                    WifiNdefCodec.readFromTag(tag)
                                if (wifiConfig != null) {
                                    wifiSsid =
                                        wifiConfig!!.SSID.replace("\"", "")
                                    wifiPassKey = ""
                                    try {
                                        if (wifiConfig!!.preSharedKey != null) {
                                            wifiPassKey = (wifiConfig!!.preSharedKey.replace(
                                                "\"",
                                                ""
                                            ))
                                            if (wifiPassKey.isEmpty()) {
                                                wifiPassKey = getString(StringResources.emptyValue)
                                            }
                                        } else {
                                            wifiPassKey = getString(StringResources.emptyValue)
                                        }
                                    } catch (e: NullPointerException) {
                                        wifiPassKey = getString(StringResources.emptyValue)
                                    }
                                    recordType =
                                        resources.getString((StringResources.recordTypeWifi))
                                    binding.recordIcon.setBackground(
                                        ResourcesCompat.getDrawable(
                                            resources,
                                            DrawableResources.wifiIcon,
                                            theme
                                        )
                                    )
                                    binding.recordSize.text =
                                        StringBuilder(record.payload.size.toString())
                                            .append(resources.getString(StringResources.bytesUnit))
                                    binding.recordContent.maxLines = 10
                                    binding.recordContent.setText(
                                        getString(StringResources.wifiSsidLabel) + " " + getString(StringResources.separator) + " " + wifiSsid + "\n" + getString(StringResources.wifiPasswordLabel) + " " + getString(
                                            StringResources.separator
                                        ) + " " + wifiPassKey
                                    )
                                    showMessageDialog(getString(StringResources.tagReadSuccess), true)
                                }
                            } else {
                                // Other MIME records are read as ASCII text and cut into url,
                                // port, number and name by locating marker strings from resources.
                                val recordText = String(
                                    record.payload,
                                    Charset.forName("US-ASCII")
                                )

                                // Each field starts a fixed count of characters (3, 4, 4 and 6)
                                // after its key's first index and ends at the next marker's first
                                // index. If an end marker is missing, indexOf gives -1 and
                                // substring throws, which onNewIntent turns into the tag error
                                // dialog.
                                val url: String = recordText.substring(
                                    recordText.indexOf(getString(StringResources.mimeUrlKey)) + 3,
                                    recordText.indexOf(getString(StringResources.mimeUrlEnd))
                                )
                                val port: String = recordText.substring(
                                    recordText.indexOf(getString(StringResources.mimePortKey)) + 4,
                                    recordText.indexOf(getString(StringResources.mimeNumberKey))
                                )
                                val number: String = recordText.substring(
                                    recordText.indexOf(getString(StringResources.mimeNumberKey)) + 4,
                                    recordText.indexOf(getString(StringResources.mimeNameKey))
                                )
                                val name: String = recordText.substring(
                                    recordText.indexOf(getString(StringResources.mimeNameKey)) + 6,
                                    recordText.indexOf(getString(StringResources.mimeNameEnd))
                                )
                                recordType = resources.getString((StringResources.recordTypeMime))
                                // recordValue keeps the whole ASCII text, which writeTag writes
                                // back as a MIME record.
                                recordValue = recordText
                                binding.recordIcon.setBackground(
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        DrawableResources.mailIcon,
                                        theme
                                    )
                                )
                                binding.recordSize.text =
                                    StringBuilder(record.payload.size.toString())
                                        .append(resources.getString(StringResources.bytesUnit))
                                binding.recordContent.maxLines = 10
                                binding.recordContent.setText(resources.getString(StringResources.urlLabel) +" "+ getString(
                                    StringResources.separator
                                    ) + " " + url + "\n" + resources.getString(
                                    StringResources.nameLabel
                                    ) + " " + getString(StringResources.separator) + " " + name + "\n" + resources.getString(
                                    StringResources.numberLabel
                                    ) + " " + getString(StringResources.separator) + " " + number + "\n" + resources.getString(
                                    StringResources.portLabel
                                    ) + " " + getString(StringResources.separator) + " " + port
                                )

                                showMessageDialog(getString(StringResources.tagReadSuccess), true)
                            }
                        }

                        NdefRecord.TNF_EMPTY -> {
                            showMessageDialogWithListener(
                                getString(StringResources.emptyTagMessage),
                                false
                            ) { }
                            // An empty record hides the write controls, since there is no content
                            // to copy onto another tag.
                            binding.writeButton.visibility = View.GONE
                            binding.writeContainer.visibility = View.GONE
                            binding.recordContent.text = getString(StringResources.emptyTagText)
                            binding.recordSize.text =
                                getString(StringResources.zeroBytes) + getString(StringResources.bytesUnit)
                            binding.recordIcon.setBackground(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    DrawableResources.emptyIcon,
                                    theme
                                )
                            )
                        }

                        else -> {
                            // Any other TNF, such as absolute URI, unknown or unchanged, shows
                            // unsupportedRecord and leaves the screen when dismissed.
                            showMessageDialogWithListener(getString(StringResources.unsupportedRecord), false) {
                                handleBackPress()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Key listener for the scanning dialog: back dismisses the shared dialog and leaves the
     * screen. It returns true for every key, so the dialog consumes all key events, not only back.
     */
    private fun onDialogKeyBack(activity: CopyTagScreenActivity, dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (activity.dialog.isShowing) activity.dialog.dismiss()
            activity.handleBackPress()
        }
        return true
    }

    // Rebuilds the full URI from the prefix code in the first byte and the rest of the payload
    private fun parseUriRecord(payload: ByteArray) {
        // The first byte is a prefix code looked up in NdefUriPrefixes. A code missing from the
        // map makes the non-null assertion throw, which is caught in onNewIntent.
        val prefix = NdefUriPrefixes.uriPrefixes[payload[0]]!!
        val prefixBytes: ByteArray = prefix.toByteArray(Charset.forName("UTF-8"))
        // Example: a 4-byte prefix and a 10-byte payload give 4 + 10 - 1 = 13 bytes: the prefix,
        // then payload bytes 1 to 9.
        val fullUri = ByteArray(prefixBytes.size + payload.size - 1)
        System.arraycopy(prefixBytes, 0, fullUri, 0, prefixBytes.size)
        System.arraycopy(payload, 1, fullUri, prefixBytes.size, payload.size - 1)
        val uri = Uri.parse(String(fullUri, Charset.forName("UTF-8")))
        recordValue=uri.toString()
        LogUtil.log("uri", recordValue)


        // The URI is classified by substring tests on its lowercased form, in this order: web
        // links (with profile hosts as a special case), mail, SMS, MMS, IM, and last any URI
        // lacking the web marker. Of these branches only the last changes recordValue.
        if (uri.toString().lowercase()
                .contains(getString(StringResources.webLinkMarker)) || uri.toString().lowercase()
                .contains(getString(StringResources.webLinkAltMarker))
        ) {
            if (uri.toString().lowercase().contains(resources.getString(StringResources.profileHostFirst)) || uri.toString()
                    .lowercase()
                    .contains(resources.getString(StringResources.profileHostSecond)) || uri.toString().lowercase()
                    .contains(resources.getString(StringResources.profileHostThird))
            ) {
                // The username is everything after the last ".com"; an empty or one-character
                // remainder is shown as a plain link.
                val username = uri.toString().substring(
                    uri.toString()
                        .lastIndexOf(".com") + 4
                )
                if (username.isEmpty() || username.length == 1) {
                    binding.recordIcon!!.background = ResourcesCompat.getDrawable(
                        resources,
                        DrawableResources.linkIcon,
                        theme
                    )
                    binding.recordContent?.text =
                        (resources.getString(StringResources.linkLabel) + " " + getString(StringResources.separator) + " " + uri)
                } else {
                    var type: String? = null
                    if (uri.toString().lowercase().contains(resources.getString(StringResources.profileHostFirst))
                    ) {
                        type = resources.getString(StringResources.profileLabelFirst)
                    } else if (uri.toString().lowercase()
                            .contains(resources.getString(StringResources.profileHostSecond))
                    ) {
                        type = resources.getString(StringResources.profileLabelSecond)
                    } else if (uri.toString().lowercase()
                            .contains(resources.getString(StringResources.profileHostThird))
                    ) {
                        type = resources.getString(StringResources.profileLabelThird)
                    }
                    username.substringAfter("/")
                    binding.recordIcon!!.background = ResourcesCompat.getDrawable(
                        resources,
                        DrawableResources.profileIcon,
                        theme
                    )
                    binding.recordContent?.text =
                        (resources.getString(StringResources.profileLinkLabel) + " " + getString(StringResources.separator) + " " + uri)
                }
            } else {
                binding.recordIcon!!.background = ResourcesCompat.getDrawable(
                    resources,
                    DrawableResources.linkIcon,
                    theme
                )
                binding.recordContent?.text =
                    (resources.getString(StringResources.linkLabel) + " " + getString(StringResources.separator) + " " + uri)
            }
        } else if (uri.toString().lowercase().startsWith(getString(StringResources.mailScheme))) {
            // The recipient is everything after the first occurrence of the separator string.
            val to: String = uri.toString().substring(uri.toString().indexOf(
                getString(
                    StringResources.separator
                )
            ) + 1)

            binding.recordIcon!!.background = ResourcesCompat.getDrawable(resources, DrawableResources.mailIcon, theme)
            binding.recordContent.setText(
                getString(StringResources.urlLabel) + " " + getString(
                    StringResources.separator
                ) + " " + getString(StringResources.emptyValue) + "\n" + getString(
                    StringResources.numberLabel
                ) + " " + getString(StringResources.separator) + " " + to
            )
        } else if (uri.toString().lowercase()
                .contains(getString(StringResources.smsMarker))
        ) {
            // The type lies between the first separator and smsTypeEnd, the body between the first
            // "=" and the first "&", and the subject after the last "=". Without a "&", the body
            // substring throws into onNewIntent's catch.
            val type: String = uri.toString().substring(
                uri.toString()
                    .indexOf(getString(StringResources.separator)) + 1,
                uri.toString()
                    .indexOf(getString(StringResources.smsTypeEnd))
            )

            var msgBody: String
            msgBody = uri.toString().substring(
                uri.toString().indexOf("=") + 1,
                uri.toString().indexOf("&")
            )
            val subject: String
            // An empty body or subject is shown as the emptyValue string rather than left blank.
            if (msgBody.isEmpty()) {
                msgBody=getString(StringResources.emptyValue)
            }
            val to: String = uri.toString().substring(uri.toString().lastIndexOf("=") + 1)
            subject = if (to.isEmpty()) {
                getString(StringResources.emptyValue)
            } else {
                to
            }

            binding.recordIcon!!.background = ResourcesCompat.getDrawable(
                resources,
                DrawableResources.smsIcon,
                theme
            )
            binding.recordContent.maxLines=10
            binding.recordContent.text=(getString(StringResources.smsTypeLabel) + " " + getString(StringResources.separator) + " " + type + "\n" + getString(
                StringResources.smsBodyLabel
            ) + " " + getString(StringResources.separator) + " " + msgBody + "\n" + getString(StringResources.smsSubjectLabel) + " " + getString(
                StringResources.separator
            ) + " " + subject)
        } else if (uri.toString().lowercase().contains(getString(StringResources.mmsMarker))
        ) {
            // The type lies between the first separator and mmsTypeEnd, and the recipient is
            // everything after the first "=".
            val type: String = uri.toString().substring(
                uri.toString().indexOf(getString(StringResources.separator)) + 1,
                uri.toString().indexOf(getString(StringResources.mmsTypeEnd))
            )
            val to = uri.toString().substringAfter("=")
            binding.recordIcon!!.background = ResourcesCompat.getDrawable(
                resources,
                DrawableResources.mmsIcon,
                theme
            )
            binding.recordContent.text=(getString(StringResources.mmsTypeLabel) + " " + getString(StringResources.separator) + " " + type + "\n" + getString(
                StringResources.mmsToLabel
            ) + " " + getString(StringResources.separator) + " " + to)
        } else if (uri.toString().lowercase()
                .contains(getString(StringResources.imMarker))
        ) {
            binding.recordIcon!!.background = ResourcesCompat.getDrawable(
                resources,
                DrawableResources.imIcon,
                theme
            )

            // A URI with the user marker shows only the name after the first "=" and returns
            // before the type and role split below.
            if (uri.toString().lowercase().contains(getString(StringResources.imUserMarker))
            ) {
                val username = uri.toString().substringAfter("=")
                binding.recordIcon!!.background = ResourcesCompat.getDrawable(
                    resources,
                    DrawableResources.imIcon,
                    theme
                )

                binding.recordContent.text =(getString(StringResources.imUserLabel) + " " + getString(StringResources.separator) + " " + username)
                return
            }

            // Otherwise the type lies between the first separator and the list separator, and the
            // role is everything after the list separator.
            val type: String = uri.toString().substring(
                uri.toString()
                    .indexOf(getString(StringResources.separator)) + 1,
                uri.toString()
                    .indexOf(getString(StringResources.listSeparator))
            )
            val role = uri.toString().substringAfter(getString(StringResources.listSeparator))
            binding.recordContent.text =(getString(StringResources.imTypeLabel) + " " + getString(StringResources.separator) + " " + type + "\n" + getString(
                StringResources.imRoleLabel
            ) + " " + getString(StringResources.separator) + " " + role)
        } else if (!uri.toString().contains(getString(StringResources.webLinkMarker))) {
            binding.recordIcon!!.background =
                ResourcesCompat.getDrawable(resources, DrawableResources.linkIcon, theme)
            // recordValue gets webSchemePrefix in front, so openRecord and writeTag use the
            // prefixed value rather than the URI read from the tag.
            recordValue = getString(StringResources.webSchemePrefix) + uri.toString()
            binding.recordContent.text = (resources.getString(StringResources.linkLabel) + " " + getString(
                StringResources.separator
            ) + " " + recordValue)
        }
    }

    private fun showScanningDialog() {
        // Replaces the dialog field with a fresh loading dialog whose key listener leaves the
        // screen on back. It must run before any tag is dispatched, because processTagIntent and
        // writeNdefToTag use this field.
        dialog = createLoadingDialog(false)
        dialog.setOnKeyListener { di, kc, ev -> onDialogKeyBack(this, di, kc, ev) }
        dialog.show()
    }

    private fun processTagIntent(intent: Intent) {
        // EXTRA_TAG is required here: the non-null assertion throws on an intent without it, and
        // onNewIntent reports that as a tag error.
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        // Tag details are filled first, then the NDEF content, and the scanning dialog is
        // dismissed last so it stays up until both are shown.
        with(TagInfo) { displayTagInfo(binding, tag!!) }
        parseNdefMessages(intent)
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Builds pendingMessage from the last parsed record and arms write dispatch; the write itself
     * happens when the next tag arrives in onNewIntent. A new loading dialog replaces the field,
     * and the write outcomes dismiss it.
     */
    private fun writeTag() {
        if (this::recordType.isInitialized) {
            dialog = createLoadingDialog(true)
            dialog.show()
            val recordValue: String = recordValue
            when {
                recordType == getString(StringResources.recordTypeText) -> {
                    // createTextRecord stores the device's current language as the language code,
                    // not the one read from the source tag.
                    val records = arrayOf(
                        NdefRecord.createTextRecord(
                            Locale.getDefault().language,
                            recordValue
                        )
                    )
                    pendingMessage = NdefMessage(records)
                }

                recordType == getString(StringResources.recordTypeUri) -> {
                    val records = arrayOf(
                        NdefRecord.createUri(
                            recordValue
                        )
                    )
                    pendingMessage = NdefMessage(records)
                }

                recordType == getString(StringResources.recordTypeApp) -> {
                    val records = arrayOf(
                        NdefRecord.createApplicationRecord(
                            recordValue
                        )
                    )
                    pendingMessage = NdefMessage(records)
                }

                recordType == getString(StringResources.recordTypeWifi) -> {
                    var password = wifiPassKey
                    // Turns the displayed emptyValue string back into a real empty key, which then
                    // selects OPEN below.
                    if (password == getString(StringResources.emptyValue))
                        password = ""
                    // Only the SSID and key are carried over: a network with a key is written as
                    // WPA2-PSK, one without as OPEN.
                    pendingMessage = WifiNdefCodec.createNdefMessage(
                        WifiNetwork(
                            wifiSsid,
                            if (password.isEmpty()) WifiAuthType.OPEN else WifiAuthType.WPA2_PSK,
                            password,
                            false
                        )
                    )

                }

                recordType == getString(StringResources.recordTypeMime) -> {
                    // MIME values are only rewritten when they contain mimeValueMarker. Otherwise
                    // pendingMessage keeps its earlier value, so if there was none, the next tag
                    // is read rather than written.
                    if (recordValue.lowercase()
                            .contains(getString(StringResources.mimeValueMarker))
                    ) {
                        val bytes = recordValue.toByteArray(Charset.forName("US-ASCII"))
                        val tnf = NdefRecord.TNF_MIME_MEDIA
                        val mimeType = getString(StringResources.mimeType).toByteArray(Charsets.UTF_8)
                        val id = ByteArray(0)
                        // The payload is the ASCII text behind one leading zero byte: 20
                        // characters give a 21-byte payload.
                        val payload =
                            ByteArray(bytes.size + 1)
                        System.arraycopy(bytes, 0, payload, 1, bytes.size)
                        val mimeRecord = NdefRecord(tnf, mimeType, id, payload)
                        pendingMessage = NdefMessage(mimeRecord)
                    }
                }
            }
            // Dispatch is re-armed even when no branch produced a message.
            enableWriteDispatch()
        } else {
            // No record has been read yet, so there is nothing to write.
            showToast(getString(StringResources.noRecordFound), true)
        }
    }

    private fun onActivityResultDone(result: ActivityResult?) {
        // Clears the shared BaseActivity.busy flag whenever an activity launched through
        // activityLauncher returns, whatever its result.
        BaseActivity.busy = false
    }
}
