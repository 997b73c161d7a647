/*
 * Helpers shared across the app: toasts, two Compose shadow modifiers, intents for links, sharing
 * and the clipboard, and detection of which kind of TV a ConnectableDevice is. Detection runs as a
 * chain of callback probes, each started only after the previous one reports false, so the first
 * match decides the DeviceModel. Most probes do network work on an IO coroutine and switch to the
 * main dispatcher before invoking the callback. Theme colors are read from Application on each
 * access.
 */
package com.sollano.remotecontroller.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BlurMaskFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.util.Log
import android.widget.Toast
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.ui.theme.blueInnerShadow
import com.sollano.remotecontroller.ui.theme.green
import com.sollano.remotecontroller.ui.theme.greenShadow
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.orange
import com.sollano.remotecontroller.ui.theme.orangeShadow
import com.sollano.remotecontroller.ui.theme.purple
import com.sollano.remotecontroller.ui.theme.purpleShadow
import com.sollano.remotecontroller.ui.theme.rose
import com.sollano.remotecontroller.ui.theme.roseShadow
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.ui.viewModels.DeviceModel
import com.sollano.remotecontroller.ui.viewModels.ThemeColor
import com.sollano.remotecontroller.ui.viewModels.ThemeType
import com.sollano.remotecontroller.utils.network.controllers.FireTVRetrofitClient
import com.sollano.remotecontroller.utils.network.controllers.RetrofitClient
import com.sollano.remotecontroller.utils.network.entity.BraviaAuthBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

fun toastMe(message: String) = message.toastMe()

/**
 * Works on any receiver by showing its toString(); the toast is posted through a fresh
 * main-dispatcher scope so callers on background threads can use it, and it uses the application
 * context rather than an activity.
 */
fun Any.toastMe() {
    CoroutineScope(Dispatchers.Main).launch {
        Toast.makeText(Application.instance, this@toastMe.toString(), Toast.LENGTH_LONG).show()
    }
}

/**
 * Draws behind the content, so the content stays on top; the shape is always a rounded rectangle
 * with a fixed 200px corner radius regardless of the component's real shape.
 */
fun Modifier.shadow(
    color: Color = Color.Black,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    blurRadius: Dp = 0.dp,
) = this.then(drawBehind {
    // A new Paint is built on every draw pass, so changes to the parameters take effect on the
    // next frame.
    val canvasPaint = Paint()
    drawIntoCanvas { canvas ->
        val frameworkPaint = canvasPaint.asFrameworkPaint()
        // Blur is applied only for a non-zero radius; with 0.dp the rectangle is drawn with hard
        // edges.
        if (blurRadius != 0.dp) {
            frameworkPaint.maskFilter =
                BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
        }
        frameworkPaint.color = color.toArgb()

        val leftOffset = offsetX.toPx()
        val topOffset = offsetY.toPx()

        // The rectangle keeps the component's size and is only shifted; for example, offsetY =
        // 4.dp moves it down by 4dp in pixels, leaving a visible strip under the bottom edge.
        canvas.drawRoundRect(
            left = leftOffset,
            top = topOffset,
            right = size.width + leftOffset,
            bottom = size.height + topOffset,
            radiusX = 200f,
            radiusY = 200f,
            paint = canvasPaint
        )
    }
})

/**
 * Draws the shadow over the content: the shape is filled with the color in an offscreen layer,
 * then a blurred, shifted copy of the same shape is cut out of it, so only a rim along the edges
 * stays visible.
 */
