/*
 * Holds one label claim decoded with kotlinx.serialization: its name, kind, source, optional
 * confidence, state, evidence, reasons and disclosure text.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so fields missing from the input decode as empty strings, empty
 * lists or null instead of failing.
 */
@Serializable
data class LabelClaimDto(
    val name: String = "",
    val kind: String = "",
    val sourceKind: String = "",
    val sourceRef: String? = null,
    val confidence: Double? = null,
    val state: String = "",
    val evidence: List<EntityEvidenceDto> = emptyList(),
    val reasons: List<String> = emptyList(),
    val disclosure: String = "",
)
