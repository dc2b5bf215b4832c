/*
 * Holds the version strings that RCUChecker reads; a null firmwareVersion fails that check.
 */
package org.nortador.diagnostics.checkers

data class RCUData(
  val firmwareVersion: String?,
  val hardwareVersion: String?,
)
