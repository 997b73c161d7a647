package com.sollano.remotecontroller

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.sollano.remotecontroller.standins.AppOpenAds
import com.sollano.remotecontroller.standins.ConsentForms
import com.sollano.remotecontroller.utils.toastMe

/**
 * Premium status through Play Billing, the app-open ad and the consent form (CMP); AppOpenAds and
 * ConsentForms are stand-ins in stubs/.
 */
class BillingApplicationClass(private val app: android.app.Application) : PurchasesUpdatedListener {
    /** True once billing reports an active purchase; false until then. */
    var premStatus = false
        private set

    private val billingClient = BillingClient.newBuilder(app)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    init {
        whenBillingReady { queryPurchases() }
    }

    private var isAdLoaded = false

    fun initAds() {
        AppOpenAds.initialize(app)
        isAdLoaded = AppOpenAds.load(app, Application.AD_UNIT_ID)
    }

    /** Shows the loaded app-open ad; with none loaded the listener completes at once. */
    fun showAdIfAvailable(activity: Activity, listener: Application.OnShowAdCompleteListener) {
        if (!isAdLoaded) return listener.onShowAdComplete()
        isAdLoaded = false
        AppOpenAds.show(activity) { listener.onShowAdComplete() }
    }

    fun isConsentFormAvailable(): Boolean = ConsentForms.isFormAvailable

    /** Gathers consent (the form shows when required); onDone runs when it is answered. */
    fun initCmp(activity: Activity, onDone: (() -> Unit)? = null) {
        ConsentForms.gatherConsent(activity) { onDone?.invoke() }
    }

    fun resetCmp() {
        ConsentForms.reset()
    }

    /** Reports the premium subscription's price once billing has it (never when billing is unavailable). */
    fun setupOfferBilling(onPrice: (String) -> Unit) {
        whenBillingReady {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(PREMIUM_PRODUCT_ID).setProductType(BillingClient.ProductType.SUBS).build()
            val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
            billingClient.queryProductDetailsAsync(params) { result, details ->
                val price = details.firstOrNull()?.subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
                if (result.responseCode == BillingClient.BillingResponseCode.OK && price != null) onPrice(price)
            }
        }
    }

    /**
     * Opens the store's purchase of the premium subscription. The store's answer comes back
     * through onPurchasesUpdated; when billing can't offer it, purchaseFailed reports that at once.
     */
    fun launchPurchaseFlow(activity: Activity) {
        whenBillingReady(::purchaseFailed) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(PREMIUM_PRODUCT_ID).setProductType(BillingClient.ProductType.SUBS).build()
            val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
            billingClient.queryProductDetailsAsync(params) { result, details ->
                val productDetails = details.firstOrNull()
                val offerToken = productDetails?.subscriptionOfferDetails?.firstOrNull()?.offerToken
                if (result.responseCode != BillingClient.BillingResponseCode.OK || offerToken == null) {
                    return@queryProductDetailsAsync purchaseFailed(result)
                }
                val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails).setOfferToken(offerToken).build()
                val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
                val launched = billingClient.launchBillingFlow(activity, flowParams)
                if (launched.responseCode != BillingClient.BillingResponseCode.OK) purchaseFailed(launched)
            }
        }
    }

    /** The store's answer to a purchase that did not complete: shown to the user, still unpaid. */
    private fun purchaseFailed(result: BillingResult) {
        if (result.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) toastMe(result.debugMessage)
        Application.isPurchaseUpdated?.invoke(false)
    }

    private fun whenBillingReady(onFailed: (BillingResult) -> Unit = {}, onReady: () -> Unit) {
        if (billingClient.isReady) return onReady()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) onReady() else onFailed(result)
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) onPurchases(purchases)
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) onPurchases(purchases.orEmpty())
        else purchaseFailed(result)
    }

    /** Only a completed purchase turns premium on. */
    private fun onPurchases(purchases: List<Purchase>) {
        if (purchases.none { it.purchaseState == Purchase.PurchaseState.PURCHASED }) return
        premStatus = true
        Application.isPurchased = true
        Application.setPremStatus(true)
        Application.isPurchaseUpdated?.invoke(true)
    }

    companion object {
        /** The premium subscription's product id in the store. */
        const val PREMIUM_PRODUCT_ID = "premium"
    }
}
