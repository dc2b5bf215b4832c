/*
 * Judges whether the current user is connected, logged in and licensed, using a UserProvider
 * snapshot. check() combines the three flags into the outcome. For a logged-in user with an access
 * token, it decodes the token's middle segment as JSON to list the subject and groups.
 * configuration() reads the provider too.
 */
package org.nortador.diagnostics.checkers

import java.util.Base64

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

import org.nortador.diagnostics.Checker
import org.nortador.diagnostics.yesOrNo
import org.nortador.diagnostics.models.CheckResult
import org.nortador.diagnostics.models.CheckerConfig
import org.nortador.diagnostics.models.CheckerMessages
import org.nortador.diagnostics.models.Help

class NortadorUserChecker(private val userProvider: UserProvider) : Checker {
    override suspend fun check(): CheckResult {
        val user = userProvider.provide()

        // All three flags must hold. For example, connected and logged in without a valid license
        // gives false, yet level 1 below.
        val successFlag = user.connected && user.loggedIn && user.validLicense
        val messages = mutableListOf<String>()

        if (user.loggedIn) {
            // When logged in with a null token, these lines are skipped and only the three flag
            // lines remain.
            user.accessToken?.let {
                // Decode the token payload to read the subject and group claims
                val parts = it.split(".")
                // Padding is optional for this decoder, and the bytes become text in the platform
                // default charset.
                val payloadJson = String(Base64.getUrlDecoder().decode(parts[1]))
                val jsonObject = Json.parseToJsonElement(payloadJson).jsonObject
                val subject = jsonObject["sub"]?.jsonPrimitive?.content
                // A missing groups claim yields an empty list, so the line below prints nothing
                // after the colon.
                val groups = jsonObject["cognito:groups"]?.jsonArray?.map {
                    it.jsonPrimitive.content
                } ?: emptyList()
                messages.add("User subject identifier is: $subject")
                messages.add("User claims are: ${groups.joinToString()}")
                messages.add("User email is: ${user.email}")
            }
        }

        // The token lines follow the three fixed flag lines, in the order they were added.
        return CheckResult(
            successFlag = successFlag,
            checkLevel = if (user.connected && user.loggedIn) 1 else 0,
            messages = listOf(
                "Is user connected: ${user.connected.yesOrNo()}",
                "Is user logged in: ${user.loggedIn.yesOrNo()}",
                "Does user have valid license: ${user.validLicense.yesOrNo()}",
                *messages.toTypedArray()
            ),
        )
    }

    override fun configuration(): CheckerConfig {
        // The email is read here so that the license failure text names the current user.
        val user = userProvider.provide()
        return CheckerConfig(
            messages = CheckerMessages(
                success = "The user is a part of the Nortador Cloud",
                failure = listOf(
                    "The user is not logged in to the Nortador Cloud",
                    "The user ${user.email} does not have a valid license to use Nortador. Please verify with your admin that your license is set up and active."
                ),
                progress = "Checking whether user is part of the Nortador Cloud",
            ),
            helpItems = listOf(
                Help(
                    type = "text",
                    content = buildJsonObject {
                        put("title", "Log in using the Nortador App")
                    }
                )
            )
        )
    }
}
