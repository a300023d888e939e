/*
 * Serializable body holding one command string, which has no default and so is required.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class BotCommandRequest(
    val command: String
)
