/*
 * Click listener that starts the buy-now screen, using the card's context both to build the Intent
 * and to launch it.
 */
package com.jalrorex.healthydiet.helpers;

import android.content.Intent;
import android.view.View;

import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;

public class OpenBuyNowListener implements View.OnClickListener {
    public final CollapsibleCardForOtherNutrients card;

    public OpenBuyNowListener(CollapsibleCardForOtherNutrients card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(card.getContext(), BuyNowPageNonIndianActivity.class);
        card.getContext().startActivity(intent);
    }

}
