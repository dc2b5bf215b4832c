package org.nortador.diagnostics.network

import io.ktor.client.HttpClient

/**
 * Supplies a caller-configured HttpClient, replacing the factory's default OkHttp client.
 */
interface HttpClientBuilder {

    /** Get a client with custom settings implementation dependent */
    fun getClient(
        timeoutMs: Long
    ): HttpClient
}
