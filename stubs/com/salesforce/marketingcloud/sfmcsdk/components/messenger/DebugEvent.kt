// Stand-in for the host SDK's base of the debug events that modules hand to it.
package com.salesforce.marketingcloud.sfmcsdk.components.messenger

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import org.json.JSONObject

@Suppress("UNUSED_PARAMETER")
abstract class DebugEvent(val producer: Event.Producer, source: Event.Producer?) {
    abstract fun debugDescription(): JSONObject
}
