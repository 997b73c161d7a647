package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

/**
 * Page 0 of the sixth theme: SixthCenterPad centred in the page, square and at most 220dp a side,
 * sending its keys to the view model (the decompiled body is themes/ConstraintLayoutContent).
 */
@Composable
fun SixthRemotePad(
    modifier: Modifier = Modifier,
    connectionViewModel: ConnectionViewModel
) {
    ConstraintLayout(modifier = modifier) {
        val padRef = createRef()
        SixthCenterPad(
            modifier = Modifier.constrainAs(padRef, ::ConstrainAllEdges)
                .wrapContentSize()
                .padding(top = 8.dp)
                .widthIn(max = 220.dp)
                .heightIn(max = 220.dp)
                .aspectRatio(1f),
            onTap = remember(connectionViewModel) { connectionViewModel::onPadButtonClick }
        )
    }
}
