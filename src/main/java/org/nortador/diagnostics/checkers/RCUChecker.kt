/*
 * Reads the remote's version data through the injected RCUProvider and turns it into a diagnostic
 * result, and also supplies the fixed texts that describe the check. check suspends on provide()
 * and then builds two message lines, passing each value through dashesIfNoValue. configuration()
 * needs no earlier call and returns progress, success and failure texts along with two link help
 * items.
 */
package org.nortador.diagnostics.checkers

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.nortador.diagnostics.Checker
import org.nortador.diagnostics.dashesIfNoValue
import org.nortador.diagnostics.models.CheckResult
import org.nortador.diagnostics.models.CheckerConfig
import org.nortador.diagnostics.models.CheckerMessages
import org.nortador.diagnostics.models.Help

class RCUChecker(private val rcuProvider: RCUProvider) : Checker {
  override suspend fun check(): CheckResult {
    val rcu = rcuProvider.provide()

    // Success depends on firmwareVersion alone, so a reading with a null hardwareVersion but a
    // present firmwareVersion still passes. Both lines are reported either way.
    return CheckResult(
      successFlag = rcu.firmwareVersion != null,
      checkLevel = 0,
      messages = listOf(
        "RCU firmware version: ${rcu.firmwareVersion.dashesIfNoValue()}",
        "RCU hardware version: ${rcu.hardwareVersion.dashesIfNoValue()}"
      )
    )
  }

  /**
   * These texts are static, and neither the failure list nor the help items depend on what check
   * returned.
   */
  override fun configuration(): CheckerConfig {
    return CheckerConfig(
      messages = CheckerMessages(
        progress = "Checking RCU data",
        success = "RCU data pulled successfully",
        failure = listOf("RCU unavailable. Ensure it’s paired with the USB Dongle and within range, has working batteries, and access permissions have been granted")
      ),
      helpItems = listOf(
        Help(
          type = "link",
          content = buildJsonObject {
            // Each Help entry of type "link" carries its target as "url" and its label as "title"
            // inside content.
            put("url", "https://help.example/hc/en-gb/articles/troubleshooting-guide")
            put("title", "Troubleshooting guide for Acme Board")
          },
        ),
        Help(
          type = "link",
          content = buildJsonObject {
            put("url", "https://help.example/hc/en-gb/articles/quick-start-guide-for-teachers")
            put("title", "Teacher guide for Acme Board")
          },
        )
      )
    )
  }
}
