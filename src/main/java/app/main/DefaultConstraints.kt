package app.main

import androidx.work.Constraints
import androidx.work.NetworkType

/** The constraints of the periodic syncs: they read the backend, so they wait for a network. */
val DefaultConstraints: Constraints = Constraints.Builder()
    .setRequiredNetworkType(NetworkType.CONNECTED)
    .build()
