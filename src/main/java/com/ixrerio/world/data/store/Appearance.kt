package com.ixrerio.world.data.store

/** The chosen appearance, as stored: [app.preferences.AppearanceMode]. */
typealias Appearance = app.preferences.AppearanceMode
