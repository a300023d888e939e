package com.ixrerio.world.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context

/**
 * Best-effort "pin this to your home screen".
 *
 * Nothing is assumed about support: [offer] answers whether to show the button at all, and [request]
 * returns false when the platform refused the prompt, so the caller can fall back to naming the manual
 * route.
 */
internal object WidgetPin {

    private fun manager(context: Context): AppWidgetManager? =
        AppWidgetManager.getInstance(context)

    private fun component(context: Context) = ComponentName(context, PulseWidgetReceiver::class.java)

    fun offer(context: Context): PinOffer {
        val appWidgetManager = manager(context) ?: return PinOffer.Hidden
        // A failing lookup counts as not placed instead of escaping offer.
        val alreadyPlaced = (runCatching {
            appWidgetManager.getAppWidgetIds(component(context)).isNotEmpty()
        }.getOrDefault(false))
        // An error reading support is treated as unsupported.
        val supported = runCatching { appWidgetManager.isRequestPinAppWidgetSupported }.getOrDefault(false)
        return WidgetPinKt.pinOffer(supported, alreadyPlaced)
    }

    /**
     * Ask the system to place a widget. The prompt is drawn by the system launcher, so the user's
     * accept or decline is theirs; this returns whether the request was handed to it at all.
     */
    fun request(context: Context): Boolean {
        val appWidgetManager = manager(context) ?: return false
        // No success callback or extras are passed; any exception becomes false, so the caller can
        // fall back to the manual route.
        return runCatching { appWidgetManager.requestPinAppWidget(component(context), null, null) }
            .getOrDefault(false)
    }
}
