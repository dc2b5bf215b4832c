/*
 * Returns a Ktor HttpClient from the given builder if there is one, otherwise an OkHttp client
 * with timeouts.
 */
package org.nortador.diagnostics.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout

object HttpClientFactory {

    fun getClient(timeoutMs:Long, httpClientBuilder: HttpClientBuilder?): HttpClient {
        return httpClientBuilder?.getClient(timeoutMs = timeoutMs) ?: HttpClient(OkHttp) {
            // One timeoutMs value limits both the whole request and connection setup.
            install(HttpTimeout) {
                requestTimeoutMillis = timeoutMs
                connectTimeoutMillis = timeoutMs
            }
        }
    }
}
