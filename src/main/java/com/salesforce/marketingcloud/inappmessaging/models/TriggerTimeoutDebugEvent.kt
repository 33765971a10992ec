package com.salesforce.marketingcloud.inappmessaging.models

import androidx.annotation.RestrictTo
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event.Producer
import org.json.JSONObject

/**
 * Debug event that is triggered when an Event that is in flight times out to be processed.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
data class TriggerTimeoutDebugEvent(
    val gateEventProcessingMs: Long,
    private val eventProducer: Producer = Producer.IAM_FEATURE_MODULE,
    override val source: Producer? = null
) : ConfigDebugEvent(eventProducer, source) {
    override fun debugDescription() = JSONObject().apply {
        put("type", "TriggerTimeoutDebugEvent")
        put("producer", eventProducer.name)
        // Source may be null, and JSONObject.put with null removes the key. The output then has no
        // "source" field, while "producer" is always present.
        put("source", source?.name)
        put("gateEventProcessingMs", gateEventProcessingMs)
    }
}
