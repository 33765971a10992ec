/*
 * Sealed base class for in-app message payload events. It keeps the raw JSON in data and files
 * every event under the engagement category.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import androidx.annotation.RestrictTo
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent
import org.json.JSONObject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
sealed class InAppMessageDataEvent(val data: JSONObject, producer: Event.Producer) : SdkEvent(producer, Event.Category.ENGAGEMENT)
