/*
 * Holds name, email, password and referralCode as one kotlinx-serializable value; decoding fails
 * if any field is absent.
 */
package com.ixrerio.world.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(
    val name: String,
    val email: String,
    val password: String,
    val referralCode: String
)
