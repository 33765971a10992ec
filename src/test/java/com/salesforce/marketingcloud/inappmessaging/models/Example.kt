/*
 * Runs the parsing extensions on JSONObject and JSONArray, then feeds one parsed button into
 * MessageCompletedEvent.buttonClicked. The button list must therefore be parsed before the
 * completion record is built.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import org.json.JSONObject
import java.util.Date

/** Parses a small message, records a click on one of its buttons and prints what came back. */
fun main() {
    val json = JSONObject(
        """
        {
          "closeButton": {"alignment": "start", "iconColor": "#FFFFFF"},
          "font": {"size": "l", "style": "bold", "color": "#222222"},
          "buttons": [
            {"id": "ok", "index": 0, "text": "OK"},
            {"id": "more", "index": 1, "text": "Learn more", "actionType": "url", "actionAndroid": "https://example.com"},
            {"index": 2, "text": "No id"}
          ]
        }
        """
    )
    val closeButton = json.getJSONObject("closeButton").asCloseButton()
    val font = json.getJSONObject("font").asFont()
    // The third entry has no id, and ParsersTest expects asButtonList to drop such entries, so
    // only ok and more are kept.
    val buttons = json.getJSONArray("buttons").asButtonList()
    println("close button: $closeButton")
    println("font: $font")
    println("buttons kept: ${buttons.map { it.id }}")

    // buttons[1] is the more button, and 1500 is the display duration printed below.
    val completed = MessageCompletedEvent.buttonClicked(Date(), 1500, buttons[1])
    println("completed: ${completed.type} after ${completed.displayDuration} ms by ${completed.button?.text}")

    val timeout = TriggerTimeoutDebugEvent(250, source = Event.Producer.MCE_MODULE)
    println("debug: ${timeout.debugDescription()}")
}
