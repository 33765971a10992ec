package com.salesforce.marketingcloud.inappmessaging.models

import androidx.annotation.RestrictTo
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event.Producer

/**
 * Marketing Cloud SDK Event for displayed messages.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
data class IamDisplayedEvent(val message: InAppMessage, val eventProducer: Producer = Producer.IAM_FEATURE_MODULE, override val source: Producer): IamEvent(eventProducer, source) {


}
