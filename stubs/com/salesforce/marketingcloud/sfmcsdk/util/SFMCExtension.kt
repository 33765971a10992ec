// Stand-in for the host SDK's extension helpers, with only what this module uses.
package com.salesforce.marketingcloud.sfmcsdk.util

import org.json.JSONArray

object SFMCExtension {
    fun String.nullIfEmpty(): String? = ifEmpty { null }

    inline fun <reified T> JSONArray.asList(): List<T> = (0 until length()).map { get(it) }.filterIsInstance<T>()
}
