/*
 * Tests DiagnosticsRunner with two RCU checkers, one with a firmware version and one without. It
 * also checks that a checker's configuration and result survive a JSON round trip unchanged.
 */
package org.nortador.diagnostics

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import org.nortador.diagnostics.checkers.RCUChecker
import org.nortador.diagnostics.checkers.RCUData
import org.nortador.diagnostics.checkers.RCUProvider
import org.nortador.diagnostics.models.CheckResult
import org.nortador.diagnostics.models.CheckerConfig

class DiagnosticsRunnerTest {
    private fun rcu(firmwareVersion: String?) = RCUChecker(object : RCUProvider {
        override suspend fun provide() = RCUData(firmwareVersion, "hw")
    })

    @Test
    fun runsCheckersInOrderOrOneByIndex() = runBlocking {
        val runner = DiagnosticsRunner(listOf(rcu("fw"), rcu(null)))
        // The first checker has firmware and passes, and the second has none and fails, so the
        // result order shows that the runner keeps list order.
        assertEquals(listOf(true, false), runner.check().map { it.successFlag })
        assertEquals(false, runner.check(1).successFlag)
    }

    @Test
    fun configurationAndResultRoundTripThroughJson() = runBlocking {
        val checker = rcu("fw")
        val config = checker.configuration()
        val result = checker.check()
        // Equality after decoding needs every field of both models to be serialized and read back.
        assertEquals(config, Json.decodeFromString<CheckerConfig>(Json.encodeToString(config)))
        assertEquals(result, Json.decodeFromString<CheckResult>(Json.encodeToString(result)))
    }
}
