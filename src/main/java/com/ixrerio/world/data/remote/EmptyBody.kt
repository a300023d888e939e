package com.ixrerio.world.data.remote

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/** A request body with no fields. */
@Keep
@Serializable
class EmptyBody
