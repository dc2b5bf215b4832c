/*
 * Source of DongleData snapshots that DongleChecker suspends on during each check.
 */
package org.nortador.diagnostics.checkers

interface DongleProvider {
    suspend fun provide(): DongleData
}
