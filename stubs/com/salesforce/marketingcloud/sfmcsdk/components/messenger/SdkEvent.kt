// Stand-in for the host SDK's base of the events that modules hand to it.
package com.salesforce.marketingcloud.sfmcsdk.components.messenger

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

open class SdkEvent(
    val producer: Event.Producer,
    val category: Event.Category,
    /** A flag the host reads; IamEvent and TriggerEvent pass false. This stand-in does not use it. */
    val sticky: Boolean = true
)
