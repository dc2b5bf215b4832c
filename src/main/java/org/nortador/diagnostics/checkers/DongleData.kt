/*
 * Immutable snapshot of dongle state, in which the identifiers and versions may be null.
 */
package org.nortador.diagnostics.checkers

data class DongleData(
    val connected: Boolean,
    val macAddress: String?,
    val firmwareVersion: String?,
    val hardwareVersion: String?
)
