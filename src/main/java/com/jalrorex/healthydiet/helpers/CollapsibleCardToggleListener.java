/*
 * Handles taps on CollapsibleCard's title row by flipping the card's expanded flag and starting a
 * delayed transition on the card's parent, 300 ms to open and 200 ms to close. It then shows or
 * hides the list, turns the arrow 180 degrees while open, and refreshes the activated states and
 * the accessibility label.
 */
package com.jalrorex.healthydiet.helpers;

import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

public class CollapsibleCardToggleListener implements View.OnClickListener {
    public final CollapsibleCard card;
    public final Transition transition;
    public final View view;
    public final String title;

    public CollapsibleCardToggleListener(CollapsibleCard collapsibleInfoCard, Transition transition, View view, String title) {
        this.card = collapsibleInfoCard;
        this.transition = transition;
        this.view = view;
        this.title = title;
    }

    @Override
    public void onClick(View target) {
        // Toggle
        card.expanded = !card.expanded;
        // Transition
        transition.setDuration(card.expanded ? 300 : 200);
        // Card's parent
        TransitionManager.beginDelayedTransition((ViewGroup) view.getParent(), transition);
        // These changes come after beginDelayedTransition, which captures the starting state and
        // then animates them.
        card.recyclerView.setVisibility(card.expanded ? View.VISIBLE : View.GONE);
        card.expandIcon.setRotation(card.expanded ? 180 : 0);
        card.expandIcon.setActivated(card.expanded);
        card.titleView.setActivated(card.expanded);
        CollapsibleCard.updateTitleDescription(card, title);
    }
}
