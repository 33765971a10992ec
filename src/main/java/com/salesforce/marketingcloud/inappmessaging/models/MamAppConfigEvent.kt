/*
 * Wraps an app configuration JSON payload as an AppConfigEvent whose producer is always the MAM
 * module.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import androidx.annotation.RestrictTo
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import org.json.JSONObject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
internal class MamAppConfigEvent(data: JSONObject) : AppConfigEvent(data, Event.Producer.MAM_MODULE)
