/*
 * Unlike a real TV, this stub ignores the register manifest and the pairing type asked for: an
 * unknown client key always gets PIN pairing, and a registered connection may call every uri
 * answered here.
 */
package com.sollano.remotecontroller.standins

import com.sollano.remotecontroller.standins.StandInWebSocketServer.Connection
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

/**
 * Stand-in LG webOS TV (a device, not rebuilt): on its own loopback address it answers SSDP, serves
 * its device description and speaks webOS's WebSocket protocol on port 3000 (register with a PIN,
 * one JSON request per command, a pointer socket for buttons and the mouse), recording each request
 * and keeping a TV's state.
 */
class LgTvStandIn(val address: String = "127.0.0.2") {
    /** The PIN this TV shows when a new remote registers. */
    val pin = "%08d".format(Random.nextInt(100_000_000))

    /** Every request, in order: "<ssap uri>" or "<ssap uri> <payload>", and "pointer <fields>". */
    val requests = CopyOnWriteArrayList<String>()

    val apps = linkedMapOf("com.webos.app.livetv" to "Live TV", "com.webos.app.tvguide" to "TV Guide",
        "netflix" to "Netflix", "youtube.leanback.v4" to "YouTube", "megogo" to "MEGOGO")
    @Volatile var powerOn = true
    @Volatile var volume = 10
    @Volatile var muted = false
    @Volatile var channel = 1
    @Volatile var playState = "paused"
    @Volatile var foregroundApp = "com.webos.app.livetv"
    @Volatile var launchedContent = ""
    /** The TV shows a focused text field (its search box) that typing fills. */
    @Volatile var textFieldFocused = true
    @Volatile var textField = ""
    val submittedTexts = CopyOnWriteArrayList<String>()
    val pressedButtons = CopyOnWriteArrayList<String>()
    @Volatile var pointerX = 0.0
    @Volatile var pointerY = 0.0
    @Volatile var clicks = 0

    private class Subscription(val connection: Connection, val id: String, val uri: String)

    /**
     * Keys live only in memory, so a new instance asks for the PIN again where a real TV would
     * accept a key it issued before.
     */
    private val clientKeys = mutableSetOf<String>()
    private val registered = mutableSetOf<Connection>()
    /** The register message id of each connection waiting for its PIN. */
    private val pairing = mutableMapOf<Connection, String>()
    private val pointerPaths = mutableSetOf<String>()
    private val subscriptions = mutableListOf<Subscription>()
    private val server = StandInWebSocketServer(address, PORT, ::onText)
    private val ssdp = SsdpResponder(address, listOf(SsdpResponder.WEBOS), "[LG] webOS TV", "LG Electronics", "webOS TV", "OLED55C1")

    fun start() = apply {
        server.start()
        ssdp.start()
        println("LG stand-in TV on $address: PIN $pin")
    }

    fun stop() {
        ssdp.stop()
        server.stop()
    }

    @Synchronized
    private fun onText(connection: Connection, text: String) {
        if (connection.path in pointerPaths) return pointer(text)
        val message = JSONObject(text)
        val id = message.optString("id")
        val payload = message.optJSONObject("payload") ?: JSONObject()
        if (message.optString("type") == "register") {
            val key = payload.optString("client-key")
            if (key in clientKeys) return register(connection, id, key)
            pairing[connection] = id
            return reply(connection, "response", id, JSONObject().put("pairingType", "PIN"))
        }
        val uri = message.optString("uri")
        requests += if (payload.length() == 0) uri else "$uri $payload"
        if (uri == "ssap://pairing/setPin") {
            val registerId = pairing.remove(connection) ?: return error(connection, id, "no pairing in progress")
            if (payload.optString("pin") != pin) return error(connection, registerId, "401 wrong PIN")
            reply(connection, "response", id, JSONObject())
            return register(connection, registerId, UUID.randomUUID().toString())
        }
        if (connection !in registered) return error(connection, id, "401 insufficient permissions")
        if (message.optString("type") == "subscribe") subscriptions += Subscription(connection, id, uri)
        val answer = answer(uri, payload) ?: return error(connection, id, "request failed: $uri")
        reply(connection, "response", id, answer)
        // Only foreground app info is pushed again; other subscriptions, such as one to mute, get
        // just their first answer, while a real TV pushes each change.
        if (uri.startsWith("ssap://media.controls/") || uri == "ssap://system.launcher/launch") {
            publish("ssap://com.webos.media/getForegroundAppInfo")
        }
        // The server keeps listening after turnOff, so a client can reconnect and be answered
        // while powerOn is false, which a powered-off TV would not do.
        if (uri == "ssap://system/turnOff") server.disconnectAll()
    }

