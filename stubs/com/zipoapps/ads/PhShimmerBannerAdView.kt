package com.zipoapps.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Stand-in for the ad SDK's banner view (the SDK is not available here): an empty frame. */
class PhShimmerBannerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
