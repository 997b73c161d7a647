/*
 * Renders one onboarding pager page as a centred column holding a large white title, a 23 dp gap
 * and a translucent white description. The text for each page comes from the two lists passed in,
 * indexed by the page number modulo 2. As a result, pages alternate between the first two entries
 * however many pages the pager has.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Declared as an extension on PagerScope, so it can only be called where a pager scope is the
 * receiver.
 */
@Composable
fun PagerScope.OnboardPage(
    page: Int,
    itemsTitle: List<String>,
    itemsDetails: List<String>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Because of page % 2, only indices 0 and 1 are ever read: page 5 shows entry 1. Each list
        // needs at least two items or this throws, and later items are never shown.
        Text(
            text = itemsTitle[page%2],
            style = TextStyle(
                color = Color(0xFFFFFFFF),
                fontSize = 30.sp,
                lineHeight = 35.sp,
                fontWeight = FontWeight(700),
                fontFamily = FontFamily(
                    Font(R.font.sf_pro)
                ),
                textAlign = TextAlign.Center,

                )
        )

        Spacer(modifier = Modifier.height(23.dp))


        // Alpha 0xCC is 204 of 255, about 80% opacity, which dims the description against the
        // full-white title.
        Text(
            text = itemsDetails[page % 2],
            style = TextStyle(
                color = Color(0xCCFFFFFF),
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                fontFamily = FontFamily(
                    Font(R.font.sf_pro)
                ),
                fontWeight = FontWeight(400),

                )
        )
    }
}
