/*
 * Holds the list of validation errors found for one message and activity instance as an IamEvent.
 * The producer defaults to the IAM feature module, but the caller must always supply the source.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import androidx.annotation.RestrictTo
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
data class IamValidationErrorEvent(
    val messageId: String,
    val activityInstanceId: String,
    val validationErrors: List<String>,
    val eventProducer: Event.Producer = Event.Producer.IAM_FEATURE_MODULE,
    override val source: Event.Producer,
) : IamEvent(eventProducer, source)
