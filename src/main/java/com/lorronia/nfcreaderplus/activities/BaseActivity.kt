/*
 * Gives every screen a shared frame. onCreate sets any layout from contentLayoutId and routes
 * system back to handleBackPress, and each screen calls initBase later to apply the title and
 * status bar colour. Each screen holds its own progress dialog and its own last toast in the
 * fields below.
 */
package com.lorronia.nfcreaderplus.activities

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import helpers.createLoadingDialog

/**
 * Base of every screen: window setup from the hooks below, screen starts, the back path, the
 * progress indicator and toasts.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * Companion properties are process-wide, shared by every screen. This class itself neither
     * reads nor changes them.
     */
    companion object {
        /** Set when the whole app goes to the background (process ON_STOP). */
        var isBackGround: Boolean = false

        /** Set while a launched screen is open; cleared when it returns. */
        var busy: Boolean = false
    }

    /**
     * At most one progress dialog per screen: set while shown, null otherwise.
     */
    private var progressDialog: Dialog? = null
    /**
     * Only the most recent toast is kept, so replace can cancel it.
     */
    private var lastToast: Toast? = null

    /** A layout set as content in onCreate; null when the screen sets its own content view. */
    open fun contentLayoutId(): Int? = null

    /** The screen's title; null for none. */
    open fun titleResId(): Int? = null

    /** The status bar colour; null keeps the theme's. */
    open fun statusBarColor(): Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentLayoutId()?.let { setContentView(it) }
        // System back takes the same path as the screens' own back icons.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
    }

    /**
     * onCreate does not call this, so a screen that sets its content later, as showSummaryCard
     * does, calls it itself.
     */
    fun initBase() {
        titleResId()?.let { setTitle(it) }
        statusBarColor()?.let { window.statusBarColor = it }
    }

    fun startScreen(intent: Intent, finishCurrent: Boolean = false) {
        startActivity(intent)
        // finish comes after startActivity, so the next screen is already requested when this one
        // closes.
        if (finishCurrent) {
            finish()
        }
    }

    /** Completes a back press: the screen is left. */
    open fun handleBackPress() {
        finish()
    }

    fun setProgressVisible(visible: Boolean) {
        if (visible) {
            // A second show while one is up keeps the existing dialog rather than stacking
            // another.
            if (progressDialog == null) {
                progressDialog = createLoadingDialog(false).also { it.show() }
            }
        } else {
            // Hiding when nothing is shown does nothing. Clearing the field lets the next show
            // create a new dialog.
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    /** replace: the toast still showing from an earlier call is cancelled first. */
    fun showToast(message: String, replace: Boolean, duration: Int = Toast.LENGTH_SHORT, gravity: Int? = null) {
        if (replace) {
            lastToast?.cancel()
        }
        val toast = Toast.makeText(this, message, duration)
        gravity?.let { toast.setGravity(it, 0, 0) }
        // Recorded even when replace is false, so a later replace cancels only the newest toast;
        // older ones run out on their own.
        lastToast = toast
        toast.show()
    }
}
