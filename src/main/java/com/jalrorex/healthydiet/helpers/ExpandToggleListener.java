/*
 * Flips the card's expanded flag on each click and animates the change with the given transition
 * on the parent of sceneRoot; that flag then sets the icon's rotation, the activated state of the
 * icon and title, and whether the data layout is shown.
 */
package com.jalrorex.healthydiet.helpers;

import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

public class ExpandToggleListener implements View.OnClickListener {
    public final CollapsibleCardForOtherNutrients card;
    public final Transition transition;
    public final View sceneRoot;

    public ExpandToggleListener(CollapsibleCardForOtherNutrients card, Transition transition, View sceneRoot) {
        this.card = card;
        this.transition = transition;
        this.sceneRoot = sceneRoot;
    }

    @Override
    public void onClick(View v) {
        card.expanded = !card.expanded;
        // The one transition object is reused on every click, so its duration is set again each
        // time: 300 ms when opening, 200 ms when closing.
        transition.setDuration(card.expanded ? 300 : 200);
        // This has to run before the views change below, so the transition records their starting
        // state and animates the rotation and visibility changes.
        TransitionManager.beginDelayedTransition((ViewGroup) sceneRoot.getParent(), transition);
        card.expandIcon.setRotation(card.expanded ? 180 : 0);
        card.expandIcon.setActivated(card.expanded);
        card.titleView.setActivated(card.expanded);
        if(card.expanded)
            card.dataLayout.setVisibility(View.VISIBLE);
        else
            card.dataLayout.setVisibility(View.GONE);
    }
}
