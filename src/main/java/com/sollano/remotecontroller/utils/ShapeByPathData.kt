package com.sollano.remotecontroller.utils

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.graphics.PathParser
import java.util.regex.Pattern

/**
 * Outline from path data drawn in an originalWidth by originalHeight box, stretched to the
 * laid-out size.
 */
class ShapeByPathData(
    val pathData: String = "M111.5,0C90.49,0 73.46,17.03 73.46,38.03V53.71C73.46,64.76 64.51,73.71 53.46,73.71H38.03C17.03,73.71 -0,90.74 0,111.75C0,132.75 17.03,149.78 38.03,149.78H53.46C64.51,149.78 73.46,158.74 73.46,169.78V184.96C73.46,205.97 90.49,223 111.5,223C132.51,223 149.54,205.97 149.54,184.96V169.78C149.54,158.74 158.49,149.78 169.54,149.78H184.96C205.97,149.78 223,132.75 223,111.75C223,90.74 205.97,73.71 184.96,73.71H169.54C158.49,73.71 149.54,64.76 149.54,53.71V38.03C149.54,17.03 132.51,0 111.5,0Z",
    private val originalWidth: Float = 223f,
    private val originalHeight: Float = 223f
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // Calculate scaling factors
        val scaleX = size.width / originalWidth
        // Laid out at 446 by 223, scaleX is 2 and scaleY is 1.
        val scaleY = size.height / originalHeight
        
        // Parse the path data and create a scaled path
        val scaledPathData = resize(pathData, scaleX, scaleY)
        val path = PathParser.createPathFromPathData(scaledPathData).asComposePath()
        
        return Outline.Generic(path)
    }

        // Scales every number in the path data, alternating between the x and y factor
        private fun resize(pathData: String, scalex: Float, scaley: Float): String {
            // Matches unsigned numbers only, so minus signs, command letters and commas are kept
            // as they are.
            val p = Pattern.compile("[0-9]+[.]?([0-9]+)?")
            val m = p.matcher(pathData)
            var i = 0
            val sb = StringBuffer()

            while (m.find()) {
                var j = m.group().toFloat()

                // Coordinate pairs alternate: even matches take scalex, odd ones scaley, so
                // "M111.5,0" becomes "M223.0,0.0". H and V take a single x or y value.
                when (pathData.substring(0, m.start()).lastOrNull { it.isLetter() }) {
                    'H', 'h' -> j *= scalex
                    'V', 'v' -> j *= scaley
                    else -> {
                        j *= if (i % 2 == 0) scalex else scaley
                        i++
                    }
                }
                m.appendReplacement(sb, j.toString())
            }
            m.appendTail(sb)
            return sb.toString()
        }
}
