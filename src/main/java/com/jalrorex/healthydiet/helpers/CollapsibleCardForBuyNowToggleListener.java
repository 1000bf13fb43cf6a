/*
 * Handles taps on the buy-now card's title row by flipping the card's expanded flag and animating
 * the description in or out. Each tap starts a delayed transition on the card's parent, 300 ms to
 * open and 200 ms to close. It then sets the icon rotation, activated states, description
 * visibility and the card's accessibility label, all from the new flag value.
 */
package com.jalrorex.healthydiet.helpers;

import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CollapsibleCardForBuyNowToggleListener implements View.OnClickListener {
    public final CollapsibleCardForBuyNow buyNowCard;
    public final Transition transition;
    public final View view;
    public final String title;
    public final TextView descriptionView;


    public CollapsibleCardForBuyNowToggleListener(CollapsibleCardForBuyNow collapsibleInfoCardForDiet, Transition transition, View view, TextView descriptionView, String title) {
        this.buyNowCard = collapsibleInfoCardForDiet;
        this.transition = transition;
        this.view = view;
        this.title = title;
        this.descriptionView = descriptionView;
    }

    @Override
    public void onClick(View target) {
        // Toggle
        buyNowCard.expanded = !buyNowCard.expanded;
        // Transition
        transition.setDuration(buyNowCard.expanded ? 300 : 200);
        // Card's parent
        TransitionManager.beginDelayedTransition((ViewGroup) view.getParent(), transition);

        // Every change from here on comes after beginDelayedTransition has captured the starting
        // layout, so the transition animates it; a rotation of 180 turns the arrow over while
        // open.
        buyNowCard.expandIcon.setRotation(buyNowCard.expanded ? 180 : 0);
        buyNowCard.expandIcon.setActivated(buyNowCard.expanded);
        buyNowCard.titleView.setActivated(buyNowCard.expanded);
        // Driven by the new expanded value, which starts true when the description starts visible,
        // so the first tap then hides it.
        if(buyNowCard.expanded) {
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        // Runs last so the label reads the flag already flipped above.
        CollapsibleCardForBuyNow.updateTitleDescription(buyNowCard, title);
    }
}
