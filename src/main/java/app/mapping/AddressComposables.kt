/*
 * Renders hex-style addresses in Compose by trimming them, splitting off an optional 0x or 0X
 * prefix and cutting the rest into four-character blocks. AddressBlocks lays the blocks out in
 * either a fixed number of rows or a wrapping row. It hands each block to AddressChunk, which
 * picks colour and weight and then draws through AddressLabel. ShortAddress and abbreviateAddress
 * both show the first two and last two blocks around an ellipsis once there are more than four
 * blocks. All of them share splitAddress as the parser.
 */
package app.mapping

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme.ParsedName
import app.theme.AppColors
import app.theme.AppTextStyles
import app.theme.AppTheme
import app.theme.Corners
import app.ui.Spacing
import app.theme.ThemeColors

object AddressComposables {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun AddressBlocks(
        address: String,
        modifier: Modifier = Modifier,
        addressTextStyle: TextStyle = AppTextStyles.address,
        selectedBlocks: Set<Int> = emptySet(),
        // Number of lines the blocks are spread over; 0 lets them flow freely
        blocksPerGroup: Int,
    ) {
        val parsed = splitAddress(address)
        val colors = AppTheme.colors()
        val edgeBackground = ThemeColors.current().blockBackground
        // Screen readers get the untrimmed input string as one description instead of hearing each
        // block separately.
        val semantics = Modifier.clearAndSetSemantics { contentDescription = address }
        val blocks = parsed.blocks
        if (blocksPerGroup > 0 && blocks.isNotEmpty()) {
            // Rounds up so every block gets a row. For 10 blocks in 3 groups, (10+2)/3 = 4 per
            // line, giving rows of 4, 4 and 2. For 4 blocks in 3 groups, 2 per line gives only 2
            // rows.
            val blocksPerLine = (blocks.size + blocksPerGroup - 1) / blocksPerGroup
            val chunked = blocks.indices.chunked(blocksPerLine)

            Column(
                modifier = modifier.then(semantics),
                verticalArrangement = Arrangement.spacedBy(Spacing.blockPadding)
            ) {
                chunked.forEachIndexed { line, lineChunk ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(Spacing.blockGap)
                    ) {
                        run {
                            if (parsed.prefix.isNotEmpty()) {
                                // Later lines keep the prefix's width without showing it
                                AddressLabel(
                                    parsed.prefix,
                                    addressTextStyle,
                                    if (line == 0) colors.addressPrefixText else Color.Transparent,
                                    Color.Transparent,
                                    false
                                )
                            }
                        }
                        for (i in lineChunk) {
                            AddressChunk(parsed, selectedBlocks, addressTextStyle, colors, edgeBackground, i)
                        }
                    }
                }

            }
        } else {
            // Used when blocksPerGroup is zero or negative, or when there are no blocks. An empty
            // block list leaves only the prefix, if there is one.
            FlowRow(
                modifier = modifier.then(semantics),
                horizontalArrangement = Arrangement.spacedBy(Spacing.blockGap),
                verticalArrangement = Arrangement.spacedBy(Spacing.blockPadding)
            ) {
                if (parsed.prefix.isNotEmpty()) {
                    AddressLabel(parsed.prefix, addressTextStyle, colors.addressPrefixText, Color.Transparent, false)
                }
                for (i in blocks.indices) {
                    AddressChunk(parsed, selectedBlocks, addressTextStyle, colors, edgeBackground, i)
                }
            }
        }
    }

    /**
     * Selection takes precedence over position. A selected index gets the highlight colours in
     * bold. Otherwise the first and last blocks are bold on edgeBackground, and middle blocks are
     * normal weight with no background.
     */
    @Composable
    fun AddressChunk(
        parsed: ParsedName,
        selectedBlocks: Set<Int>,
        addressTextStyle: TextStyle,
        colors: AppColors,
        edgeBackground: Color,
        i: Int
    ) {
        // i must be a valid index into parsed.blocks, or this lookup throws.
        val block = parsed.blocks[i]
        // With a single block, index 0 is both first and last, so it is styled as an edge.
        val isEdge = i == 0 || i == parsed.blocks.lastIndex

        if (selectedBlocks.contains(i)) {
            val highlight = colors.addressHighlight
            AddressLabel(block, addressTextStyle, highlight.content, highlight.background, true)
        } else {
            if (isEdge) {
                AddressLabel(block, addressTextStyle, colors.addressText, edgeBackground, true)
            } else {
                AddressLabel(block, addressTextStyle, colors.addressMiddleText, Color.Transparent, false)
            }
        }
    }

    @Composable
    fun ShortAddress(
        address: String,
        modifier: Modifier = Modifier,
        addressTextStyle: TextStyle = AppTextStyles.address
    ) {
        // Long addresses show the first and last two blocks around an ellipsis
        val parsed = splitAddress(address)
        val colors = AppTheme.colors()

        // Up to four blocks, meaning at most 16 digits after any prefix, is shown in full as the
        // trimmed text.
        if (parsed.blocks.size <= 4) {
            // The address is short enough that we don't use center elide (e.g. 0xABCD)
            val address0 = address.trim()
            Text(address0, modifier, color = colors.addressText, maxLines = 1, style = addressTextStyle)
            return
        }

        Row(
            modifier = modifier.clearAndSetSemantics {
                // The description is the full trimmed address, not the shortened text that is
                // displayed.
                contentDescription = parsed.prefix + parsed.blocks.joinToString("")
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (parsed.prefix.isNotEmpty()) {
                // The prefix and the ellipsis are forced to normal weight, whatever weight the
                // style has, so only the digit blocks keep the caller's weight.
                Text(
                    parsed.prefix,
                    color = colors.addressPrefixText,
                    style = addressTextStyle.copy(fontWeight = FontWeight.Normal)
                )
            }
            Text(
                parsed.blocks.take(2).joinToString(""),
                color = colors.addressText,
                maxLines = 1,
                style = addressTextStyle
            )
            Text(
                "\u2026",
                color = colors.addressPrefixText,
                style = addressTextStyle.copy(fontWeight = FontWeight.Normal)
            )
            Text(
                parsed.blocks.takeLast(2).joinToString(""),
                color = colors.addressText,
                maxLines = 1,
                style = addressTextStyle
            )
        }
    }

    @Composable
    fun AddressLabel(
        text: String,
        addressTextStyle: TextStyle,
        textColor: Color,
        background: Color,
        bold: Boolean
    ) {
        // The text is clipped to the rounded shape before the background is painted, so both share
        // the Corners.block radius.
        val shape = RoundedCornerShape(Corners.block)
        val style = addressTextStyle.copy(fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal)
        Text(
            text,
            modifier = Modifier
                .clip(shape)
                .background(background, shape)
                .padding(horizontal = Spacing.blockPadding),
            color = textColor,
            maxLines = 1,
            style = style
        )
    }

    /**
     * Example: "  0xABCDEF123 " trims to a prefix of "0x" and digits "ABCDEF123", giving blocks
     * ["ABCD", "EF12", "3"]. Only the last block can be shorter than four. Characters are not
     * checked to be hex. An empty or prefix-only input yields no blocks.
     */
    fun splitAddress(
        address: String

    ): ParsedName {
        val address0 = address.trim()

        val address1 = if (address0.startsWith("0x") || address0.startsWith("0X")) {
            address0.take(2)
        } else {
            ""
        }
        val address2 = address0.drop(address1.length)
        val n = address2.length
        // The capacity is the ceiling of n/4, which matches the number of blocks the loop adds.
        val arrayList = ArrayList<String>((n + 4 - 1) / 4)

        // Split the digits into blocks of four characters
        for (i in 0 until n step 4) {
            arrayList.add(address2.subSequence(i, minOf(i + 4, n)).toString())
        }
        return ParsedName(
            address1,
            arrayList
        )
    }

    /**
     * Example: "0x0123456789abcdef0123" has five blocks, so it becomes "0x01234567…cdef0123". Four
     * blocks or fewer return the trimmed input unchanged.
     */
    fun abbreviateAddress(address: String): String {
        val parsed = splitAddress(address)
        if (parsed.blocks.size <= 4) {
            return address.trim()
        }

        val address1 = parsed.blocks.take(2)
        val address2 = address1.joinToString("")

        val address3 = parsed.blocks.takeLast(2)
        val address4 = address3.joinToString("")
        // 0x1234…6789 format

        return parsed.prefix + address2 + "\u2026" + address4
    }

}
