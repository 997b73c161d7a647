/*
 * Adapts a plain callback to the ad-complete listener, logging the completion before running the
 * callback.
 */
package com.sollano.remotecontroller.ui.viewModels

import android.util.Log

import com.sollano.remotecontroller.Application

class ShowAdListener(private val onComplete: () -> Unit) : Application.OnShowAdCompleteListener {
    override fun onShowAdComplete() {
        Log.d("ADS_MANAGER", "Ad successful shown")
        onComplete.invoke()
    }
}
