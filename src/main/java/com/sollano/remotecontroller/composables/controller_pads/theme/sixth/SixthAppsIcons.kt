/*
 * Three composables, each drawing one app logo from a drawable as a Material Icon, with the app
 * name as its content description. Callers set the size through modifier, and color is passed to
 * the icon's tint.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/** The app logos of SixthAppsPads; Color.Unspecified keeps the drawable's own colours. */
@Composable
fun Netflix(modifier: Modifier = Modifier, color: Color = Color.Unspecified) =
    Icon(painterResource(R.drawable.netflix_icon), "Netflix", modifier, tint = color)

/**
 * Any colour other than Unspecified tints the whole logo in that one colour, and the drawable's
 * own colours are lost.
 */
@Composable
fun Youtube(modifier: Modifier = Modifier, color: Color = Color.Unspecified) =
    Icon(painterResource(R.drawable.youtube_icon), "Youtube", modifier, tint = color)

/**
 * The content description is the literal name, so screen readers read "MegoGo" exactly as spelled.
 */
@Composable
fun MegoGo(modifier: Modifier = Modifier, color: Color = Color.Unspecified) =
    Icon(painterResource(R.drawable.megogo_icon), "MegoGo", modifier, tint = color)
