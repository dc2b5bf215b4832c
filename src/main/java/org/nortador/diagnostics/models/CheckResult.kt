package org.nortador.diagnostics.models

import kotlinx.serialization.Serializable

/**
 * Class that represents a result for check method.
 * @property successFlag Boolean indicating if check succeeded.
 * @property checkLevel Index reported when the check failed.
 * @property messages Errors or warnings reported by the check.
 */
@Serializable
data class CheckResult (val successFlag: Boolean, val checkLevel: Int, val messages: List<String>) {
    /**
     * Empty companion object lets extension functions be declared on CheckResult.Companion, such
     * as factory helpers called on the class name.
     */
    companion object
}