    /** Carries out one request and gives the reply payload, or null when the TV can't. */
    private fun answer(uri: String, payload: JSONObject): JSONObject? = when (uri) {
        "ssap://system/turnOff" -> JSONObject().also { powerOn = false }
        "ssap://audio/volumeUp" -> JSONObject().put("volume", (volume + 1).coerceAtMost(100).also { volume = it })
        "ssap://audio/volumeDown" -> JSONObject().put("volume", (volume - 1).coerceAtLeast(0).also { volume = it })
        "ssap://audio/getMute" -> JSONObject().put("mute", muted)
        "ssap://audio/setMute" -> JSONObject().put("mute", payload.getBoolean("mute").also { muted = it })
        "ssap://tv/channelUp" -> JSONObject().put("channelNumber", (channel + 1).also { channel = it })
        "ssap://tv/channelDown" -> JSONObject().put("channelNumber", (channel - 1).coerceAtLeast(1).also { channel = it })
        "ssap://media.controls/play" -> JSONObject().also { playState = "playing" }
        "ssap://media.controls/pause" -> JSONObject().also { playState = "paused" }
        "ssap://media.controls/rewind" -> JSONObject().also { playState = "rewinding" }
        "ssap://media.controls/fastForward" -> JSONObject().also { playState = "fastforwarding" }
        "ssap://com.webos.media/getForegroundAppInfo" -> JSONObject().put("foregroundAppInfo",
            JSONArray().put(JSONObject().put("appId", foregroundApp).put("playState", playState)))
        "ssap://com.webos.applicationManager/listApps" -> JSONObject().put("apps",
            JSONArray(apps.map { (id, title) -> JSONObject().put("id", id).put("title", title) }))
        "ssap://system.launcher/launch" -> payload.getString("id").takeIf { it in apps }?.let {
            foregroundApp = it
            launchedContent = payload.optString("contentId")
            JSONObject().put("id", it)
        }
        "ssap://com.webos.service.ime/registerRemoteKeyboard" ->
            JSONObject().put("currentWidget", JSONObject().put("focus", textFieldFocused))
        "ssap://com.webos.service.ime/insertText" ->
            JSONObject().takeIf { textFieldFocused }?.also { textField += payload.getString("text") }
        "ssap://com.webos.service.ime/sendEnterKey" ->
            JSONObject().takeIf { textFieldFocused }?.also { submittedTexts += textField; textField = "" }
        "ssap://com.webos.service.ime/deleteCharacters" ->
            JSONObject().takeIf { textFieldFocused }?.also { textField = textField.dropLast(payload.optInt("count", 1)) }
        "ssap://com.webos.service.networkinput/getPointerInputSocket" -> {
            val path = "/resources/${UUID.randomUUID()}/netinput.pointer.sock"
            pointerPaths += path
            JSONObject().put("socketPath", "ws://$address:$PORT$path")
        }
        else -> null
    }

    /** One pointer message: "key:value" lines, e.g. type:button name:UP, or type:move dx dy. */
    private fun pointer(text: String) {
        requests += "pointer " + text.trim().replace('\n', ' ')
        val fields = text.lines().filter { ':' in it }.associate { it.substringBefore(':') to it.substringAfter(':') }
        when (fields["type"]) {
            "button" -> pressedButtons += fields.getValue("name")
            "move" -> {
                pointerX += fields.getValue("dx").toDouble()
                pointerY += fields.getValue("dy").toDouble()
            }
            "click" -> clicks++
        }
    }

    private fun register(connection: Connection, id: String, key: String) {
        clientKeys += key
        registered += connection
        reply(connection, "registered", id, JSONObject().put("client-key", key))
    }

    /** Sends each subscriber of the uri its new state. */
    private fun publish(uri: String) {
        val state = answer(uri, JSONObject()) ?: return
        subscriptions.filter { it.uri == uri }.forEach { reply(it.connection, "response", it.id, state) }
    }

    private fun reply(connection: Connection, type: String, id: String, payload: JSONObject) =
        connection.send(JSONObject().put("type", type).put("id", id).put("payload", payload.put("returnValue", true)).toString())

    private fun error(connection: Connection, id: String, error: String) =
        connection.send(JSONObject().put("type", "error").put("id", id).put("error", error).toString())

    companion object {
        const val PORT = 3000
    }
}
