/*
 * Unit tests for the dongle, RCU, system, user and whitelist checkers, each fed fixed data through
 * an inline provider, assert the pass flag and the exact report lines. Missing values are expected
 * to print as ---. The user test builds a token whose middle segment carries the claims the
 * checker reports. The whitelist test swaps the network for a Ktor MockEngine that fails or
 * answers per host.
 */
package org.nortador.diagnostics.checkers

import java.io.IOException
import java.util.Base64

import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpStatusCode
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking

import org.nortador.diagnostics.network.HttpClientBuilder

class CheckersTest {
    private fun dongle(data: DongleData) = DongleChecker(object : DongleProvider {
        override suspend fun provide() = data
    })

    private fun rcu(data: RCUData) = RCUChecker(object : RCUProvider {
        override suspend fun provide() = data
    })

    private fun user(data: UserData) = NortadorUserChecker(object : UserProvider {
        override fun provide() = data
    })

    @Test
    fun dongleReportsFourLinesAndPassesOnlyWhenConnected() = runBlocking {
        val connected = dongle(DongleData(true, "AA:BB", "1.2", "3")).check()
        assertTrue(connected.successFlag)
        assertEquals(
            listOf(
                "Dongle is connected: yes",
                "Dongle MAC: AA:BB",
                "Dongle firmware version: 1.2",
                "Dongle hardware version: 3"
            ),
            connected.messages
        )

        val disconnected = dongle(DongleData(false, null, null, null)).check()
        assertFalse(disconnected.successFlag)
        assertEquals("Dongle is connected: no", disconnected.messages[0])
        // Every line after the connection line must end with ---, the text shown for a null value.
        assertTrue(disconnected.messages.drop(1).all { it.endsWith(": ---") })
    }

    @Test
    fun rcuPassesOnlyWithFirmwareVersion() = runBlocking {
        val noFirmware = rcu(RCUData(null, "hw2")).check()
        assertFalse(noFirmware.successFlag)
        // The missing firmware alone fails the check, while the hardware line still prints its
        // value.
        assertEquals(listOf("RCU firmware version: ---", "RCU hardware version: hw2"), noFirmware.messages)

        assertTrue(rcu(RCUData("fw1", "hw2")).check().successFlag)
    }

    @Test
    fun systemDetailsPassWithProviderValuesFirst() = runBlocking {
        val result = SystemDetailsChecker(object : SystemProvider {
            override suspend fun provide() = SystemData("prod", "4.5.6", "dev-1", "EU", "en_GB")
        }).check()
        assertTrue(result.successFlag)
        // take(5) compares only the first five lines and leaves any later lines unchecked.
        assertEquals(
            listOf(
                "Application stage: prod",
                "Application version: 4.5.6",
                "Device identifier: dev-1",
                "Region: EU",
                "Locale: en_GB"
            ),
            result.messages.take(5)
        )
    }

    @Test
    fun userCheckerReadsTokenAndNeedsValidLicense() = runBlocking {
        val payload = """{"sub":"user-42","cognito:groups":["teachers","admins"]}"""
        // The middle segment is the payload as unpadded base64url, which the checker must decode
        // to report sub and cognito:groups.
        val token = "eyJhbGciOiJub25lIn0." +
            Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + ".sig"
        val noLicense = user(UserData(true, true, false, token, "ann@school.example"))

        val result = noLicense.check()
        assertFalse(result.successFlag)
        // A user who is logged in but has no valid license gives checkLevel 1 and all six lines,
        // with the groups joined by a comma and a space.
        assertEquals(1, result.checkLevel)
        assertEquals(
            listOf(
                "Is user connected: yes",
                "Is user logged in: yes",
                "Does user have valid license: no",
                "User subject identifier is: user-42",
                "User claims are: teachers, admins",
                "User email is: ann@school.example"
            ),
            result.messages
        )
        // The second failure message of the configuration must contain the user's email.
        assertTrue("ann@school.example" in noLicense.configuration().messages.failure[1])

        val loggedOut = user(UserData(true, false, false, token, "ann@school.example")).check()
        // When the user is not logged in, checkLevel drops to 0 and only the three status lines
        // remain, with no subject, claims or email lines.
        assertEquals(0, loggedOut.checkLevel)
        assertEquals(3, loggedOut.messages.size)
    }

    private fun whitelist(failingHost: String?) = NortadorWhitelistChecker(object : HttpClientBuilder {
        override fun getClient(timeoutMs: Long) = HttpClient(MockEngine { request ->
            when (request.url.host) {
                // Throwing makes the request fail, which the checker reports as unreachable; a
                // null failingHost matches no host, so every probe then answers.
                failingHost -> throw IOException("connection refused")
                "chat.vendor.example" -> respond("", HttpStatusCode.NotFound)
                else -> respond("")
            }
        })
    })

    @Test
    fun whitelistFailsWhenAnyDomainThrowsAndAcceptsAnyStatus() = runBlocking {
        // chat.vendor.example answers 404 yet is reported reachable, so only an exception counts
        // as failure; the lines follow the checker's domain order.
        val blocked = whitelist("tts.vendor.example").check()
        assertFalse(blocked.successFlag)
        assertEquals(
            listOf(
                "Is rest-api.vendor.example reachable: yes",
                "Is workflows.vendor.example reachable: yes",
                "Is ws-api.vendor.example reachable: yes",
                "Is chat.vendor.example reachable: yes",
                "Is clogin.vendor.example reachable: yes",
                "Is tts.vendor.example reachable: no"
            ),
            blocked.messages
        )

        assertTrue(whitelist(null).check().successFlag)
    }
}
