/*
 * Shows a three-tab history screen whose tabs and pager pages map, by index 0, 1 and 2, to the
 * write, read and TagHistoryFragment lists, and, while in the foreground, claims NFC tag intents
 * so scans come back to this activity. onCreate builds the three fragments, then init wires the
 * toolbar clicks, the tabs, the pager and the NFC dispatch setup. onResume and onPause turn
 * dispatch on and off. Select-all, delete and back act on whichever fragment the pager currently
 * shows.
 */
package com.lorronia.nfcreaderplus.activities

import res.DrawableResources
import res.StringResources
import res.ViewIds
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.view.View
import app.ui.history.TabPagerAdapter
import analytics.AnalyticsTracker
import com.google.android.material.tabs.TabLayout
import app.ui.binding.TabPagerBinding
import helpers.createDeleteConfirmDialog
import app.history.ReadHistoryFragment
import app.history.TagHistoryFragment
import app.history.WriteHistoryFragment
import interfaces.DialogDeleteItemConfirmationListener

class TagHistoryScreenActivity : BaseActivity(), View.OnClickListener, DialogDeleteItemConfirmationListener {
	private lateinit var binding: TabPagerBinding
	private var scanEnabled = true
	private var pendingIntent: PendingIntent? = null
	private var intentFilters: Array<IntentFilter>? = null

	private lateinit var writeHistoryFragment: WriteHistoryFragment
	private lateinit var readHistoryFragment: ReadHistoryFragment
	private lateinit var qrHistoryFragment: TagHistoryFragment

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = TabPagerBinding.inflate(layoutInflater)
		setContentView(binding.root)

