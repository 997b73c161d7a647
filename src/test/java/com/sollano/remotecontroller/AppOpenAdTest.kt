package com.sollano.remotecontroller

import androidx.lifecycle.ViewModelProvider
import com.sollano.remotecontroller.standins.AppOpenAds
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import org.junit.Assert.assertTrue
import org.junit.Test

class AppOpenAdTest : AppTest() {
    /** Nothing in the build opens premium with its ad (ConnectionToPremium is never sent): the call itself. */
    @Test fun theAppOpenAdCallCompletesWithNoAd() {
        start()
        var completed = false
        scenario!!.onActivity { activity ->
            ViewModelProvider(activity)[ConnectionViewModel::class.java].showAd(activity) { completed = true }
        }
        assertTrue(AppOpenAds.isInitialized && completed)
    }
}
