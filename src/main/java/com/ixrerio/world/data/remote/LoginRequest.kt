/*
 * Serializable email-and-password request body; both fields are required, with no defaults.
 */
package com.ixrerio.world.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(val email: String, val password: String)
