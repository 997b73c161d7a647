/*
 * A single shared object holds a nullable free-trial product and a purchase entry point that takes
 * an Activity and untyped product details.
 */
package com.sollano.remotecontroller.utils.billing

import android.app.Activity

object BillingManager {
    val freeTrialProduct: String? = null

    fun launchPurchaseFlow(activity: Activity, productDetails: Any?) {

    }
}
