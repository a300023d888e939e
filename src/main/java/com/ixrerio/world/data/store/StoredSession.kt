/*
 * Serializable record holding a user's id, name, email, role and access token.
 */
package com.ixrerio.world.data.store

import kotlinx.serialization.Serializable

@Serializable
data class StoredSession(
    val id: String,
    val name: String,
    val email: String,
    val role: String,
    val accessToken: String,
)
