/*
 * Builds the Cast tab from one composable and three small classes. CastRoute remembers the cast
 * context, the router, a cache folder, a web server and the state those parts share. The picker
 * copies the chosen photos into that folder and starts the server, and the files list it writes is
 * a key of the session effect, which registers a CastSessionListener for the current batch.
 * RouterCallback updates both the visible route list and the tracked RemoteMediaClient.
 * MediaClientListener writes the device's queue position into indexState, and ItemClickAction sets
 * the same state to a fixed index.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.navigation.LocalNavigationManager
import com.sollano.remotecontroller.navigation.NavigationEvent
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.secondaryText
import com.sollano.remotecontroller.utils.LocalWebServer
import com.sollano.remotecontroller.utils.toastMe
import java.io.File
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The Cast tab: photos chosen with the system photo picker are served by [LocalWebServer] and
 * queued on the cast device picked from MediaRouter's list once its session starts. Casting is a
 * premium feature. Without Play services there is no CastContext: no device list and no session,
 * the rest of the screen works.
 */
@Composable
fun CastRoute(topBar: @Composable () -> Unit) {
    val context = LocalContext.current
    val navigationManager = LocalNavigationManager.current
    // runCatching turns a failing getSharedInstance into null, and both effects that read
    // castContext then return a disposable without registering anything.
    val castContext = remember { runCatching { CastContext.getSharedInstance(context) }.getOrNull() }
    val router = remember { MediaRouter.getInstance(context) }
    // Every picked photo lives in this cache subfolder, and the picker empties it before each new
    // batch, so only the latest selection stays on disk.
    val castDir = remember { File(context.cacheDir, "cast") }
    // Created once for this composition; the picker starts it and the last DisposableEffect stops
    // it.
    val webServer = remember { LocalWebServer(castDir) }
    var files by remember { mutableStateOf(listOf<File>()) }
    var routes by remember { mutableStateOf(listOf<MediaRouter.RouteInfo>()) }
    // Position of the selected thumbnail. Taps and the cast device's status both write it, and
    // each new batch resets it to 0.
    val indexState = remember { mutableIntStateOf(0) }
    // Client of the current cast session, or null; the router callback replaces it and moves
    // mediaListener with it.
    val remoteClient = remember { mutableStateOf<RemoteMediaClient?>(null) }
    // One listener instance for the screen's lifetime, so the same object can be removed from the
    // old client and added to the new one.
    val mediaListener = remember { MediaClientListener(remoteClient, indexState) }

    // Each chosen photo is copied under its own name into the served folder.
    val picker = rememberLauncherForActivityResult(PickMultipleVisualMedia()) { uris ->
        if (uris.isNotEmpty()) {
            // Clearing first removes the previous batch, so the folder holds only the photos in
            // the new files list.
            castDir.deleteRecursively()
            castDir.mkdirs()
            // Each file is named after the Uri's last path segment, or "photo" when the Uri has
            // none.
            files = uris.map { uri ->
                File(castDir, uri.lastPathSegment ?: "photo").also { file ->
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        file.outputStream().use { input.copyTo(it) }
                    }
                }
            }
            // A new batch starts its selection at the first photo.
            indexState.intValue = 0
            // runCatching stops a start failure from leaving the picker callback and shows its
            // message as a toast, or "Server error" when the exception has no message.
            runCatching { webServer.start() }.onFailure { toastMe(it.message ?: "Server error") }
        }
    }

    // Keyed on castContext, which is remembered, so the callback is registered once and passed to
    // RouterCallbackDisposable.
    DisposableEffect(castContext) {
        // Without a CastContext there is no selector to discover routes with, so the effect
        // registers nothing.
        val selector = castContext?.mergedSelector ?: return@DisposableEffect EmptyRouterDisposable()
        val callback = RouterCallback {
            // Only routes that match the cast selector are listed, and MediaRouter's default route
            // is left out.
            routes = router.routes.filter { !it.isDefault && it.matchesSelector(selector) }
            // Every route event reads the client of the current session again, and only a change
            // moves the listener, so repeated events never add it twice.
            val client = castContext.sessionManager.currentCastSession?.remoteMediaClient
            if (client != remoteClient.value) {
                // The listener leaves the old client before it joins the new one, so status from
                // an ended session stops moving the selection.
                remoteClient.value?.removeListener(mediaListener)
                client?.addListener(mediaListener)
                remoteClient.value = client
            }
        }
        router.addCallback(selector, callback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
        // Called once by hand, so routes and the client reflect the router's state at
        // registration, before any event arrives.
        callback.onRouteChanged(router, router.selectedRoute)
        RouterCallbackDisposable(router, callback)
    }
    // A session that starts (or is already running) queues the chosen files.
    DisposableEffect(castContext, files) {
        // Also keyed on files, so each new batch disposes the old listener and registers one that
        // holds the new list.
        val sessionManager = castContext?.sessionManager ?: return@DisposableEffect NoOpDisposable()
        val listener = CastSessionListener(files, webServer)
        sessionManager.addSessionManagerListener(listener, CastSession::class.java)
        // A session that is already running sends no start event, so onSessionStarted is called on
        // it directly.
        sessionManager.currentCastSession?.let { listener.onSessionStarted(it, it.sessionId ?: "") }
        SessionListenerDisposable(sessionManager, listener)
    }
    // Keyed on Unit, these two are created once and disposed only when CastRoute leaves the
    // composition; both get the effect scope and the shared remoteClient.
    DisposableEffect(Unit) { MediaClientDisposable(this, mediaListener, remoteClient) }
    DisposableEffect(Unit) { StopMediaDisposable(this, remoteClient) }
    // Calls stop on the server when the screen leaves, or when the remembered server instance
    // changes.
    DisposableEffect(webServer) { onDispose { webServer.stop() } }

    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painterResource(R.drawable.main_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            ToolbarView(
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                txtTitle = "Cast",
                onConnectClick = { navigationManager.navigate(NavigationEvent.CastToConnection) }
            )
            // weight(1f) gives this column the height left after the toolbar and topBar.
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp).weight(1f)) {
                // The heading reads Searching while no route matches, which is always the case
                // when there is no CastContext.
                Text(
                    text = if (routes.isEmpty()) "Searching for cast devices..." else "Cast devices",
                    color = secondaryText, fontSize = 16.sp
                )
                // Tapping a name asks MediaRouter to select that route, and the selected route is
                // drawn in lightSky; the events that follow arrive through RouterCallback.
                routes.forEach { route ->
                    Text(
                        text = route.name,
                        color = if (route.isSelected) lightSky else secondaryText,
                        fontSize = 18.sp,
                        modifier = Modifier.fillMaxWidth().clickable { router.selectRoute(route) }
                            .padding(vertical = 8.dp)
                    )
                }
                Spacer(modifier = Modifier.padding(8.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier.clickable {
                        // Picking photos needs a purchase, and users who have not bought it are
                        // sent to the premium screen.
                        if (Application.isPurchased) {
                            // ImageOnly limits the multi-select picker to images.
                            picker.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
                        } else {
                            navigationManager.navigate(NavigationEvent.CastToPremium)
                        }
                    }
                ) {
                    Icon(painterResource(R.drawable.ic_photo), contentDescription = null, tint = lightSky)
                    Text(text = "Photos", color = lightSky, fontSize = 18.sp)
                }
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier.padding(top = 16.dp)
                ) {
                    // ItemContent is called, not passed: a class is no composable lambda.
                    val itemContent = ItemContent(files, context, indexState)
                    // The key lambda maps each file to its name, and the count follows files, so a
                    // new batch rebuilds the row.
                    items(
                        count = files.size,
                        key = ItemKeyFunction({ _, file -> file.name }, files),
                        contentType = ItemContentTypeFunction(files),
                    ) { itemContent(this, it) }
                }
            }
            // topBar is composed last, below the weighted content column.
            topBar()
        }
    }
}

