package com.salesforce.marketingcloud.inappmessaging.models

import androidx.annotation.RestrictTo
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event.Category
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event.Producer
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent
import org.json.JSONObject

/**
 * Marketing Cloud SDK Event Superclass for configuration messages.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
sealed class AppConfigEvent(val data: JSONObject, producer: Producer): SdkEvent(producer, Category.ENGAGEMENT) {


}
