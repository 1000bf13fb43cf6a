/*
 * Handles taps on the diet card's title row by flipping the card's expanded flag and starting a
 * delayed transition on the card's parent. It then shows or hides the grid, turns the arrow, and
 * updates the activated states and the accessibility label, all from the new value.
 */
package com.jalrorex.healthydiet.helpers;

import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

public class CollapsibleCardForDietToggleListener implements View.OnClickListener {
    public final CollapsibleCardForDiet dietCard;
    public final Transition transition;
    public final View view;
    public final String title;


    public CollapsibleCardForDietToggleListener(CollapsibleCardForDiet collapsibleInfoCardForDiet, Transition transition, View view, String title) {
        this.dietCard = collapsibleInfoCardForDiet;
        this.transition = transition;
        this.view = view;
        this.title = title;
    }

    @Override
    public void onClick(View target) {
        // Toggle
        dietCard.expanded = !dietCard.expanded;
        // Transition
        transition.setDuration(dietCard.expanded ? 300 : 200);
        // Card's parent
        TransitionManager.beginDelayedTransition((ViewGroup) view.getParent(), transition);
        // Must follow beginDelayedTransition so the change is animated; while expanded the grid is
        // VISIBLE, otherwise GONE, so it takes no space.
        dietCard.recyclerView.setVisibility(dietCard.expanded ? View.VISIBLE : View.GONE);
        dietCard.expandIcon.setRotation(dietCard.expanded ? 180 : 0);
        dietCard.expandIcon.setActivated(dietCard.expanded);
        dietCard.titleView.setActivated(dietCard.expanded);
        // Comes last so the label uses the flag already flipped above.
        CollapsibleCardForDiet.updateTitleDescription(dietCard, title);
    }
}
