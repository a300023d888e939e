package app.ui.widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Empty room of [modifier]'s size. */
@Composable
fun Gap(modifier: Modifier) = Spacer(modifier)
