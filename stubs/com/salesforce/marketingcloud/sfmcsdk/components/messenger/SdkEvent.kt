// Stand-in for the host SDK's base of the events that modules hand to it.
package com.salesforce.marketingcloud.sfmcsdk.components.messenger

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

open class SdkEvent(
    val producer: Event.Producer,
    val category: Event.Category,
    /** Whether the host keeps the event for subscribers that register later. */
    val sticky: Boolean = true
)
