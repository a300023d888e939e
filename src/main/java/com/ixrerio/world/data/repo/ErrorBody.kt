package com.ixrerio.world.data.repo

import kotlinx.serialization.Serializable

/** Error payload of the form {"error":"…"}. */
@Serializable data class ErrorBody(val error: String = "")
