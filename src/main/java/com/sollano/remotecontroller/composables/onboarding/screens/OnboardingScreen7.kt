/*
 * Shows a scrollable column of brand logos in which one logo at a time can be picked with a tap. A
 * single nullable index held in remembered state drives every item: it sets each logo's animated
 * scale, fade and drawing order. Each tap vibrates the device through the shared helper and then
 * flips the selection.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.sollano.remotecontroller.composables.onboarding.vibrate
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun OnboardingScreen7(modifier: Modifier = Modifier) {

    val context = LocalContext.current

    // Remembered so the list is built once per composition, and its positions are the indices
    // stored in selectedIndex.
    val firestickLogos = remember {
        listOf(
            R.drawable.logo_1, R.drawable.logo_2, R.drawable.logo_3,
            R.drawable.logo_5, R.drawable.logo_6, R.drawable.logo_7,
            R.drawable.logo_8, R.drawable.logo_9, R.drawable.logo_10,
            R.drawable.logo_11, R.drawable.logo_12, R.drawable.logo_13,
            R.drawable.logo_14, R.drawable.logo_15
        )
    }

    // Null means no logo is picked. Plain remember keeps the value across recompositions but drops
    // it when the activity is recreated.
    var selectedIndex by remember { mutableStateOf<Int?>(null) }
    // This is recomputed on each recomposition, so a change of selection retargets the fade of
    // every visible item, not only the tapped one.
    val isAnySelected = selectedIndex != null

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 40.dp)
                .padding(top = 30.dp, bottom = 100.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

           itemsIndexed(firestickLogos) { index, logoRes ->

                val isSelected = selectedIndex == index

                // Each item keeps its own animation. A selected 50dp-tall logo draws at about
                // 57.5dp, but the space it takes in the layout does not change.
                val scale by animateFloatAsState(
                    targetValue = if (isSelected) 1.15f else 1f,
                    label = "scale"
                )

                // With item 3 selected, item 3 stays at 1 and every other item fades to 0.3. With
                // nothing selected, all items return to 1.
                val alpha by animateFloatAsState(
                    targetValue = if (isAnySelected && !isSelected) 0.3f else 1f,
                    label = "alpha"
                )

                Image(
                    painter = painterResource(logoRes),
                    contentDescription = "Brand Logo ${index + 1}",
                    modifier = Modifier
                        .padding(vertical = 2.dp)
                        .fillMaxWidth()
                        .height(50.dp)
                        .scale(scale)
                        .alpha(alpha)
                        .zIndex(if (isSelected) 9f else 0f)
                        .clickable {
                            // With item 3 selected, tapping item 5 only clears the selection. A
                            // second tap on item 5 then selects it.
                            vibrate(context)
                            // Any tap clears an existing selection; otherwise selects this logo
                            selectedIndex =
                                if (selectedIndex != null) null else index

                        },
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}



/**
 * Renders the screen in both light and dark themes with a default modifier.
 */
@PreviewLightDark
@Composable
fun OnboardingScreen7Preview() {
    OnboardingScreen7(Modifier)
}
