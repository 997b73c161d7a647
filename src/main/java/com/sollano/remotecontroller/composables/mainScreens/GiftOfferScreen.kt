/*
 * Shows a timed gift offer in a modal bottom sheet that closes when the user declines, dismisses
 * it or the countdown runs out. GiftOfferScreen owns the sheet's visibility and hands two
 * callbacks to GiftSheetContent, which runs a 600-second countdown and draws it as the ring from
 * CircularProgressIndicatorWithThumb, with an animation over it. The ring is drawn on a Canvas: a
 * faint full track, a blurred glow, a sharp progress arc, then a thumb at the arc's end.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.annotation.SuppressLint
import android.graphics.BlurMaskFilter
import android.graphics.RectF
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.dotlottie.dlplayer.Mode
import com.lottiefiles.dotlottie.core.compose.ui.DotLottieAnimation
import com.lottiefiles.dotlottie.core.util.DotLottieSource
import com.sollano.remotecontroller.Application
import kotlinx.coroutines.delay
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R
import kotlin.math.cos
import kotlin.math.sin

/**
 * Declining, dismissing and timing out all set showSheet to false and then call onDismiss.
 * Claiming only passes the fixed id "free_14_days" to onClaimProduct and leaves the sheet open, so
 * the caller must close it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GiftOfferScreen(onDismiss: () -> Unit, onClaimProduct: (String) -> Unit, price: String) {
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Remembered so a recomposition does not reopen the sheet once it has been hidden.
    var showSheet by remember { mutableStateOf(true) }
    // This call is not inside an effect, so it runs on every composition of this function, not
    // just the first.
    Application.disableGiftScreen()
    if (showSheet) {
        ModalBottomSheet(
            containerColor = Color(0xFF0A0A11),
            onDismissRequest = {
                showSheet = false
                onDismiss()
            },
            dragHandle = {},
            sheetState = sheetState
        ) {
            GiftSheetContent(
                onClaim = {
                    onClaimProduct("free_14_days")
                },
                onMissOut = {
                    showSheet = false
                    onDismiss()
                },
                price = price
            )
        }
    }
}

// ---
// ### El Composable Principal de la Hoja Modal
// ---

@Composable
fun GiftSheetContent(
    onClaim: () -> Unit,
    onMissOut: () -> Unit,
    price: String
) {
    // --- Simulación del contador ---
    // Asumimos una duración total de 10 minutos (600 segundos) para la animación del progreso.
    val totalTimeInSeconds = 60 * 10
    // Starts at 600 and drops by one each second, so the counter text and the ring's progress both
    // follow it.
    var remainingTimeInSeconds by remember { mutableIntStateOf(totalTimeInSeconds) }
    // Keyed on Unit, so the loop starts once and stops when the count reaches 0 or the content
    // leaves composition.
    LaunchedEffect(Unit) {
        while (remainingTimeInSeconds > 0) {
            delay(1000) // Pausa de 1 segundo
            remainingTimeInSeconds-- // Decrementa el estado (esto recompone el Composable)
        }
    }
    // Rerun on each new count, this closes the sheet as soon as the count reaches 1, after 599
    // ticks. The initial value of 600 does not trigger it.
    LaunchedEffect(remainingTimeInSeconds) {
        if (remainingTimeInSeconds <= 1) onMissOut()
    }

    // Calcular el progreso para la animación del anillo (player)
    // El progreso va de 1.0 (completo) a 0.0 (vacío) a medida que el tiempo se acerca.
    val progress by animateFloatAsState(
        targetValue = (remainingTimeInSeconds.toFloat() / totalTimeInSeconds.toFloat()),
        label = "progressAnimation"
    )
    // The column takes 80% of the sheet's height, which gives the weighted spacer below a fixed
    // space to fill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.8f)
            .padding(horizontal = 24.dp)
            .padding(bottom = 48.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Título
        Text(
            text = "A Gift From Stick",
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            color = Color.White,
        )
        Spacer(modifier = Modifier.height(4.dp))

        // Oferta principal
        Text(
            text = "14 day FREE",
            fontSize = 32.sp,
            fontWeight = FontWeight.ExtraBold,
            color = Color(0xFF00C2FF), // Un azul brillante
        )
        Spacer(modifier = Modifier.height(7.dp))

        // Precio y duración
        val displayPrice = price.ifEmpty { "9.99$" }
        // displayPrice falls back to "9.99$" when price is empty, so the line reads "Then 9.99$
        // every 3 months". Only the price and the period are bold.
        Text(
            text = buildAnnotatedString {
                withStyle(style = SpanStyle(fontWeight = FontWeight.Light)) {
                    append("Then ")
                }
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(displayPrice)
                }
                withStyle(style = SpanStyle(fontWeight = FontWeight.Light)) {
                    append(" every ")
                }
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("3 months")
                }
            },
            fontSize = 20.sp,
            fontWeight = FontWeight.Light,
            color = Color.White,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(40.dp))

        // --- PLAYER (ANIMACIÓN) ---
        Box(
            modifier = Modifier.size(250.dp), // Contenedor de tamaño fijo para el player
            contentAlignment = Alignment.Center
        ) {
            // progress is remaining over total, so 300 of 600 seconds left gives 0.5 and a half
            // ring. animateFloatAsState smooths each one-second step instead of jumping.
            CircularProgressIndicatorWithThumb(
                progress = progress,
                modifier = Modifier.size(250.dp),
                strokeWidth = 8.dp, // Qué tan grueso es el anillo
                thumbRadius = 10.dp // Tamaño del círculo del pulgar
            )
            // zIndex 1 draws the animation above the ring, and at 90% of the 250 dp box it sits
            // inside the ring.
            DotLottieAnimation(
                source = DotLottieSource.Res(R.raw.present_animation),
                autoplay = true,
                loop = true,
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(0.9f)
                    .fillMaxHeight(0.9f)
                    .zIndex(1.0f),
                mode = Mode.BOUNCE
            )
        }
        Spacer(modifier = Modifier.height(32.dp))

        // --- CONTADOR DE TIEMPO FORMATERADO ---
        Text(
            text = "Expires in",
            fontSize = 18.sp,
            color = Color.White.copy(alpha = 0.9f),
        )

        // The countdown below splits seconds into minutes and seconds by division and remainder,
        // so 125 gives "02:05".
        Spacer(modifier = Modifier.height(4.dp))

        // El texto usa 'remainingTimeInSeconds', que decrementa
        Text(
            text = String.format("%02d:%02d", remainingTimeInSeconds / 60, remainingTimeInSeconds % 60),
            fontSize = 40.sp,
            fontWeight = FontWeight.Bold,
            color = Color.White
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = "Auto Renewals / Cancel Anytime",
            fontSize = 16.sp,
            fontWeight = FontWeight.Light,
            color = Color.Gray,
            textAlign = TextAlign.Center
        )

        // weight(1f) lets this spacer take all leftover height, which pushes the button row to the
        // bottom of the column. Each button in that row has weight 1, so they split the width
        // evenly after the 16 dp gap.
        Spacer(modifier = Modifier.height(40.dp).weight(1.0f))

        // Botones
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top, content = {
            Button(
                onClick = onMissOut,
                modifier = Modifier
                    .weight(1.0f)
                    .height(56.dp),
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent
                ),
                contentPadding = PaddingValues(0.dp, 0.dp),
                content = {
                    Text(
                        "Miss Out",
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Normal
                        ),
                    )
                }
            )
            Button(
                onClick = onClaim,
                modifier = Modifier
                    .weight(1.0f)
                    .height(56.dp),
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent
                ),
                contentPadding = PaddingValues(0.dp, 0.dp),
                content = {
                    Text(
                        "Claim Gift",
                        style = MaterialTheme.typography.titleLarge.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold),
                    )
                }
            )
        })
    }
}

/**
 * Calls the real screen with no-op callbacks and an empty price, so the fallback price is shown.
 */
