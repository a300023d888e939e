/*
 * Serializable request body carrying a challenge id and its code.
 */
package com.ixrerio.world.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class ChallengeRequest(val challengeId: String, val code: String)
