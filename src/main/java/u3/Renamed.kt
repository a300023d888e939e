@file:Suppress("UNCHECKED_CAST")

package u3

/*
 * Compatibility layer: `u3.L_2` is a class into which R8 merged statics of several libraries; the members the
 * first commit calls under renamed names point at the real ones.
 */

import app.ui.composableAs
import android.os.Bundle
import androidx.core.os.bundleOf
import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.core.graphics.TypefaceCompatUtil
import app.ui.compose
import java.io.File
import O0.colorOf

object L_2 {
    /** `bundleOf(*pairs)`. */
    @JvmStatic fun t(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    /** `value.coerceIn(min, max)`. */
    @JvmStatic fun B(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /** `TypefaceCompatUtil.getTempFile(context)`. */
    @JvmStatic fun T(context: Context): File? = TypefaceCompatUtil.getTempFile(context)

    /** `TypefaceCompatUtil.copyToFile(file, resources, id)`. */
    @JvmStatic fun G(file: File, resources: Resources, id: Int): Boolean = TypefaceCompatUtil.copyToFile(file, resources, id)

    /** `FlowRow(modifier, horizontalArrangement, verticalArrangement, itemVerticalAlignment, maxItemsInEachRow, maxLines, content)`. */
    @JvmStatic fun c(
        modifier: Modifier?, horizontalArrangement: Arrangement.Horizontal?, verticalArrangement: Arrangement.Vertical?,
        itemVerticalAlignment: Alignment.Vertical?, maxItemsInEachRow: Int, maxLines: Int, content: Any, composer: Composer,
        changed: Int, defaults: Int,
    ) = compose(composer) {
        FlowRow(
            modifier = if (defaults and 0x1 != 0) Modifier else modifier!!,
            horizontalArrangement = if (defaults and 0x2 != 0) Arrangement.Start else horizontalArrangement!!,
            verticalArrangement = if (defaults and 0x4 != 0) Arrangement.Top else verticalArrangement!!,
            itemVerticalAlignment = if (defaults and 0x8 != 0) Alignment.Top else itemVerticalAlignment!!,
            maxItemsInEachRow = if (defaults and 0x10 != 0) Int.MAX_VALUE else maxItemsInEachRow,
            maxLines = if (defaults and 0x20 != 0) Int.MAX_VALUE else maxLines,
            content = content.composableAs<@Composable FlowRowScope.() -> Unit>(),
        )
    }

    /** A line of text in [style] and [color] (material3 `Text`). */
    @JvmStatic fun j(
        text: String, style: TextStyle, modifier: Modifier?, color: Any?, unused: Any?, composer: Composer, changed: Int,
        defaults: Int,
    ) = compose(composer) {
        Text(
            text,
            modifier = if (defaults and 0x4 != 0) Modifier else modifier!!,
            color = if (defaults and 0x8 != 0) Color.Unspecified else colorOf(color),
            style = style,
        )
    }
}


