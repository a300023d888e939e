package com.ixrerio.world.design

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.ui.components.AppComponents

/**
 * [content] (a composable body in compiled form) on the app's content surface, for callers in
 * compiled form; bit 1 of [defaults] leaves [modifier] at its default.
 */
fun ContentContainer(
    content: (Composer, Int) -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = AppComponents.ContentContainer(
    if ((defaults and 2) != 0) null else modifier,
    composableLambdaInstance(-1203576731, true, content),
    composer,
    0,
    if ((defaults and 2) != 0 || modifier == null) 1 else 0,
)
