/*
 * Builds one page of a subscription price carousel. The page index from the arguments selects
 * which Pricing amount is shown: 0 monthly, 1 three-month, 2 six-month, 3 yearly. The host
 * activity type selects the fixed list-price scale and the card colour. Each Pricing amount is
 * divided by 100 for display, and a discount percent against the list price is shown next to the
 * struck-through list price. Tapping the button or anywhere on the page stores a plan label on the
 * host and calls its startPayment.
 */
package com.jalrorex.healthydiet.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.BuyDieticianPlanActivity;
import com.jalrorex.healthydiet.activities.BuySmartPlanActivity;
import com.jalrorex.healthydiet.model.pricing.Pricing;

public class PricingFragment extends Fragment {

    /**
     * Only the field matching the host's type is assigned, in onCreateView. The other stays null,
     * and the click handlers use only the one whose instanceof check passes.
     */
    private BuyDieticianPlanActivity buyDieticianPlanActivity;
    private BuySmartPlanActivity buySmartPlanActivity;

    /**
     * Pass the position through the arguments bundle so it is available again when the fragment is
     * recreated. onCreateView reads it from there and needs this bundle to be present.
     */
    public static PricingFragment getInstance(int position) {
        PricingFragment detailFragment = new PricingFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        detailFragment.setArguments(args);
        return detailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's own root layout params are not applied
        // against the container.
        View view = inflater.inflate(R.layout.pricing_fragment, null);
        TextView timePeriod = (TextView) view.findViewById(R.id.subs_type);
        TextView price = (TextView) view.findViewById(R.id.price);
        RelativeLayout cardview = (RelativeLayout) view.findViewById(R.id.cardview);
        TextView price_original = (TextView) view.findViewById(R.id.price_original);

        TextView percentageOFF = (TextView) view.findViewById(R.id.percentage_off);

        LinearLayout strip = (LinearLayout) view.findViewById(R.id.strip);

        // Adds the strike-through flag on top of the existing paint flags, so the list price is
        // shown crossed out.
        price_original.setPaintFlags(price_original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Button start = (Button) view.findViewById(R.id.start_subs);

        // Expected range is 0–3, matching the adapter's page count. Any other value leaves the
        // texts as laid out and makes both click handlers do nothing.
        int position = getArguments().getInt("position");

        // Logs a screen-view event each time the view is created. Both the screen name and the
        // class are set to this class's simple name.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        // The host type decides everything below. A host that is neither activity gets no price
        // texts and a page whose clicks do nothing.
        if (getActivity() instanceof BuyDieticianPlanActivity) {

            buyDieticianPlanActivity = (BuyDieticianPlanActivity) getActivity();
            // The price data is read once, here. Changes made to the host's mPricing later do not
            // update a page that already exists.
            Pricing mPricing = buyDieticianPlanActivity.mPricing;

            // A null Pricing shows a toast and leaves the texts empty, but the click listeners are
            // still attached below.
            if (mPricing != null) {

                // List prices here are 2000, 6000, 12000 and 24000. The ifs are independent and do
                // not form an else chain, but the position can match only one of them.
                if (position == 0) {
                    timePeriod.setText("Monthly");
                    price.setText(getString(R.string.rs) + String.valueOf(mPricing.getMonthly() / 100));
                    price_original.setText(getString(R.string.rs) + String.valueOf(2000));

                    // Example: a monthly value of 150000 gives a price of 1500, and (2000 − 1500)
                    // / 2000 × 100 = 25, shown as "25%\nOff". The float cast keeps the ratio from
                    // being truncated to 0 before it is scaled. The int cast then truncates toward
                    // zero, so 25.9 shows as 25, and a price above 2000 shows a negative percent.
                    percentageOFF.setText(
                            String.valueOf(((int) (((2000 - (mPricing.getMonthly() / 100)) / (float) 2000) * 100))) + "%\nOff"
                    );

                }

                if (position == 1) {
                    timePeriod.setText("3 Monthly");
                    price.setText(getString(R.string.rs) + String.valueOf(mPricing.getQuaterly() / 100));
                    price_original.setText(getString(R.string.rs) + String.valueOf(6000));
                    percentageOFF.setText(
                            String.valueOf(((int) (((6000 - (mPricing.getQuaterly() / 100)) / (float) 6000) * 100))) + "%\nOff"
                    );
                }

                if (position == 2) {
                    timePeriod.setText("6 Monthly");
                    price.setText(getString(R.string.rs) + String.valueOf(mPricing.getHalf_yearly() / 100));
                    price_original.setText(getString(R.string.rs) + String.valueOf(12000));
                    percentageOFF.setText(
                            String.valueOf(((int) (((12000 - (mPricing.getHalf_yearly() / 100)) / (float) 12000) * 100))) + "%\nOff"
                    );
                }

                if (position == 3) {
                    timePeriod.setText("Yearly");
                    price.setText(getString(R.string.rs) + String.valueOf(mPricing.getYearly() / 100));
                    price_original.setText(getString(R.string.rs) + String.valueOf(24000));
                    percentageOFF.setText(
                            String.valueOf(((int) (((24000 - (mPricing.getYearly() / 100)) / (float) 24000) * 100))) + "%\nOff"
                    );
                }
            } else {
                Toast.makeText(getActivity(), "Unable to get detail, please try again", Toast.LENGTH_LONG).show();
            }
        } else if (getActivity() instanceof BuySmartPlanActivity) {


            // Smart-plan pages get a blue_1 background. Their list prices are 400, 1200, 2400 and
            // 4800.
            cardview.setBackgroundColor(getResources().getColor(R.color.blue_1));
            buySmartPlanActivity = (BuySmartPlanActivity) getActivity();
            Pricing mPricing = buySmartPlanActivity.mPricing;

            if (mPricing != null) {

                if (position == 0) {
                    timePeriod.setText("Monthly");
                    price.setText(getString(R.string.rs) + String.valueOf(mPricing.getMonthly() / 100));

                    // Example: a monthly value of 30000 gives 300, and (400 − 300) / 400 × 100 =
                    // 25, shown as "25%\nOff". The percent text is set before the list price here;
                    // the two calls are independent.
                    percentageOFF.setText(
                            String.valueOf(((int) (((400 - (mPricing.getMonthly() / 100)) / (float) 400) * 100))) + "%\nOff"
                    );
                    price_original.setText(getString(R.string.rs) + String.valueOf(400));

                }

                if (position == 1) {
                    timePeriod.setText("3 Monthly");
                    price.setText(getString(R.string.rs) + String.valueOf(mPricing.getQuaterly() / 100));
                    percentageOFF.setText(
                            String.valueOf(((int) (((1200 - (mPricing.getQuaterly() / 100)) / (float) 1200) * 100))) + "%\nOff"
                    );
                    price_original.setText(getString(R.string.rs) + String.valueOf(1200));
                }

                if (position == 2) {
                    timePeriod.setText("6 Monthly");
                    price.setText(getString(R.string.rs) + String.valueOf(mPricing.getHalf_yearly() / 100));
                    percentageOFF.setText(
                            String.valueOf(((int) (((2400 - (mPricing.getHalf_yearly() / 100)) / (float) 2400) * 100))) + "%\nOff"
                    );

                    price_original.setText(getString(R.string.rs) + String.valueOf(2400));
                }

                if (position == 3) {
                    timePeriod.setText("Yearly");
                    price.setText(getString(R.string.rs) + String.valueOf(mPricing.getYearly() / 100));
                    percentageOFF.setText(
                            String.valueOf(((int) (((4800 - (mPricing.getYearly() / 100)) / (float) 4800) * 100))) + "%\nOff"
                    );
                    price_original.setText(getString(R.string.rs) + String.valueOf(4800));
                }
            } else {
                Toast.makeText(getActivity(), "Unable to get detail, please try again", Toast.LENGTH_LONG).show();
            }
        }

        // The button records the plan label on the host first and then calls startPayment with the
        // same fixed id string for every position. The labels "Three Monthly" and "Six Monthly"
        // differ from the "3 Monthly" and "6 Monthly" texts shown on the card.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getActivity() is checked again at click time. If the fragment is detached, it
                // returns null, instanceof is false and nothing happens.
                if (getActivity() instanceof BuyDieticianPlanActivity) {
                    if (position == 0) {
                        buyDieticianPlanActivity.mSelectedPlan = "Monthly";
                        buyDieticianPlanActivity.startPayment("sub_PLACEHOLDER");
                    }
                    if (position == 1) {
                        buyDieticianPlanActivity.mSelectedPlan = "Three Monthly";
                        buyDieticianPlanActivity.startPayment("sub_PLACEHOLDER");
                    }
                    if (position == 2) {
                        buyDieticianPlanActivity.mSelectedPlan = "Six Monthly";
                        buyDieticianPlanActivity.startPayment("sub_PLACEHOLDER");
                    }
                    if (position == 3) {
                        buyDieticianPlanActivity.mSelectedPlan = "Yearly";
                        buyDieticianPlanActivity.startPayment("sub_PLACEHOLDER");
                    }
                } else if (getActivity() instanceof BuySmartPlanActivity) {
                    if (position == 0) {
                        buySmartPlanActivity.mSelectedPlan = "Monthly";
                        buySmartPlanActivity.startPayment("sub_PLACEHOLDER");
                    }
                    if (position == 1) {
                        buySmartPlanActivity.mSelectedPlan = "Three Monthly";
                        buySmartPlanActivity.startPayment("sub_PLACEHOLDER");
                    }
                    if (position == 2) {
                        buySmartPlanActivity.mSelectedPlan = "Six Monthly";
                        buySmartPlanActivity.startPayment("sub_PLACEHOLDER");
                    }
                    if (position == 3) {
                        buySmartPlanActivity.mSelectedPlan = "Yearly";
                        buySmartPlanActivity.startPayment("sub_PLACEHOLDER");
                    }
                }

            }
        });

        // The whole page acts like the start button, with an identical branch and label mapping.
        // Any change to the plans must be made in both listeners.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof BuyDieticianPlanActivity) {
                    if (position == 0) {
                        buyDieticianPlanActivity.mSelectedPlan = "Monthly";
                        buyDieticianPlanActivity.startPayment("sub_PLACEHOLDER");
                    }
                    if (position == 1) {
                        buyDieticianPlanActivity.mSelectedPlan = "Three Monthly";
                        buyDieticianPlanActivity.startPayment("sub_PLACEHOLDER");
                    }
                    if (position == 2) {
                        buyDieticianPlanActivity.mSelectedPlan = "Six Monthly";
                        buyDieticianPlanActivity.startPayment("sub_PLACEHOLDER");
                    }
                    if (position == 3) {
                        buyDieticianPlanActivity.mSelectedPlan = "Yearly";
                        buyDieticianPlanActivity.startPayment("sub_PLACEHOLDER");
                    }
                } else if (getActivity() instanceof BuySmartPlanActivity) {
                    if (position == 0) {
                        buySmartPlanActivity.mSelectedPlan = "Monthly";
                        buySmartPlanActivity.startPayment("sub_PLACEHOLDER");
                    }
                    if (position == 1) {
                        buySmartPlanActivity.mSelectedPlan = "Three Monthly";
                        buySmartPlanActivity.startPayment("sub_PLACEHOLDER");
                    }
                    if (position == 2) {
                        buySmartPlanActivity.mSelectedPlan = "Six Monthly";
                        buySmartPlanActivity.startPayment("sub_PLACEHOLDER");
                    }
                    if (position == 3) {
                        buySmartPlanActivity.mSelectedPlan = "Yearly";
                        buySmartPlanActivity.startPayment("sub_PLACEHOLDER");
                    }
                }

            }
        });


        // The view is returned whether or not pricing was available.
        return view;
    }


}
