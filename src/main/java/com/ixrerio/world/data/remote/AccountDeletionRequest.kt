/*
 * Serializable deletion request listing scopes and details; confirmed defaults to true.
 */
package com.ixrerio.world.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class AccountDeletionRequest(
    val scopes: List<String>,
    val details: String,
    val confirmed: Boolean = true,
)
