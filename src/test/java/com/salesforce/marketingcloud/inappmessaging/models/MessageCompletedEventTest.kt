/*
 * Covers MessageCompletedEvent's factory methods and its Parcelable round trip. Each factory sets
 * a completion type constant and keeps the display time and duration it is given. Only
 * buttonClicked attaches a button, and unknown() fills in the current time and a duration of -1.
 * The round trip writes an event to a Parcel and reads it back through CREATOR, then checks type,
 * time, duration and button, including a null button.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import android.os.Parcel
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MessageCompletedEventTest {

    /**
     * A button with nested font, border, margin and shadow, so the parcel round trip also covers
     * nested style objects.
     */
    private val button = JSONArray(
        """[{"id":"b1","index":1,"text":"Go","actionType":"url","actionAndroid":"https://x",
            "font":{"size":"l","style":"bold"},"border":{"width":"m","color":"#111"},
            "margin":{"top":"s"},"shadow":{"length":"xs"}}]"""
    ).asButtonList().single()

    private fun throughParcel(event: MessageCompletedEvent): MessageCompletedEvent {
        val parcel = Parcel.obtain()
        try {
            event.writeToParcel(parcel, 0)
            // Rewinds to the start before reading; otherwise the read would begin after the
            // written data.
            parcel.setDataPosition(0)
            return MessageCompletedEvent.CREATOR.createFromParcel(parcel)
        } finally {
            // Recycled in finally so the pooled parcel is returned even when reading throws.
            parcel.recycle()
        }
    }

    @Test
    fun recordsHowMessageWasCompleted() {
        val shown = Date(1_000L)
        val dismissed = MessageCompletedEvent.userDismissed(shown, 2_000)
        assertEquals(MessageCompletedEvent.COMPLETION_EVENT_DISMISSED, dismissed.type)
        assertEquals(shown, dismissed.displayTime)
        assertEquals(2_000, dismissed.displayDuration)
        assertNull(dismissed.button)
        assertEquals(MessageCompletedEvent.COMPLETION_EVENT_AUTO_DISMISSED, MessageCompletedEvent.autoDismissed(shown, 5).type)
        val clicked = MessageCompletedEvent.buttonClicked(shown, 7, button)
        assertEquals(MessageCompletedEvent.COMPLETION_EVENT_BUTTON_CLICKED, clicked.type)
        assertEquals(button, clicked.button)
        val unknown = MessageCompletedEvent.unknown()
        assertEquals(MessageCompletedEvent.COMPLETION_EVENT_UNKNOWN, unknown.type)
        assertEquals(-1, unknown.displayDuration)
        // unknown() uses the time of the call, so the test allows a minute of slack instead of
        // checking an exact value.
        assertTrue(System.currentTimeMillis() - unknown.displayTime.time < 60_000)
    }

    @Test
    fun carriesRecordThroughParcelWithAndWithoutButton() {
        val clicked = throughParcel(MessageCompletedEvent.buttonClicked(Date(1_234L), 99, button))
        assertEquals(MessageCompletedEvent.COMPLETION_EVENT_BUTTON_CLICKED, clicked.type)
        assertEquals(Date(1_234L), clicked.displayTime)
        assertEquals(99, clicked.displayDuration)
        assertEquals(button, clicked.button)

        val dismissed = throughParcel(MessageCompletedEvent.userDismissed(Date(5L), 6))
        assertEquals(MessageCompletedEvent.COMPLETION_EVENT_DISMISSED, dismissed.type)
        assertEquals(Date(5L), dismissed.displayTime)
        assertEquals(6, dismissed.displayDuration)
        assertNull(dismissed.button)
    }
}
