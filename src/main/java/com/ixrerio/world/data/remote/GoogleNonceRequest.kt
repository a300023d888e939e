package com.ixrerio.world.data.remote

import kotlinx.serialization.Serializable

/**
 * Request body without fields.
 */
@Serializable
class GoogleNonceRequest
