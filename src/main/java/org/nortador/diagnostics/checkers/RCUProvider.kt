/*
 * Suspending source of RCUData, called once on each RCUChecker check run.
 */
package org.nortador.diagnostics.checkers

interface RCUProvider {
  suspend fun provide(): RCUData
}
