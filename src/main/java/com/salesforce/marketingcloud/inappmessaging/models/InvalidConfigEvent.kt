/*
 * Records a configuration entry that was rejected, keeping its key, the offending value and the
 * reason. The debugDescription override of ConfigDebugEvent turns these into a JSON object.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import androidx.annotation.RestrictTo
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import org.json.JSONObject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
data class InvalidConfigEvent(
    val invalidConfigurationKey: String,
    val invalidConfigurationValue: String,
    val reason: String,
    private val eventProducer: Event.Producer = Event.Producer.IAM_FEATURE_MODULE,
    override val source: Event.Producer,
) : ConfigDebugEvent(eventProducer, source) {

    /**
     * All five keys are always written. The fixed type string sets this payload apart from other
     * debug payloads that share the producer key.
     */
    override fun debugDescription(): JSONObject {
        return JSONObject().apply {
            put("type", "InvalidConfigEvent")
            put("producer", eventProducer.name)
            put("invalidConfigurationKey", invalidConfigurationKey)
            put("invalidConfigurationValue", invalidConfigurationValue)
            put("reason", reason)
        }
    }
}
