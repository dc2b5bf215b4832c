/*
 * Serializable message set with one success string, a failure list, and progress text.
 */
package org.nortador.diagnostics.models

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the encoder and decoder from this annotation.
 */
@Serializable
data class CheckerMessages(
    val success: String,
    val failure: List<String>,
    val progress: String,
)
