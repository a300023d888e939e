package app.mapping

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.pressFeedback

/** A clickable modifier labelled [label], at least 48 dp on each side, with its content centred. */
fun labeledButton(label: String, shape: i0.f_2, onClick: () -> Unit): Modifier {
    // The click area is at least 48 dp. wrapContentSize then centres smaller content inside it.
    val minSize = 48.dp
    return Modifier
        .pressFeedback(shape)
        .clickable(onClickLabel = label, onClick = onClick)
        .sizeIn(minWidth = minSize, minHeight = minSize)
        .wrapContentSize(Alignment.Center)
}
