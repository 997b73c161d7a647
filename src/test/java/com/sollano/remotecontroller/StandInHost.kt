package com.sollano.remotecontroller

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Looper
import com.connectsdk.discovery.DiscoveryManager
import com.sollano.remotecontroller.standins.AndroidTvStandIn
import com.sollano.remotecontroller.standins.AppsBackendStandIn
import com.sollano.remotecontroller.standins.FireTvStandIn
import com.sollano.remotecontroller.standins.LgTvStandIn
import com.sollano.remotecontroller.standins.SamsungTvStandIn
import com.sollano.remotecontroller.standins.SonyTvStandIn
import com.sollano.remotecontroller.standins.VizioTvStandIn
import java.net.InetAddress
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The host around a run under Robolectric: Wi-Fi on, the stand-in TVs and the app-icon backend up
 * on their loopback addresses, SSDP discovery, the backend and the cast photo server's address pointed at them, and NSD
 * (Robolectric's NsdManager) answering for the Fire TV and the Android TV the way the network would.
 */
class StandInHost {
    /** This run's loopback block (127.n.m.x), so test runs side by side don't share ports. */
    private val net = "127.${(1..254).random()}.${(1..254).random()}."
    val lg = LgTvStandIn("${net}2")
    val fireTv = FireTvStandIn("${net}3")
    val vizio = VizioTvStandIn("${net}4")
    val sony = SonyTvStandIn("${net}5")
    val samsung = SamsungTvStandIn("${net}6")
    val androidTv = AndroidTvStandIn("${net}7")
    val appsBackend = AppsBackendStandIn(BACKEND)
    private val answered = mutableSetOf<Any>()

    fun start() = apply {
        lg.start(); fireTv.start(); vizio.start(); sony.start(); samsung.start(); androidTv.start(); appsBackend.start()
        System.setProperty("remote.apps.backend", appsBackend.baseUrl)
        System.setProperty("remote.cast.host", "${net}9")
        System.setProperty(DiscoveryManager.TARGET_PROPERTY,
            listOf(lg.address, vizio.host, sony.host, samsung.host, androidTv.host).joinToString(",") { "$it:1900" })
        val cm = Application.instance.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
    }

    fun stop() {
        lg.stop(); fireTv.stop(); vizio.stop(); sony.stop(); samsung.stop(); androidTv.stop(); appsBackend.stop()
    }

    /** Answers the NSD searches and resolves the app has made so far. */
    fun answerNsd() {
        val nsd = shadowOf(Application.instance.getSystemService(NsdManager::class.java))
        val fire = NsdServiceInfo().apply { serviceName = "Stand-in Fire TV"; serviceType = FIRE_TV }
        nsd.getDiscoveryListeners(FIRE_TV)?.filter { answered.add(it) }?.forEach { it.onServiceFound(fire) }
        nsd.getResolveListeners(fire)?.filter { answered.add(it) }?.forEach {
            it.onServiceResolved(NsdServiceInfo().apply {
                serviceName = fire.serviceName; serviceType = FIRE_TV
                hostAddresses = listOf(InetAddress.getByName(fireTv.host))
                setAttribute("n", "Stand-in Fire TV")
            })
        }
        val android = NsdServiceInfo().apply { serviceName = "Stand-in Android TV"; serviceType = ANDROID_TV }
        nsd.getResolveListeners(android)?.filter { answered.add(it) }?.forEach { it.onServiceResolved(android) }
    }

    /** Runs the main looper and the host's answers until [done] holds. */
    fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            answerNsd()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    companion object {
        /** The app keeps the backend address it first reads (AppsRetrofitClient): one per run (JVM). */
        val BACKEND = "127.${(1..254).random()}.${(1..254).random()}.8"
        const val FIRE_TV = "_amzn-wplay._tcp"
        const val ANDROID_TV = "_androidtvremote2._tcp"
    }
}
