package org.nortador.diagnostics.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The content field stays raw JSON and must be a JSON object to decode.
 */
@Serializable
data class Help(
   val type: String,
   val content: JsonObject,
)