		AnalyticsTracker.trackScreenView("history_screen")
		// The fragments must exist before init runs, because setCurrentTab hands them to the
		// adapter and the tab listener uses them; touching a lateinit field earlier would throw
		// UninitializedPropertyAccessException.
		writeHistoryFragment = WriteHistoryFragment.newInstance(this)
		readHistoryFragment = ReadHistoryFragment.newInstance(this)
		qrHistoryFragment = TagHistoryFragment.newInstance(this)
		init()
	}

	private fun init() {
		initBase()
		bindListeners()
		setCurrentTab()
		initForDispatch()
	}

	private fun disableForegroundDispatch() {
		NfcAdapter.getDefaultAdapter(this).disableForegroundDispatch(this)
	}

	private fun enableForegroundDispatch() {
		NfcAdapter.getDefaultAdapter(this).enableForegroundDispatch(
			this,
			pendingIntent,
			intentFilters,
			null
		)
	}


	/**
	 * The pending intent targets this activity with SINGLE_TOP, so a scanned tag goes to the
	 * running instance instead of starting a new one. On Android 12 and later a mutability flag is
	 * required, and FLAG_MUTABLE lets the system add the tag extras. If addDataType throws, the
	 * catch leaves intentFilters null.
	 */
	private fun initForDispatch() {
		try {
			val intent = Intent(this, TagHistoryScreenActivity::class.java)
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
			pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				PendingIntent.getActivity(
					this,
					0,
					intent,
					PendingIntent.FLAG_MUTABLE
				)
			} else {
				PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
			}
			val ndef = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
			val filters = arrayOf(ndef)
			// The array already holds this same filter object, so actions added after arrayOf
			// still take effect; one filter matches all three NFC actions.
			ndef.addAction(NfcAdapter.ACTION_TECH_DISCOVERED)
			ndef.addAction(NfcAdapter.ACTION_TAG_DISCOVERED)
			ndef.addDataType("*")
			intentFilters = filters

		} catch (e: IntentFilter.MalformedMimeTypeException) {
			e.printStackTrace()
		}
	}

	override fun onResume() {
		super.onResume()
		val adapter = NfcAdapter.getDefaultAdapter(this)
		// getDefaultAdapter returns null on devices without NFC. Dispatch is enabled only while
		// resumed, and onPause releases it, as foreground dispatch requires.
		if (adapter != null && adapter.isEnabled) {
			enableForegroundDispatch()
		}
	}

	override fun onPause() {
		super.onPause()
		val adapter = NfcAdapter.getDefaultAdapter(this)
		if (adapter != null && adapter.isEnabled) {
			disableForegroundDispatch()
		}
	}

	fun setScanEnabled(enabled: Boolean) {
		scanEnabled = enabled
	}

	private fun bindListeners() {
		binding.image1.setOnClickListener(this)
		// image2 and image3 are nullable in the binding, so the safe calls skip them in any layout
		// that lacks those views.
		binding.image2?.setOnClickListener(this)
		binding.image3?.setOnClickListener(this)
	}

	/**
	 * Hiding the controls also resets the select-all icon to unchecked, so the next time they show
	 * they start from the unchecked state.
	 */
	fun setControlsVisible(visible: Boolean) {
		if (visible) {
			binding.image3?.visibility = View.VISIBLE
			binding.image2?.visibility = View.VISIBLE
		} else {
			binding.image3?.visibility = View.GONE
			binding.image2?.visibility = View.GONE
			binding.image2?.setImageResource(DrawableResources.uncheckedIcon)
		}
	}

	override fun onClick(v: View?) {
		when (v?.id) {
			ViewIds.image -> handleBackPress()
			// For each page, a true result from toggleSelectAll shows the checked icon. A false
			// result shows the unchecked icon and hides the controls, which ends selection mode on
			// that page.
			ViewIds.secondImage -> {
				when (binding.pager.currentItem) {
					0 -> {
						if (writeHistoryFragment.toggleSelectAll()) {
							binding.image2?.setImageResource(DrawableResources.checkedIcon)
						} else {
							binding.image2?.setImageResource(DrawableResources.uncheckedIcon)
							setControlsVisible(false)
						}
					}

					1 -> {
						if (readHistoryFragment.toggleSelectAll()) {
							binding.image2?.setImageResource(DrawableResources.checkedIcon)
						} else {
							binding.image2?.setImageResource(DrawableResources.uncheckedIcon)
							setControlsVisible(false)
						}
					}

					2 -> {
						if (qrHistoryFragment.toggleSelectAll()) {
							binding.image2?.setImageResource(DrawableResources.checkedIcon)
						} else {
							binding.image2?.setImageResource(DrawableResources.uncheckedIcon)
							setControlsVisible(false)
						}
					}
				}
			}

			ViewIds.thirdImage -> {
				// The dialog reports its confirmation through onConfirm on this activity, which is
				// registered as the DialogDeleteItemConfirmationListener.
				val dialog = createDeleteConfirmDialog(this)
				dialog.show()
			}
		}
	}

	private fun setCurrentTab() {
		binding.tabs.addTab(binding.tabs.newTab().setText(this.getString(StringResources.writeHistoryTab)))
		binding.tabs.addTab(binding.tabs.newTab().setText(this.getString(StringResources.readHistoryTab)))
		binding.tabs.addTab(binding.tabs.newTab().setText(this.getString(StringResources.qrHistoryTab)))

		val adapter = TabPagerAdapter(
			this,
			binding.tabs.tabCount,
			supportFragmentManager,
			writeHistoryFragment,
			readHistoryFragment,
			qrHistoryFragment
		)
		binding.pager.adapter = adapter
		// Keeps the tab indicator in sync when the pager is swiped
		binding.pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabs))
		// Choosing a tab moves the pager to that page. Leaving a tab clears that tab's selection,
		// so a selection never carries over to another page.
		binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabSelected(tab: TabLayout.Tab?) {
				binding.pager.currentItem = (tab?.position)!!
			}

			override fun onTabUnselected(tab: TabLayout.Tab?) {
				when (tab?.position) {
					0 -> writeHistoryFragment.clearSelection()
					1 -> readHistoryFragment.clearSelection()
					2 -> qrHistoryFragment.clearSelection()
				}
			}

			override fun onTabReselected(tab: TabLayout.Tab?) {
			}
		})
	}

	fun setActionIcon(active: Boolean) {
		if (active) binding.image2?.setImageResource(DrawableResources.checkedIcon)
		else binding.image2?.setImageResource(DrawableResources.uncheckedIcon)
	}

	/**
	 * Deletes only from the visible page, then hides the select and delete controls.
	 */
	override fun onConfirm() {
		when (binding.pager.currentItem) {
			0 -> writeHistoryFragment.deleteSelected()
			1 -> readHistoryFragment.deleteSelected()
			2 -> qrHistoryFragment.deleteSelected()
		}
		setControlsVisible(false)
	}

	/**
	 * With anything selected, back only clears the selection on the current page. For example,
	 * with 2 items selected on the read tab, the first press clears them and a second press falls
	 * through to the base handling.
	 */
	override fun handleBackPress() {
		when (binding.pager.currentItem) {
			0 -> {
				if (writeHistoryFragment.selectedCount > 0) {
					writeHistoryFragment.clearSelection()
				} else {
					super.handleBackPress()
				}
			}

			1 -> {
				if (readHistoryFragment.selectedCount > 0) {
					readHistoryFragment.clearSelection()
				} else {
					super.handleBackPress()
				}
			}

			2 -> {
				if (qrHistoryFragment.selectedCount > 0) {
					qrHistoryFragment.clearSelection()
				} else {
					super.handleBackPress()
				}
			}
		}
	}

	override fun statusBarColor(): Int? = null
}
