package org.nortador.diagnostics.checkers

import io.ktor.client.request.get
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

import org.nortador.diagnostics.Checker
import org.nortador.diagnostics.yesOrNo
import org.nortador.diagnostics.models.CheckResult
import org.nortador.diagnostics.models.CheckerConfig
import org.nortador.diagnostics.models.CheckerMessages
import org.nortador.diagnostics.models.Help
import org.nortador.diagnostics.network.HttpClientBuilder
import org.nortador.diagnostics.network.HttpClientFactory

/**
 * Time given to each domain probe, for connecting and for the whole request.
 */
const val WHITELIST_TIMEOUT_MS: Long = 5000

/**
 * Probes each domain of getDomains() over HTTPS on its port; passes only when every one answers.
 */
abstract class CommonWhitelistChecker(
  private val name: String,
  private val httpClientBuilder: HttpClientBuilder?
) : Checker {

  /**
   * Domains to probe, each with its port, in the order of the report lines.
   */
  abstract fun getDomains(): Map<String, Int>

  /**
   * Probes run one after another on one client, which use closes afterwards, so a fully blocked
   * network takes up to about 6 × 5000 ms = 30 s for six domains.
   */
  override suspend fun check(): CheckResult {
    // Any HTTP response, whatever its status, means the network lets the domain through; only a
    // request that throws (unknown host, refused, timeout, TLS) counts as unreachable.
    val reachable = HttpClientFactory.getClient(WHITELIST_TIMEOUT_MS, httpClientBuilder).use { client ->
      getDomains().map { (domain, port) ->
        domain to try {
          client.get("https://$domain:$port")
          true
        } catch (e: Exception) {
          false
        }
      }
    }
    // checkLevel is always 0; with no domains, all() is true and there are no message lines.
    return CheckResult(
      successFlag = reachable.all { it.second },
      checkLevel = 0,
      messages = reachable.map { (domain, ok) -> "Is $domain reachable: ${ok.yesOrNo()}" }
    )
  }

  /**
   * Built from name alone with no network access, so it can be shown before check() runs.
   */
  override fun configuration(): CheckerConfig {
    return CheckerConfig(
      messages = CheckerMessages(
        success = "All $name domains are reachable",
        failure = listOf("Some $name domains are unreachable, check that they are on the network allowlist"),
        progress = "Checking connection to $name domains"
      ),
      helpItems = listOf(
        Help(
          type = "link",
          content = buildJsonObject {
            put("url", ZENDESK_NETWORK_URL)
            put("title", "Network allowlist for $name")
          }
        )
      )
    )
  }
}
