/*
 * Five application and device strings, which SystemDetailsChecker prints one per line.
 */
package org.nortador.diagnostics.checkers

data class SystemData(
  val appEnv: String,
  val appVersion: String,
  val deviceId: String,
  val region: String,
  val locale: String,
)
