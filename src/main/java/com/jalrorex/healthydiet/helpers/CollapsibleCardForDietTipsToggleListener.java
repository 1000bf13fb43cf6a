package com.jalrorex.healthydiet.helpers;

import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Toggles the tips description. The expanded flag starts true, as the card opens with the
 * description shown.
 */
public class CollapsibleCardForDietTipsToggleListener implements View.OnClickListener {
    public final CollapsibleCardForDietTips tipsCard;
    public final Transition transition;
    public final View view;
    public final String title;
    public final TextView descriptionView;


    public CollapsibleCardForDietTipsToggleListener(CollapsibleCardForDietTips collapsibleInfoCardForDiet, Transition transition, View view, TextView descriptionView, String title) {
        this.tipsCard = collapsibleInfoCardForDiet;
        this.transition = transition;
        this.view = view;
        this.title = title;
        this.descriptionView = descriptionView;
    }

    @Override
    public void onClick(View target) {
        // Toggle
        tipsCard.expanded = !tipsCard.expanded;
        // Transition
        transition.setDuration(tipsCard.expanded ? 300 : 200);
        // Card's parent
        TransitionManager.beginDelayedTransition((ViewGroup) view.getParent(), transition);

        // Must come after beginDelayedTransition so the before state is captured. The first tap
        // sets expanded to false and hides the description.
        descriptionView.setVisibility(tipsCard.expanded ? View.VISIBLE : View.GONE);
        tipsCard.expandIcon.setRotation(tipsCard.expanded ? 180 : 0);
        tipsCard.expandIcon.setActivated(tipsCard.expanded);
        tipsCard.titleView.setActivated(tipsCard.expanded);
        // Runs after the flip, so the description reads the new state.
        CollapsibleCardForDietTips.updateTitleDescription(tipsCard, title);
    }
}
