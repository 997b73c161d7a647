/*
 * Checks under Robolectric what the app's Application subclass does at start: it takes its name
 * from the app's string resources, default shared preferences hold one launch, it reports a first
 * launch and no purchase, and theme id and colour read back what was set.
 */
package com.sollano.remotecontroller

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApplicationTest {
    @Test
    fun startCountsTheLaunchWithTheAppsOwnResources() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is Application)
        assertEquals(app.getString(R.string.app_name), Application.APP_NAME)
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("launch_count", 0))
        assertTrue(Application.isFirstLaunch())
        assertFalse(Application.isPurchased)

        // The id and colour get different values, so swapped setters or getters fail the check.
        Application.setThemeId(4)
        Application.setThemeColor(2)
        assertEquals(4, Application.getThemeId())
        assertEquals(2, Application.getThemeColor())
    }
}
