/*
 * A kotlinx-serializable auth response whose fields all have defaults, so keys missing from the
 * JSON decode as null, false or an empty string.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class AuthResponseDto(
    val user: AuthUserDto? = null,
    val nativeSession: NativeSessionDto? = null,
    val mfaRequired: Boolean = false,
    val verificationRequired: Boolean = false,
    val challengeId: String = "",
    val maskedEmail: String = "",
    val message: String = "",
    val authenticated: Boolean = false,
)
