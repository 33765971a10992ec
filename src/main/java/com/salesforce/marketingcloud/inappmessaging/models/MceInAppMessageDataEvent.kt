/*
 * Wraps a JSON payload as an in-app message data event whose producer is fixed to the MCE module.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import androidx.annotation.RestrictTo
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import org.json.JSONObject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
class MceInAppMessageDataEvent(data: JSONObject) :
    InAppMessageDataEvent(data, Event.Producer.MCE_MODULE)