/** Selects the thumbnail at [index]. */
class ItemClickAction(
    private val index: Int,
    private val indexState: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        // Sets the selection to the index fixed at construction; MediaClientListener moves the
        // same state when the device changes photo.
        indexState.intValue = index
    }
}

/** Reports every change of the cast routes (found, lost, selected, connected). */
class RouterCallback(private val onChanged: () -> Unit) : MediaRouter.Callback() {
    /**
     * Every route event, whatever its kind, runs the same handler, so the handler rebuilds all
     * state from the router and ignores the route argument.
     */
    override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) = onChanged()
    override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) = onChanged()
    override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) = onChanged()
    override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) = onChanged()
    override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) = onChanged()
}

/** Moves the thumbnail selection to the photo the cast device shows. */
class MediaClientListener(
    private val remoteClient: MutableState<RemoteMediaClient?>,
    private val indexState: MutableIntState,
) : RemoteMediaClient.Listener {
    override fun onStatusUpdated() {
        // A null client or a null status leaves the selection unchanged.
        val status = remoteClient.value?.mediaStatus ?: return
        // getIndexById gives the queue position of the shown item, for example 2 for the third
        // item, or null when the id is not in the queue, and null writes nothing.
        status.getIndexById(status.currentItemId)?.let { indexState.intValue = it }
    }
    /**
     * The interface requires these callbacks, and they do nothing.
     */
    override fun onMetadataUpdated() = Unit
    override fun onQueueStatusUpdated() = Unit
    override fun onPreloadStatusUpdated() = Unit
    override fun onSendingRemoteMediaRequest() = Unit
    override fun onAdBreakStatusUpdated() = Unit
}