fun Modifier.innerShadow(
    shape: Shape,
    color: Color = Color.Black,
    blur: Dp = 4.dp,
    offsetY: Dp = 1.dp,
    offsetX: Dp = 1.dp,
    spread: Dp = 0.dp
) = this.drawWithContent {
    // The content is drawn first so the shadow layer composites on top of it.
    drawContent()

    val rect = Rect(Offset.Zero, size)
    val paint = Paint()
    with(paint) {
        this.color = color
        isAntiAlias = true
    }

    val shadowOutline = shape.createOutline(size, layoutDirection, this)

    drawIntoCanvas {
        // saveLayer and the first drawOutline run while the paint is still in normal mode; the
        // xfermode and blur are set only afterwards, so this order must stay as it is.
        it.saveLayer(rect, paint)

        // Draw outlined
        it.drawOutline(shadowOutline, paint)

        // Draw shadow
        val frameworkPaint = paint.asFrameworkPaint()
        with(frameworkPaint) {
            // DST_OUT erases the layer wherever the next outline is drawn, using its alpha; an
            // opaque black paint therefore removes the fill fully under the shifted shape.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            if (blur.toPx() > 0) {
                maskFilter = BlurMaskFilter(blur.toPx(), BlurMaskFilter.Blur.NORMAL)
            }
        }
        paint.color = Color.Black

        val leftPixel = offsetX.toPx()
        val topPixel = offsetY.toPx()
        val radiusPixel = spread.toPx()

        // The spread is added in the direction of each offset's sign; for example, offsetX = 1dp
        // with spread = 2dp gives dx = 3dp in pixels, and offsetX = -1dp gives -3dp. A zero offset
        // counts as positive and moves by +spread.
        it.translate(
            dx = leftPixel + leftPixel.let {
                if (it < 0) -radiusPixel else radiusPixel
            },
            dy = topPixel + topPixel.let {
                if (it < 0) -radiusPixel else radiusPixel
            }
        )

        it.drawOutline(shadowOutline, paint)
        // restore() composites the layer, with the cut-out rim, onto the drawn content.
        it.restore()
    }
}

fun Context.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/**
 * The shared text is the label and the URL joined as "text: url", wrapped in a chooser so the user
 * always picks the target app.
 */
fun Context.openShareDialog(text: String, url: String) {
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, "$text: $url")
    }
    val shareIntent = Intent.createChooser(sendIntent, "Share with:")
    startActivity(shareIntent)
}

/**
 * Builds a SOAP envelope with the given code placed into the IRCCCode element exactly as passed,
 * without escaping.
 */
fun createSonyRequestBody(ircc: String): RequestBody {
    return RequestBody.create(
        "text/xml".toMediaTypeOrNull(),
        "<s:Envelope\n          xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"\n          s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">\n    <s:Body>\n        <u:X_SendIRCC xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\">\n            <IRCCCode>$ircc</IRCCCode>\n        </u:X_SendIRCC>\n    </s:Body>\n</s:Envelope>"
    )
}

/**
 * Reports true when the HTTP call succeeds and the body's result does not contain "error"; a
 * missing body or result also yields true, because null != true. A non-2xx response yields false.
 */
fun isSonyDevice(device: ConnectableDevice, result: ((Boolean) -> Unit)? = null) {
    CoroutineScope(Dispatchers.IO).launch {
        val response = RetrofitClient
            .getInstance(device.ipAddress)
            .pingSonyTv(BraviaAuthBody("getCurrentTime"))

        withContext(Dispatchers.Main) {
            if (response.isSuccessful) {
                result?.invoke(response.body()?.result?.contains("error") != true)
            } else {
                result?.invoke(false)
            }
        }
    }
}

/**
 * Reports true only for a successful response whose message is not the given text; the callback
 * runs on the main thread.
 */
private fun isSamyDevice(device: ConnectableDevice, result: ((Boolean) -> Unit)? = null) {
    CoroutineScope(Dispatchers.IO).launch {
        val response = RetrofitClient.getSamsungInstance(device.ipAddress).getTvInfo()

        withContext(Dispatchers.Main) {
            if (response.isSuccessful && response.message() != "Is not Sony device!") {
                result?.invoke(true)
            } else {
                result?.invoke(false)
            }
        }
    }
}

/**
 * Resolves an NSD service named after the device's friendlyName with the given service type; any
 * successful resolution counts as a match, and the resolved port is only logged.
 */
