package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event.Producer

/**
 * Marketing Cloud SDK Event for messages that have a location permission result.
 */
data class IamLocationPermissionResultEvent(val eventProducer: Producer = Producer.IAM_FEATURE_MODULE, override val source: Producer = Producer.IAM_FEATURE_MODULE): IamEvent(eventProducer, source) {
}
