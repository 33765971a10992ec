/*
 * Trigger event carrying trigger id, outcome id and type, and an optional activity instance id;
 * here source is required, unlike the nullable source of the debug events.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import androidx.annotation.RestrictTo
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event.Producer

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
class TriggerSuccessEvent(
    val triggerId: String,
    val outcomeId: String,
    val outcomeType: String,
    val activityInstanceId: String?,
    private val eventProducer: Producer = Producer.IAM_FEATURE_MODULE,
    override val source: Producer
) : TriggerEvent(eventProducer, source)
