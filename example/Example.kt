/*
 * Builds a DiagnosticsRunner from five checkers whose providers answer from a Java properties
 * file. It runs all of them, or one by index, and prints each checker's configuration followed by
 * its result as JSON lines. The properties are loaded once, before any provider is called, and
 * each provider reads them only when its checker asks. Configurations and results are paired by
 * position, so the runner's check order must match the order of all().
 */
package org.nortador.diagnostics.example

import java.io.File
import java.util.Properties

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import org.nortador.diagnostics.DiagnosticsRunner
import org.nortador.diagnostics.checkers.DongleChecker
import org.nortador.diagnostics.checkers.DongleData
import org.nortador.diagnostics.checkers.DongleProvider
import org.nortador.diagnostics.checkers.NortadorUserChecker
import org.nortador.diagnostics.checkers.NortadorWhitelistChecker
import org.nortador.diagnostics.checkers.RCUChecker
import org.nortador.diagnostics.checkers.RCUData
import org.nortador.diagnostics.checkers.RCUProvider
import org.nortador.diagnostics.checkers.SystemData
import org.nortador.diagnostics.checkers.SystemDetailsChecker
import org.nortador.diagnostics.checkers.SystemProvider
import org.nortador.diagnostics.checkers.UserData
import org.nortador.diagnostics.checkers.UserProvider
import org.nortador.diagnostics.network.HttpClientBuilder
import org.nortador.diagnostics.network.HttpClientFactory

/**
 * Plays the calling app: providers read from the properties file in args[0], then every checker's
 * configuration and result are printed as JSON, or only checker args[1]'s when an index is given.
 */
fun main(args: Array<String>) = runBlocking {
    // Throws if args is empty or the file cannot be read; the reader is closed once loading ends.
    val input = Properties().apply { File(args[0]).reader().use { load(it) } }
    fun value(key: String): String? = input.getProperty(key)
    // Only the exact text true sets a flag; a missing key, True or yes all give false.
    fun flag(key: String): Boolean = value(key) == "true"

    val runner = DiagnosticsRunner(listOf(
        SystemDetailsChecker(object : SystemProvider {
            // Missing system keys become empty strings, while the dongle, RCU and user fields
            // below stay null when their key is absent.
            override suspend fun provide() = SystemData(
                value("system.appEnv").orEmpty(),
                value("system.appVersion").orEmpty(),
                value("system.deviceId").orEmpty(),
                value("system.region").orEmpty(),
                value("system.locale").orEmpty()
            )
        }),
        DongleChecker(object : DongleProvider {
            override suspend fun provide() = DongleData(
                flag("dongle.connected"),
                value("dongle.macAddress"),
                value("dongle.firmwareVersion"),
                value("dongle.hardwareVersion")
            )
        }),
        RCUChecker(object : RCUProvider {
            override suspend fun provide() = RCUData(value("rcu.firmwareVersion"), value("rcu.hardwareVersion"))
        }),
        NortadorUserChecker(object : UserProvider {
            override fun provide() = UserData(
                flag("user.connected"),
                flag("user.loggedIn"),
                flag("user.validLicense"),
                value("user.accessToken"),
                value("user.email").orEmpty()
            )
        }),
        NortadorWhitelistChecker(object : HttpClientBuilder {
            override fun getClient(timeoutMs: Long) = HttpClientFactory.getClient(timeoutMs, null)
        })
    ))

    // A second argument that is not an integer throws NumberFormatException here.
    val index = args.getOrNull(1)?.toInt()
    val results = if (index == null) runner.check() else listOf(runner.check(index))
    val checkers = if (index == null) runner.all() else listOf(runner.all()[index])
    // zip pairs the lists by position and stops at the shorter one; with index 2, both lists hold
    // one element: the third checker and its result.
    checkers.zip(results).forEach { (checker, result) ->
        println(Json.encodeToString(checker.configuration()))
        println(Json.encodeToString(result))
    }
}
