/*
 * Fills the non-Indian buy page with subscription prices when the billing library returns product
 * details. Each product whose id matches a known plan is stored on the activity, and its formatted
 * price is written into that plan's view. Offer products are handled only while the activity's
 * isOfferActive is true: they show the offer price and strike through the matching regular price.
 * The yearly plans also set the activity's selectedPlan, and the regular yearly plan reveals the
 * start button.
 */
package productcallbacks

import android.graphics.Paint
import android.view.View
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity
import com.pixplicity.easyprefs.library.Prefs
import java.util.Locale

/**
 * Product details of the buy page (code 9: regular plans, code 10: regular and offer plans).
 * On the main thread each known product id fills its plan and price on the page.
 */
class ProductDetailsHandler(val activity: BuyNowPageNonIndianActivity, val code: Int) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, list: List<ProductDetails>) {
        // Every read and write of the activity's views happens inside this posted block, so it
        // runs on the UI thread whatever thread delivers the callback.
        activity.runOnUiThread {
                // An empty list leaves the page unchanged, so no price shows and the start button
                // stays hidden.
                if(list!=null && list.size>0){
                    for(i in list.indices){
                        val plan = list[i] as ProductDetails?
                        if(plan!=null  && plan.productId.equals("healthy_diet_monthly_susbription")){
                            activity.oneMonthPlan = plan
                            // The price is read from the first offer, then its first pricing
                            // phase; an empty list throws.
                            activity.priceOneMonth!!.text = activity.oneMonthPlan!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                        }
                        if(plan!=null && plan.productId.equals("healthy_diet_3_monthly_susbcription")){
                            activity.threeMonthPlan = plan
                            activity.priceThreeMonth!!.text = activity.threeMonthPlan!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                        }
                        if(plan!=null && plan.productId.equals("healthy_diet_yearly_susbcription")){
                            activity.yearlyPlan = plan
                            // Both yearly products write selectedPlan, so whichever of them comes
                            // later in the list stays selected.
                            activity.selectedPlan = plan
                            activity.priceYearly!!.text = activity.yearlyPlan!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                            // Only the regular yearly product shows the start button; a reply
                            // holding just the offer products leaves it hidden.
                            activity.startSubsButton!!.visibility = View.VISIBLE
                        }
                        // isOfferActive is checked for each product, so with offers off the three
                        // offer ids are skipped even if they are returned.
                        if(activity.isOfferActive){
                            if(plan!=null && plan.productId.equals("monthly_subscription_with_offer")){
                                activity.oneMonthOfferPlan = plan
                                activity.priceOneMonthOffer!!.visibility = View.VISIBLE
                                activity.priceOneMonthOffer!!.text = activity.oneMonthOfferPlan!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                                // OR-ing the flag adds strike-through without clearing other paint
                                // flags, and a repeated reply leaves it set.
                                activity.priceOneMonth!!.paintFlags = activity.priceOneMonth!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                                val offerLabel = activity.oneMonthOfferPlan!!.name
                                // Only the text after the first colon is used. For example,
                                // "Monthly:Save 40%" gives "SAVE 40%" on the page and "Save 40%"
                                // in the save_label preference, and "A:B:C" gives "B". A name
                                // without a colon leaves both unchanged.
                                if(offerLabel.contains(":")){
                                    val labels = offerLabel.split(":")
                                    activity.topOfferLabel!!.text = labels[1].uppercase(Locale.getDefault())
                                    Prefs.putString("save_label", labels[1])
                                }
                            }
                            if(plan!=null && plan.productId.equals("3_month_subscription_with_offer")){
                                activity.threeMonthOfferPlan = plan
                                activity.priceThreeMonthOffer!!.visibility = View.VISIBLE
                                activity.priceThreeMonthOffer!!.text = activity.threeMonthOfferPlan!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                                activity.priceThreeMonth!!.paintFlags = activity.priceThreeMonth!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            }
                            // Setting selectedPlan here means that, with offers on, a checkout
                            // started from the yearly plan can use the offer product rather than
                            // the regular one, depending on list order.
                            if(plan!=null && plan.productId.equals("yearly_subscription_with_offer")){
                                activity.yearlyOfferPlan = plan
                                activity.selectedPlan = plan
                                activity.priceYearlyOffer!!.visibility = View.VISIBLE
                                activity.priceYearlyOffer!!.text = activity.yearlyOfferPlan!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                                activity.priceYearly!!.paintFlags = activity.priceYearly!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            }
                        }
                    }

                }
        }
    }
}