fun isAndroidDevice(device: ConnectableDevice, result: ((Boolean) -> Unit)? = null) {
    val ctx = Application.instance
    val nsdManager = ctx.getSystemService(Context.NSD_SERVICE) as NsdManager
    val serviceInfo = NsdServiceInfo().apply {
        serviceName = device.friendlyName
        serviceType = "_androidtvremote2._tcp"
    }

    nsdManager.resolveService(serviceInfo, object : NsdManager.ResolveListener {
        override fun onResolveFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
            Log.d("is_android", "${device.friendlyName} failed")

            result?.invoke(false)
        }

        override fun onServiceResolved(serviceInfo: NsdServiceInfo?) {
            Log.d("is_android", "${device.friendlyName} -- ${serviceInfo?.port} succeed")

            result?.invoke(true)
        }
    })
}

/**
 * Any status from 200 to 300 inclusive counts as a match; for example, 204 gives true and 404
 * gives false.
 */
fun isFireTVDevice(device: ConnectableDevice, result: ((Boolean) -> Unit)? = null) {
    CoroutineScope(Dispatchers.IO).launch {
        val response = FireTVRetrofitClient.getInstance(device.ipAddress)
            .validateDevice("http://${device.ipAddress}:8009/apps/FireTVRemote")

        withContext(Dispatchers.Main) {
            if (response.code() in 200..300) {
                result?.invoke(true)
            } else {
                result?.invoke(false)
            }
        }
    }
}

/**
 * Runs synchronously: it checks the manufacturer from the DIAL service description in upper case,
 * so a missing service, description or manufacturer gives false.
 */
fun isVizioDevice(device: ConnectableDevice, result: ((Boolean) -> Unit)? = null) {
    result?.invoke(device.getServiceByName("DIAL")?.serviceDescription?.manufacturer?.uppercase() == "VIZIO")
}

