/*
 * Sealed base for trigger events: each is a non-default engagement SdkEvent whose producer
 * defaults to the IAM feature module, plus a separate source producer.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import androidx.annotation.RestrictTo
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event.Category
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event.Producer
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
sealed class TriggerEvent(
    eventProducer: Producer = Producer.IAM_FEATURE_MODULE,
    open val source: Producer
) :
    SdkEvent(eventProducer, Category.ENGAGEMENT, false)
