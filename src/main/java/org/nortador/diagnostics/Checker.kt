/*
 * Defines the check contract implemented by diagnostics, plus helpers rendering null strings as
 * dashes and booleans as yes/no.
 */
package org.nortador.diagnostics

import org.nortador.diagnostics.models.CheckResult
import org.nortador.diagnostics.models.CheckerConfig

interface Checker {
    suspend fun check(): CheckResult
    fun configuration(): CheckerConfig
}

fun String?.dashesIfNoValue(): String {
    return this ?: "---"
}

fun Boolean.yesOrNo(): String {
    return if (this) "yes" else "no"
}
