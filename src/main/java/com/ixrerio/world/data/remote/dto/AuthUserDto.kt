/*
 * A serializable user record where missing JSON keys decode to empty strings, and the role to
 * "free".
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class AuthUserDto(
    val id: String = "",
    val name: String = "",
    val email: String = "",
    val role: String = "free",
)
