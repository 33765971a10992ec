/*
 * Represents an in-app message that was held back by throttling. It carries the message, the
 * activity instance, the reason, the limits that applied and how many messages were attempted in
 * the session. debugDescription turns these into a flat JSON object for debug output.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import androidx.annotation.RestrictTo
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import org.json.JSONObject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
data class IamThrottledDebugEvent(
    val message: InAppMessage,
    val activityInstanceId: String,
    val throttleReason: String,
    val maxMessagesPerSession: Int?,
    val minDurationBetweenMessages: Long?,
    val messagesAttemptedInSession: Int,
    private val eventProducer: Event.Producer,
    override val source: Event.Producer
) : IamEvent(eventProducer, source) {

    /**
     * Builds a new JSONObject on each call. The type tag and producer name come first, followed by
     * the event's own fields.
     */
    fun debugDescription(): JSONObject {
        return JSONObject().apply {
            put("type", "IAMThrottledDebugEvent")
            put("producer", eventProducer.name)
            put("messageId", message.id)
            put("activityInstanceId", activityInstanceId)
            put("throttleReason", throttleReason)
            // Null limits are left out instead of being written as JSON null. For example, if
            // minDurationBetweenMessages is null, the output has no such key, so readers must
            // check whether the key is present.
            maxMessagesPerSession?.let {
                put("maxMessagesPerSession", it)
            }
            minDurationBetweenMessages?.let {
                put("minDurationBetweenMessages", it)
            }
            put("messagesAttemptedInSession", messagesAttemptedInSession)
        }
    }
}