@Composable
fun GiftOfferScreenPreview() {
    GiftOfferScreen(
        onDismiss = {},
        onClaimProduct = {},
        price = ""
    )
}

/**
 * Draws a ring that fills clockwise from the top as progress goes from 0 to 1. It paints a faint
 * full track, a blurred glow of the arc and the thumb, then the sharp arc and a thumb dot at its
 * end. Because drawing order decides what sits on top, the glow goes before the sharp shapes.
 */
@SuppressLint("UseKtx")
@Composable
fun CircularProgressIndicatorWithThumb(
    progress: Float,
    modifier: Modifier = Modifier,
    progressColor: Color = Color(0xFF03C5ED), // Azul Principal
    trackColor: Color = progressColor.copy(alpha = 0.2f), // Azul transparente para la parte no completada (el anillo de fondo)
    strokeWidth: Dp = 12.dp, // Grosor del anillo
    thumbRadius: Dp = 10.dp, // Tamaño del círculo del pulgar
    thumbColor: Color = progressColor, // Color del brillo del "pulgar"
    thumbShadowRadius: Dp = 15.dp
) {
    // The dp values are turned into pixels with the current density, because the Canvas and native
    // calls work in pixels.
    val strokeWidthPx = with(LocalDensity.current) { strokeWidth.toPx() }
    val thumbRadiusPx = with(LocalDensity.current) { thumbRadius.toPx() }
    val thumbGlowRadius = with(LocalDensity.current) { thumbShadowRadius.toPx() }

    // Padding by thumbShadowRadius leaves a margin around the ring so the blurred glow has room
    // inside the composable's bounds.
    Canvas(modifier = modifier.padding(thumbShadowRadius)) {
        // Ajustamos el tamaño para que el arco quepa dentro del Canvas
        val size = size.minDimension - strokeWidthPx
        // The local size shadows DrawScope.size, which is why the center uses this.size. The
        // stroke is removed from the diameter so the stroke stays inside the canvas. For example,
        // a 250 dp box less 15 dp padding on each side gives 220 dp; less an 8 dp stroke, that is
        // a 212 dp diameter. The radius is then 106 dp, and the stroke's outer edge lands at 110
        // dp, the canvas edge.
        val radius = size / 2f
        val center = Offset(this.size.width / 2f, this.size.height / 2f)
        // Canvas angles run clockwise from three o'clock, so -90 starts the arc at twelve o'clock.
        val startAngle = -90f
        // For example, progress 0.25 gives a 90° sweep and an end angle of 0°, which puts the
        // thumb at three o'clock.
        val sweepAngle = progress * 360f // El arco que se llena
        val endAngle = startAngle + sweepAngle

        // 1. Dibujar el Anillo de Fondo (Track)
        drawArc(
            color = trackColor,
            startAngle = startAngle,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = Offset(center.x - radius, center.y - radius),
            size = Size(size, size),
            style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round)
        )

        // Ángulo final en radianes
        val endAngleRad = endAngle * 0.017453292f
        // The factor turns degrees into radians. Since screen y grows downward, a positive sine
        // moves the thumb down, which matches the clockwise sweep.
        val endX = center.x + radius * cos(endAngleRad)
        val endY = center.y + radius * sin(endAngleRad)
        val thumbCenter = Offset(endX, endY)

        // Brillo difuminado bajo el arco de progreso y el pulgar
        drawContext.canvas.apply {
            // Compose's Paint has no mask filter, so it is turned into the framework Paint to
            // attach a BlurMaskFilter of thumbGlowRadius pixels.
            val paint = Paint()
            paint.style = PaintingStyle.Stroke
            paint.strokeWidth = strokeWidthPx
            paint.color = thumbColor
            val intentPaint = paint.asFrameworkPaint()
            intentPaint.maskFilter = BlurMaskFilter(thumbGlowRadius, BlurMaskFilter.Blur.NORMAL)
            intentPaint.color = thumbColor.toArgb()
            val rectF = RectF(
                center.x - radius, center.y - radius,
                center.x + radius, center.y + radius
            )
            // The same arc as the progress ring, blurred, so the glow follows the filled part
            // only.
            nativeCanvas.drawArc(rectF, startAngle, sweepAngle, false, intentPaint)
            // The paint is switched to fill so the blurred thumb becomes a soft disc rather than a
            // blurred outline.
            intentPaint.style = android.graphics.Paint.Style.FILL
            nativeCanvas.drawCircle(thumbCenter.x, thumbCenter.y, thumbRadiusPx, intentPaint)
        }

        // 2. Dibujar el Anillo de Progreso (El arco que se llena)
        drawArc(
            color = progressColor,
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = Offset(center.x - radius, center.y - radius),
            size = Size(size, size),
            style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round)
        )

        // 3. Dibujar el Círculo del "Pulgar" (Cursor)
        drawCircle(
            color = progressColor,
            radius = thumbRadiusPx,
            center = thumbCenter
        )
    }
}
