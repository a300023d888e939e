package app.entity

import android.content.Context

/** The context that a link is opened from (its activities are started through it). */
class ContextLauncher(val context: Context)
