/*
 * Suspending source of SystemData, queried once on each SystemDetailsChecker check.
 */
package org.nortador.diagnostics.checkers

interface SystemProvider {
  suspend fun provide(): SystemData
}
