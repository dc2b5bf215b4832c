/*
 * Gathers application, device, runtime and network details into a single diagnostic result. check
 * first suspends on the injected SystemProvider, then reads JVM system properties and walks the
 * host's network interfaces. It appends one line for each non-loopback address after the fixed
 * lines. configuration() returns fixed progress, success and failure texts and no help items.
 */
package org.nortador.diagnostics.checkers

import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import org.nortador.diagnostics.Checker
import org.nortador.diagnostics.models.CheckResult
import org.nortador.diagnostics.models.CheckerConfig
import org.nortador.diagnostics.models.CheckerMessages

class SystemDetailsChecker(private val systemProvider: SystemProvider) : Checker {
  override suspend fun check(): CheckResult {
    val system = systemProvider.provide()

    // Each up interface's addresses are flattened, loopback addresses dropped, and one message
    // made per remaining address; an interface with several addresses yields several lines.
    val interfaceAddresses = NetworkInterface.getNetworkInterfaces().iterator().asSequence()
      .filter(NetworkInterface::isUp)
      .map(NetworkInterface::getInetAddresses)
      .flatMap { Collections.list(it) }
      .filter { !it.isLoopbackAddress }
      .map { "Found address ${it.hostAddress}"}
      .toList()

    // successFlag is fixed at true, so this check never reports a failure from its own result. The
    // eight fixed lines come first, followed by the address lines; for example, two non-loopback
    // addresses on up interfaces give ten messages.
    return CheckResult(
      successFlag = true,
      checkLevel = 0,
      messages = listOf(
        "Application stage: ${system.appEnv}",
        "Application version: ${system.appVersion}",
        "Device identifier: ${system.deviceId}",
        "Region: ${system.region}",
        "Locale: ${system.locale}",
        "Java version: ${System.getProperty("java.version")}",
        "Operating system: ${System.getProperty("os.name")}",
        "Operating system version: ${System.getProperty("os.version")}"
      ) + interfaceAddresses
    )
  }

  override fun configuration(): CheckerConfig {
    return CheckerConfig(
      messages = CheckerMessages(
        progress = "Checking system details",
        success = "System details successfully retrieved",
        failure = listOf(
          "System details could not be pulled"
        )
      ),
      helpItems = listOf()
    )
  }

  private fun formatSize(bytes: Long): String {
    return String.format("%.1f", bytes / (1024.0 * 1024.0))
  }
}
