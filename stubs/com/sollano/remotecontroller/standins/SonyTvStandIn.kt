/*
 * Every request is recorded and answered while holding the requests lock, so answers run one at a
 * time. An actRegister without a PIN makes a new PIN. An actRegister with the shown PIN sets the
 * cookie, and ircc and appcontrol then require that cookie. Only the latest cookie is kept, so
 * registering again makes requests with an earlier cookie fail.
 */
package com.sollano.remotecontroller.standins

import com.google.gson.Gson
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.Response.Status
import java.time.OffsetDateTime
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

/**
 * Stand-in Sony Bravia TV (a device, not rebuilt): its JSON-RPC services and IRCC SOAP endpoint
 * over HTTP on :80 under /sony/, on its own loopback address. Records every request.
 */
class SonyTvStandIn(val host: String = "127.0.0.5") {
    val requests = CopyOnWriteArrayList<TvRequest>()
    /** The PIN on the TV's screen after an unauthorised registration. */
    @Volatile var shownPin: String? = null
        private set
    @Volatile private var cookie: String? = null
    /** Every IRCC code received, as sent (an empty code too). */
    val irccCodes = CopyOnWriteArrayList<String>()
    @Volatile var textForm: String? = null
        private set
    @Volatile var activeApp: String? = null
        private set
    val apps = listOf("Netflix" to "com.netflix.ninja", "YouTube" to "com.google.android.youtube.tv", "Prime Video" to "com.amazon.amazonvideo.livingroom")
        .map { (title, pkg) -> mapOf("title" to title, "uri" to "com.sony.dtv.$pkg.$pkg.Main", "icon" to "http://$host/icons/$pkg.png") }

    private val server = object : NanoHTTPD(host, 80) {
        override fun serve(session: IHTTPSession) = synchronized(requests) { answer(session.record().also { requests += it }) }
    }

    private val ssdp = SsdpResponder(host, listOf(SsdpResponder.DIAL), "Sony Bravia", "Sony Corporation", "BRAVIA", "KD-55X85J")

    fun start() = apply { server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true); ssdp.start() }

    fun stop() { server.stop(); ssdp.stop() }

    private fun answer(r: TvRequest): NanoHTTPD.Response {
        if (r.method != "POST") return NanoHTTPD.newFixedLengthResponse(Status.METHOD_NOT_ALLOWED, "text/plain", "")
        val body = r.json()
        val id = (body["id"] as? Number)?.toInt() ?: 0
        val params = body["params"] as? List<*> ?: emptyList<Any>()
        val authorised = cookie != null && r.headers["cookie"].orEmpty().split(";").any { it.trim() == cookie }
        return when (r.path.lowercase()) {
            "/sony/system" -> when (body["method"]) {
                "getCurrentTime" -> rpc(id, listOf(OffsetDateTime.now().withNano(0).toString()))
                "getInterfaceInformation" -> rpc(id, listOf(mapOf("productCategory" to "tv", "modelName" to "StandIn", "interfaceVersion" to "5.0.1")))
                else -> rpcError(id, 12, "No Such Method")
            }
            "/sony/accesscontrol" -> {
                if (body["method"] != "actRegister") return rpcError(id, 12, "No Such Method")
                val pin = r.headers["authorization"]?.removePrefix("Basic ")
                    ?.let { runCatching { String(Base64.getDecoder().decode(it)).substringAfter(':') }.getOrNull() }
                if (pin == null || pin != shownPin) {
                    if (pin == null) shownPin = "%04d".format(Random.nextInt(10000))
                    println("Sony stand-in $host shows PIN $shownPin")
                    return rpcError(id, 401, "Unauthorized", Status.UNAUTHORIZED)
                }
                shownPin = null
                cookie = "auth=" + UUID.randomUUID().toString().replace("-", "")
                rpc(id, emptyList<Any>()).apply { addHeader("Set-Cookie", "$cookie; Path=/sony/; Max-Age=1209600") }
            }
            "/sony/ircc" -> {
                if (!authorised) return NanoHTTPD.newFixedLengthResponse(Status.FORBIDDEN, "text/plain", "")
                val code = Regex("<IRCCCode>(.*?)</IRCCCode>", RegexOption.DOT_MATCHES_ALL).find(r.body)?.groupValues?.get(1)?.trim()
                    ?: return NanoHTTPD.newFixedLengthResponse(Status.BAD_REQUEST, "text/xml", "")
                irccCodes += code
                val known = code.isNotEmpty() && runCatching { Base64.getDecoder().decode(code) }.isSuccess
                if (known && r.headers["soapaction"].orEmpty().contains("X_SendIRCC"))
                    NanoHTTPD.newFixedLengthResponse(Status.OK, "text/xml", SOAP.format("<u:X_SendIRCCResponse xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\"/>"))
                else NanoHTTPD.newFixedLengthResponse(Status.INTERNAL_ERROR, "text/xml",
                    SOAP.format("<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>401</errorCode><errorDescription>Invalid Action</errorDescription></UPnPError></detail></s:Fault>"))
            }
            "/sony/appcontrol" -> {
                if (!authorised) return rpcError(id, 403, "Forbidden", Status.FORBIDDEN)
                when (body["method"]) {
                    "getApplicationList" -> rpc(id, listOf(apps))
                    "setActiveApp" -> {
                        val uri = (params.firstOrNull() as? Map<*, *>)?.get("uri")
                        if (apps.none { it["uri"] == uri }) return rpcError(id, 3, "Illegal Argument")
                        activeApp = uri as String
                        rpc(id, emptyList<Any>())
                    }
                    "setTextForm" -> {
                        textForm = params.firstOrNull() as? String ?: return rpcError(id, 3, "Illegal Argument")
                        rpc(id, emptyList<Any>())
                    }
                    else -> rpcError(id, 12, "No Such Method")
                }
            }
            else -> NanoHTTPD.newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "")
        }
    }

    private fun rpc(id: Int, result: List<Any>) =
        NanoHTTPD.newFixedLengthResponse(Status.OK, "application/json", Gson().toJson(mapOf("result" to result, "id" to id)))

    private fun rpcError(id: Int, code: Int, message: String, status: Status = Status.OK) =
        NanoHTTPD.newFixedLengthResponse(status, "application/json", Gson().toJson(mapOf("error" to listOf(code, message), "id" to id)))

    private companion object {
        const val SOAP = "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
            "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>%s</s:Body></s:Envelope>"
    }
}
