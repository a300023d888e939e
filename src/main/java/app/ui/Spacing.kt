package app.ui

import androidx.compose.ui.unit.dp

/**
 * The app's spacing scale. One step scale (xxs 2, xs 4, sm 8, md 12, lg 16, xl 24, xxl 32) and
 * the names the screens use for it; every other name points at a step of that scale.
 */
object Spacing {
    val hairline = 1.dp
    val xxs = 2.dp
    val xs = 4.dp
    val sm = 8.dp
    val md = 12.dp
    val lg = 16.dp
    val xl = 24.dp
    val xxl = 32.dp

    // Size names.
    val tiny = xxs
    val extraSmall = xs
    val xsmall = xs
    val xSmall = xs
    val s = sm
    val small = sm
    val m = md
    val medium = md
    val regular = md
    val large = lg

    // Multiples of the 8 dp unit.
    val spaceHalf = xs
    val spaceSingle = sm
    val spaceOneAndHalf = md
    val spaceDouble = lg

    // Gaps between items.
    val tight = xs
    val tightGap = xs
    val gapTight = xs
    val inlineGap = xs
    val headerGap = xs
    val lineGap = xs
    val gap = sm
    val itemGap = sm
    val itemSpacing = sm
    val listGap = sm
    val rowGap = sm
    val iconGap = sm
    val buttonGap = sm
    val stack = sm
    val summaryGap = sm
    val noticeGap = sm
    val compact = sm
    val contentGap = md
    val blockGap = md
    val groupGap = lg
    val gapLarge = xl
    val sectionGap = xl
    val section = lg

    // Padding.
    val inner = sm
    val paddingSmall = sm
    val iconButtonPadding = sm
    val inset = lg
    val insetX = lg
    val insetY = md
    val edge = lg
    val gutter = lg
    val indent = lg
    val screenEdge = lg
    val screenHorizontal = lg
    val horizontal = lg
    val vertical = md
    val block = lg
    val blockPadding = lg
    val blockHorizontal = lg
    val blockVertical = md
    val cardPadding = lg
    val cardInset = lg
    val cardHorizontal = lg
    val cardVertical = md
    val panelHorizontal = lg
    val panelVertical = md
    val tileHorizontal = md
    val tileVertical = md
    val row = md
    val rowPadding = md
    val rowInset = md
    val rowVertical = md
    val rowHorizontal = lg
    val rowStart = lg
    val chipHorizontal = md
    val chipVertical = xs
    val pillPadding = md
    val buttonPadding = md
    val paddingRail = md
    val headerVertical = md
    val paddingLarge = xl
    val titleTop = lg
    val titleBottom = sm
    val captionTop = xs
    val sectionTop = xl
    val sectionBottom = sm
    val bottomPadding = xl
    val listEnd = xl

    // Sizes.
    val shadowDepth = xs
    val noticeOverlap = sm
    val skeletonLine = md
    val countMinWidth = xl
    val rowMinHeight = 48.dp
    val navReserve = 80.dp
}
