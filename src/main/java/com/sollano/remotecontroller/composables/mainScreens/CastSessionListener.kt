/*
 * Turns a cast session into a looping photo slideshow: on start or resume it queues every file as
 * a photo whose URL points at the local web server, and when the session ends it stops that
 * server. Only the end callback stops it, so the server keeps running while a session is suspended
 * or resuming.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.net.Uri
import android.webkit.MimeTypeMap
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.sollano.remotecontroller.utils.LocalWebServer
import java.io.File
import kotlin.io.extension

class CastSessionListener(
    private val files: List<File>,
    private val webServer: LocalWebServer,
) : SessionManagerListener<CastSession> {
    override fun onSessionStarted(session: CastSession, p1: String) {
        // No files, or a session without a remote media client, loads nothing.
        if (files.isNotEmpty()) {
            session.remoteMediaClient?.let { remoteMediaClient ->
                val base = webServer.baseUrl()
                // Case is ignored and an unknown extension falls back to image/jpeg, so PHOTO.JPG
                // gets the same type as photo.jpg.
                val queueItems = files.map { file ->
                    val mime = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(file.extension.lowercase())
                        ?: "image/jpeg"
                    val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_PHOTO).apply {
                        putString(MediaMetadata.KEY_TITLE, file.name)
                    }
                    // No separator is inserted: a file my pic.png gives the base followed directly
                    // by my%20pic.png.
                    val mediaInfo = MediaInfo.Builder("$base${Uri.encode(file.name)}")
                        .setContentType(mime)
                        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                        .setMetadata(metadata)
                        .build()
                    MediaQueueItem.Builder(mediaInfo).setAutoplay(true).build()
                }.toTypedArray()
                // Starts at item 0 and repeats the whole queue.
                remoteMediaClient.queueLoad(queueItems, 0, MediaStatus.REPEAT_MODE_REPEAT_ALL, null)
            }
        }
    }

    override fun onSessionResumed(session: CastSession, p1: Boolean) {
        // Resuming reloads the queue from the first file.
        onSessionStarted(session, "")
    }

    override fun onSessionEnded(session: CastSession, p1: Int) {
        webServer.stop()
    }

    // Unused callbacks (no-ops)
    override fun onSessionEnding(p0: CastSession) = Unit
    override fun onSessionResumeFailed(p0: CastSession, p1: Int) = Unit
    override fun onSessionResuming(p0: CastSession, p1: String) = Unit
    override fun onSessionStartFailed(p0: CastSession, p1: Int) = Unit
    override fun onSessionStarting(p0: CastSession) = Unit
    override fun onSessionSuspended(p0: CastSession, p1: Int) = Unit
}
