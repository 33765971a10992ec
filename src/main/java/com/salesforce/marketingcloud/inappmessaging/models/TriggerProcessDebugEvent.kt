/*
 * Debug event that carries triggerProcessTimeMs and reports it in debugDescription as a one-key
 * JSON object under trigger_process; producer and optional source pass to ConfigDebugEvent.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import androidx.annotation.RestrictTo
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event.Producer
import org.json.JSONObject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
data class TriggerProcessDebugEvent(
    val triggerProcessTimeMs: Long,
    private val eventProducer: Producer = Producer.IAM_FEATURE_MODULE,
    override val source: Producer? = null,
) : ConfigDebugEvent(eventProducer, source) {
    override fun debugDescription(): JSONObject {
        return JSONObject().apply {
            put("trigger_process", triggerProcessTimeMs)
        }
    }
}
