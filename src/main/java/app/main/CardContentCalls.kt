package app.main

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.GlyphComposables
import app.ui.GlyphName
import app.ui.GlyphTone
import app.ui.TextComposables
import app.ui.compose

/** The lock glyph at the head of the locked card (CardContent's kind 0), in compiled form: the lock badge. */
fun LockGlyph(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) = compose(composer) { LockBadge() }

/** `StyledLabel` with its colour as the packed long of compiled form. */
fun TextComposables.StyledLabel(text: String?, modifier: Modifier?, color: Long, maxLines: Int, composer: Composer, changed: Int, defaults: Int) =
    StyledLabel(text, modifier, Color(color.toULong()), maxLines, composer, changed, defaults)

/** `Glyph` with its colour as the packed long of compiled form. */
fun GlyphComposables.Glyph(name: GlyphName, modifier: Modifier?, tone: GlyphTone?, color: Long, composer: Composer, changed: Int, defaults: Int) =
    Glyph(name, modifier, tone, Color(color.toULong()), composer, changed, defaults)