// Probes the device vendors one after another: Vizio, Sony, Samsung, Fire TV, Android.
fun parseTVDeviceModel(device: ConnectableDevice, result: ((DeviceModel) -> Unit)? = null) {
    // Devices whose serviceId is "webOS TV" skip every probe and are reported as Default right
    // away.
    if (device.serviceId == "webOS TV") {
        result?.invoke(DeviceModel.Default)

        return
    } else {
        isVizioDevice(device) { isVizio ->
            if (isVizio) {
                result?.invoke(DeviceModel.VizioTV)
            } else {
                isSonyDevice(device) { isSony ->
                    if (isSony) {
                        result?.invoke(DeviceModel.Sony)
                    } else {
                        isSamyDevice(device) { isSam ->
                            if (isSam) {
                                result?.invoke(DeviceModel.Samsung)
                            } else {
                                isFireTVDevice(device) {
                                    if (it) {
                                        result?.invoke(DeviceModel.FireTV)
                                    } else {
                                        isAndroidDevice(device) { isAndroid ->
                                            if (isAndroid) {
                                                result?.invoke(DeviceModel.Android)
                                            } else {
                                                result?.invoke(DeviceModel.Default)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * A cached Application.currentDeviceModel wins over probing; probing happens only when nothing is
 * cached and a device is given, and its result is passed on without being stored here.
 */
fun getDeviceModel(device: ConnectableDevice?, result: ((DeviceModel) -> Unit)? = null) {
    if (Application.currentDeviceModel == null && device != null) {
        parseTVDeviceModel(device, result)

    } else {
        // With no cached model and a null device, the return exits before the callback, so result
        // is never invoked.
        result?.invoke(Application.currentDeviceModel ?: return)
    }
}

/**
 * Keeps one device per IP address, in the order each address first appears; entries with a null IP
 * are grouped together under the null key.
 */
fun filterDevices(inputDevices: List<ConnectableDevice?>): ArrayList<ConnectableDevice> {
    val result = arrayListOf<ConnectableDevice>()

    val groupedDevices = inputDevices.groupBy { it?.ipAddress }

    groupedDevices.forEach { (_, devices) ->
        val webOsDevices = devices.find { it?.serviceId == "webOS TV" }

        if (webOsDevices != null) {
            result.add(webOsDevices)
        } else {
            // Without a webOS entry the group's first element is kept; if that element is null,
            // the whole group is dropped.
            devices.first()?.let { result.add(it) }
        }
    }

    return result
}

/**
 * Returns label-to-URL pairs in a fixed order, built anew on each call.
 */
fun getAndroidAppsLinksData(): List<Pair<String, String>> {
    return listOf(
        "Apple TV" to "https://tv.apple.com",
        "ARD" to "https://www.ardmediathek.de",
        "Disney+" to "https://www.disneyplus.com",
        "Google Play Store" to "https://play.google.com/store/",
        "HBO Max" to "https://play.hbomax.com",
        "Netflix" to "https://www.netflix.com/title",
        "Paramount Plus" to "https://www.paramountplus.com/",
        "PlutoTV" to "https://pluto.tv/en/live-tv",
        "Prime Video" to "https://app.primevideo.com",
        "YouTube" to "https://www.youtube.com",
        "YouTube TV" to "https://tv.youtube.com",
        "ZDF" to "https://www.zdf.de/filme",
        "Megogo" to "https://megogo.net",
    )
}

/**
 * Puts the text on the system clipboard as plain text and confirms the copy with a toast.
 */
fun Context.copyToClipboard(email: String) {
    val clipData = ClipData.newPlainText("Email copied", email)
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(clipData)
    "Email copied".toastMe()
}

/**
 * Recomputed on every read; the JvmName avoids a clash between this property's getter and the
 * function getThemeColors() of the same JVM name.
 */
@get:JvmName("themeColorsValue") val themeColors: ColorPresets get() = getThemeColors()

/**
 * Chooses the preset from the stored theme color id. The third value is White only when the
 * current theme id is in that color's list, and Black otherwise. For example, Green with
 * ThemeType.Third gives White, but Green with ThemeType.Fourth gives Black.
 */
fun getThemeColors(): ColorPresets {
    return when (Application.getThemeColor()) {
        ThemeColor.Blue.id -> {
            ColorPresets(
                lightSky,
                blueInnerShadow,
                if (listOf(
                        ThemeType.Third.id,
                        ThemeType.Fourth.id,
                        ThemeType.Seventh.id
                    ).contains(Application.getThemeId())
                ) Color.White else Color.Black
            )
        }

        ThemeColor.Purple.id -> {
            ColorPresets(
                purple,
                purpleShadow,
                if (listOf(
                        ThemeType.MainFirst.id,
                        ThemeType.MainSecond.id,
                        ThemeType.Third.id,
                        ThemeType.Fourth.id,
                        ThemeType.Fifth.id,
                        ThemeType.Sixth.id,
                        ThemeType.Seventh.id
                    ).contains(Application.getThemeId())
                ) Color.White else Color.Black
            )
        }

        ThemeColor.Green.id -> {
            ColorPresets(
                green,
                greenShadow,
                if (listOf(
                        ThemeType.Third.id,
                    ).contains(Application.getThemeId())
                ) Color.White else Color.Black
            )
        }

        ThemeColor.Orange.id -> {
            ColorPresets(
                orange,
                orangeShadow,
                if (listOf(
                        ThemeType.Third.id,
                    ).contains(Application.getThemeId())
                ) Color.White else Color.Black
            )
        }

        ThemeColor.Rose.id -> {
            ColorPresets(
                rose, roseShadow, if (listOf(
                        ThemeType.MainFirst.id,
                        ThemeType.MainSecond.id,
                        ThemeType.Third.id,
                        ThemeType.Fourth.id,
                        ThemeType.Fifth.id,
                        ThemeType.Seventh.id
                    ).contains(Application.getThemeId())
                ) Color.White else Color.Black
            )
        }

        else -> {
            // An unknown color id falls back to the lightSky preset, with Black whatever the
            // theme.
            ColorPresets(
                lightSky,
                blueInnerShadow,
                Color.Black
            )
        }
    }
}
