/*
 * Supplies the hosts and ports that the shared whitelist base checks, under the label Nortador.
 */
package org.nortador.diagnostics.checkers

import org.nortador.diagnostics.network.HttpClientBuilder

class NortadorWhitelistChecker(
  httpClientBuilder: HttpClientBuilder
) : CommonWhitelistChecker("Nortador", httpClientBuilder) {

  /**
   * One host is listed twice, but map keys are unique, so six hosts remain, each on port 443.
   */
  private val domains = mapOf(
    "rest-api.vendor.example" to 443,
    "workflows.vendor.example" to 443,
    "ws-api.vendor.example" to 443,
    "rest-api.vendor.example" to 443,
    "chat.vendor.example" to 443,
    "clogin.vendor.example" to 443,
    "tts.vendor.example" to 443
  )

  override fun getDomains(): Map<String, Int> {
    return domains
  }
}
