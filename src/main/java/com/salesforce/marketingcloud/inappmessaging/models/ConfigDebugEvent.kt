package com.salesforce.marketingcloud.inappmessaging.models

import androidx.annotation.RestrictTo
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event.Producer
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.DebugEvent

/**
 * Marketing Cloud SDK Event Superclass for configuration debug messages.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
sealed class ConfigDebugEvent(producer: Producer, open val source: Producer?): DebugEvent(producer, source) {
}
