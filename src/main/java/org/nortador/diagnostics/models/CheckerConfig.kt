package org.nortador.diagnostics.models

import kotlinx.serialization.Serializable

/**
 * No defaults, so both messages and helpItems are required when deserializing.
 */
@Serializable
data class CheckerConfig(val messages: CheckerMessages, val helpItems: List<Help>) {
    companion object
}
