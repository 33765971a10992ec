// Stand-in for the host SDK's Event types, with only what this module uses.
package com.salesforce.marketingcloud.sfmcsdk.components.events

interface Event {
    enum class Producer { IAM_FEATURE_MODULE, MAM_MODULE, MCE_MODULE }

    enum class Category { ENGAGEMENT }
}
