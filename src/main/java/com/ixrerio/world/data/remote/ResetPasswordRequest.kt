/*
 * Bundles token, email and password into one kotlinx-serializable value.
 */
package com.ixrerio.world.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordRequest(
    val token: String,
    val email: String,
    val password: String
)
