/*
 * Serializable request body whose only field is an email address.
 */
package com.ixrerio.world.data.remote

import kotlinx.serialization.Serializable

@Serializable data class EmailRequest(val email: String)
