/*
 * Serializable body that pairs a rule id with a status string.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PrismRulePatchRequest(val id: String, val status: String)
