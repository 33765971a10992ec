package com.salesforce.marketingcloud.inappmessaging.models

import androidx.annotation.RestrictTo
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event.Producer

/**
 * Marketing Cloud SDK Event for messages that have completed processing.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
data class IamCompletedEvent(val message: InAppMessage, val completionEvent: MessageCompletedEvent, val eventProducer: Producer = Producer.IAM_FEATURE_MODULE, override val source: Producer): IamEvent(eventProducer, source) {

   }
