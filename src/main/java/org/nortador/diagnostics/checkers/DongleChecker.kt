/*
 * Reports the dongle's connection state as a diagnostic by asking a DongleProvider for a snapshot
 * and turning it into a CheckResult. check() suspends on the provider once per call, then builds
 * four status lines from that snapshot. configuration() returns fixed texts and two help links and
 * needs no provider call.
 */
package org.nortador.diagnostics.checkers

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

import org.nortador.diagnostics.Checker
import org.nortador.diagnostics.dashesIfNoValue
import org.nortador.diagnostics.yesOrNo
import org.nortador.diagnostics.models.CheckResult
import org.nortador.diagnostics.models.CheckerConfig
import org.nortador.diagnostics.models.CheckerMessages
import org.nortador.diagnostics.models.Help

class DongleChecker(private val dongleProvider: DongleProvider) : Checker {
    /**
     * Success depends only on the connected flag. The MAC and version lines show dashes when those
     * values are null, so a connected dongle with no known firmware version still passes.
     */
    override suspend fun check(): CheckResult {
        val checkedDongle = dongleProvider.provide()
        // The level is 0 here whatever the outcome.
        return CheckResult(
            successFlag = checkedDongle.connected,
            checkLevel = 0,
            messages = listOf(
                "Dongle is connected: ${checkedDongle.connected.yesOrNo()}",
                "Dongle MAC: ${checkedDongle.macAddress.dashesIfNoValue()}",
                "Dongle firmware version: ${checkedDongle.firmwareVersion.dashesIfNoValue()}",
                "Dongle hardware version: ${checkedDongle.hardwareVersion.dashesIfNoValue()}"
            )
        )
    }

    override fun configuration(): CheckerConfig {
        return CheckerConfig(
            messages = CheckerMessages(
                success = "Dongle is connected",
                failure = listOf("Dongle is not connected, check that permissions have been granted"),
                progress = "Checking dongle connection"
            ),
            helpItems = listOf(
                Help(
                    type = "link",
                    content = buildJsonObject {
                        // Each help item is a link object with url and title keys.
                        put("url", ZENDESK_TROUBLESHOOTING_URL)
                        put("title", "Troubleshooting guide for Nortador Origin")
                    }
                ),
                Help(
                    type = "link",
                    content = buildJsonObject {
                        put("url", ZENDESK_QUICK_START_URL)
                        put("title", "Teacher guide for Nortador Origin")
                    }
                )
            )
        )
    }
}
