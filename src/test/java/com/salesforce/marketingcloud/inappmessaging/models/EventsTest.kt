/*
 * Checks which producer, source and category each event type ends up with, and which keys its
 * debugDescription JSON carries. Lifecycle events take a source but default their producer to
 * IAM_FEATURE_MODULE. Module events get a producer fixed by their class. Debug descriptions write
 * optional limits and the source only when they are present. Each test builds its events directly
 * and reads their properties or JSON; the only shared state is one message.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event.Category
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event.Producer
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventsTest {

    /**
     * Shared message whose id, m1, reappears as messageId in the throttled description.
     */
    private val message = InAppMessage("m1")

    @Test
    fun lifecycleEventsDefaultToIamProducerAndKeepSource() {
        val completion = MessageCompletedEvent.unknown()
        // Six lifecycle event types, each given only a source, so the loop below checks the
        // producer each one falls back to.
        val events: List<IamEvent> = listOf(
            IamDisplayedEvent(message, source = Producer.MCE_MODULE),
            IamDownloadedEvent(message, source = Producer.MCE_MODULE),
            IamCompletedEvent(message, completion, source = Producer.MCE_MODULE),
            IamStoredSuccessEvent("w1", null, source = Producer.MCE_MODULE),
            IamLocationPermissionResultEvent(source = Producer.MCE_MODULE),
            IamValidationErrorEvent("m1", "a1", listOf("bad"), source = Producer.MCE_MODULE)
        )
        for (event in events) {
            // The producer defaults to IAM_FEATURE_MODULE even though the source is MCE_MODULE, so
            // the two are held separately.
            assertEquals(Producer.IAM_FEATURE_MODULE, event.producer)
            assertEquals(Producer.MCE_MODULE, event.source)
            assertEquals(Category.ENGAGEMENT, event.category)
        }
        assertEquals(completion, (events[2] as IamCompletedEvent).completionEvent)
        // A producer passed as the second argument replaces the default, and the source comes
        // third.
        assertEquals(Producer.MAM_MODULE, IamDisplayedEvent(message, Producer.MAM_MODULE, Producer.MCE_MODULE).producer)
        // With no source given, the source equals the default producer.
        assertEquals(Producer.IAM_FEATURE_MODULE, IamLocationPermissionResultEvent().source)
    }

    @Test
    fun throttledDescriptionLeavesOutNullLimits() {
        // Arguments in order: message, activity instance id, throttle reason, per-session maximum
        // 3, minimum gap 1000, attempts so far 0, producer, source.
        val full = IamThrottledDebugEvent(message, "a1", "session", 3, 1_000L, 0, Producer.MAM_MODULE, Producer.MCE_MODULE)
            .debugDescription()
        // The type key is a fixed name spelled with IAM in capitals, and producer is written as
        // the enum name.
        assertEquals("IAMThrottledDebugEvent", full.getString("type"))
        assertEquals("MAM_MODULE", full.getString("producer"))
        assertEquals("m1", full.getString("messageId"))
        assertEquals("a1", full.getString("activityInstanceId"))
        assertEquals("session", full.getString("throttleReason"))
        assertEquals(3, full.getInt("maxMessagesPerSession"))
        assertEquals(1_000L, full.getLong("minDurationBetweenMessages"))
        // Zero attempts is still written; only null limits are left out.
        assertEquals(0, full.getInt("messagesAttemptedInSession"))

        val open = IamThrottledDebugEvent(message, "a1", "interval", null, null, 2, Producer.MAM_MODULE, Producer.MCE_MODULE)
            .debugDescription()
        // Null limits drop the keys entirely rather than writing JSON null, so has() is false.
        assertFalse(open.has("maxMessagesPerSession"))
        assertFalse(open.has("minDurationBetweenMessages"))
        assertEquals(2, open.getInt("messagesAttemptedInSession"))
    }

    @Test
    fun describesConfigProblemsAndTriggerTimings() {
        // The producer stays IAM_FEATURE_MODULE although MCE_MODULE is passed as the source.
        val invalid = InvalidConfigEvent("maxMessages", "-1", "negative", source = Producer.MCE_MODULE).debugDescription()
        assertEquals("InvalidConfigEvent", invalid.getString("type"))
        assertEquals("IAM_FEATURE_MODULE", invalid.getString("producer"))
        assertEquals("maxMessages", invalid.getString("invalidConfigurationKey"))
        assertEquals("-1", invalid.getString("invalidConfigurationValue"))
        assertEquals("negative", invalid.getString("reason"))

        // The trigger process description is exactly one key, trigger_process, holding 12 as a
        // long, with no type or producer.
        assertEquals(JSONObject().put("trigger_process", 12L).toString(), TriggerProcessDebugEvent(12).debugDescription().toString())

        val timeout = TriggerTimeoutDebugEvent(30, source = Producer.MCE_MODULE).debugDescription()
        assertEquals("TriggerTimeoutDebugEvent", timeout.getString("type"))
        assertEquals("IAM_FEATURE_MODULE", timeout.getString("producer"))
        assertEquals("MCE_MODULE", timeout.getString("source"))
        assertEquals(30L, timeout.getLong("gateEventProcessingMs"))
        // Without a source argument the description has no source key at all.
        assertFalse(TriggerTimeoutDebugEvent(30).debugDescription().has("source"))
    }

    @Test
    fun reportsTriggerSuccess() {
        val event = TriggerSuccessEvent("t1", "o1", "message", null, source = Producer.MCE_MODULE)
        assertEquals(Producer.IAM_FEATURE_MODULE, event.producer)
        assertEquals(Producer.MCE_MODULE, event.source)
        assertEquals(Category.ENGAGEMENT, event.category)
        assertEquals("t1", event.triggerId)
    }

    @Test
    fun moduleEventsCarryTheirFixedProducer() {
        val data = JSONObject().put("k", "v")
        val events: Map<SdkEvent, Producer> = mapOf(
            MamAppConfigEvent(data) to Producer.MAM_MODULE,
            MceAppConfigEvent(data) to Producer.MCE_MODULE,
            MamInAppMessageDataEvent(data) to Producer.MAM_MODULE,
            MceInAppMessageDataEvent(data) to Producer.MCE_MODULE
        )
        for ((event, producer) in events) {
            assertEquals(producer, event.producer)
            assertEquals(Category.ENGAGEMENT, event.category)
        }
        // mapOf keeps insertion order, so first and last are the Mam config event and the Mce data
        // event; the casts require them to be an AppConfigEvent and an InAppMessageDataEvent.
        assertEquals(data, (events.keys.first() as AppConfigEvent).data)
        assertEquals(data, (events.keys.last() as InAppMessageDataEvent).data)
    }
}
