/*
 * Drives the Cast tab end to end. Two photos in the app's files directory come back from the photo
 * picker, and the app copies them into a "cast" directory under its cache. A cast session on a
 * mocked client then queues one HTTP URL per file. Reading each queued URL back checks that the
 * local web server serves each file under its own name.
 */
package com.sollano.remotecontroller

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.sollano.remotecontroller.composables.mainScreens.CastSessionListener
import com.sollano.remotecontroller.utils.LocalWebServer
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockingDetails
import org.mockito.Mockito.`when`
import org.robolectric.Shadows.shadowOf

class CastTest : AppTest() {
    @Test fun chosenPhotosAreServedByNameAndASessionQueuesTheirUrls() {
        Application.isPurchased = true
        skipToRemote()
        rule.onNodeWithText("Cast").performClick()
        waitUntil { shows("Searching for cast devices") }
        screenshot("cast")
        assertTrue(shows("Photos") && shows("Apps") && shows("Settings"))

        // Each file holds its own name, so the bytes read back over HTTP show which file was
        // served.
        val photos = listOf("one.jpg", "two.png").map { File(Application.instance.filesDir, it).apply { writeText(name) } }
        rule.onNodeWithText("Photos").performClick()
        // Answers the picker activity the app just started with a multi-item ClipData of both file
        // URIs, the form a multiple selection returns.
        scenario!!.onActivity { activity ->
            val picker = shadowOf(activity).nextStartedActivityForResult
            val uris = ClipData.newRawUri(null, Uri.fromFile(photos[0])).apply { addItem(ClipData.Item(Uri.fromFile(photos[1]))) }
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply { clipData = uris })
        }
        rule.waitForIdle()
        // Sorted by name, so the order checked does not depend on the order listFiles returns.
        val served = File(Application.instance.cacheDir, "cast").listFiles()!!.sorted()
        assertEquals(listOf("one.jpg", "two.png"), served.map { it.name })

        val client = mock(RemoteMediaClient::class.java)
        val session = mock(CastSession::class.java)
        `when`(session.remoteMediaClient).thenReturn(client)
        // No cast device is on hand, so the session callback is called directly with a mocked
        // session whose remote client records the queue it is given.
        CastSessionListener(served, LocalWebServer(served[0].parentFile!!)).onSessionStarted(session, "session")
        val queue = mockingDetails(client).invocations.single { it.method.name == "queueLoad" }.arguments[0] as Array<*>
        val urls = queue.map { (it as MediaQueueItem).media!!.contentId }
        assertEquals(served.map { "http://${System.getProperty("remote.cast.host")}:8080/${it.name}" }, urls)
        assertEquals(listOf("one.jpg", "two.png"), urls.map { URL(it).readText() })
    }
}
