/*
 * Holds an ordered list of checkers and runs them all one after another, or a single one picked by
 * list index.
 */
package org.nortador.diagnostics

import org.nortador.diagnostics.models.CheckResult

class DiagnosticsRunner(private val checkers: List<Checker>) {
    suspend fun check(): List<CheckResult> {
        return checkers.map { it.check() }
    }

    fun all(): List<Checker> {
        return checkers
    }

    suspend fun check(i: Int): CheckResult {
        return checkers[i].check()
    }
}
