package com.salesforce.marketingcloud.inappmessaging.models

import androidx.annotation.RestrictTo
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event.Category
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event.Producer
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent

/**
 * Marketing Cloud SDK Event Superclass.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
sealed class IamEvent(producer: Producer = Producer.IAM_FEATURE_MODULE, open val source: Producer): SdkEvent(producer, Category.ENGAGEMENT, false) {

}
