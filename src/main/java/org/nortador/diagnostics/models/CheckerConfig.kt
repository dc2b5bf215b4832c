package org.nortador.diagnostics.models

import kotlinx.serialization.Serializable

/**
 * No defaults, so both messages and help are required when deserializing.
 */
@Serializable
data class CheckerConfig(val messages: CheckerMessages, val help: List<Help>) {
    companion object
}
