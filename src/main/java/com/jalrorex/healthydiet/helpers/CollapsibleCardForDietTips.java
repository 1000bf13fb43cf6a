/*
 * Builds a tips card whose HTML-formatted description is shown from the start and is hidden or
 * shown again by tapping the title row. The constructor reads the title and text from XML
 * attributes and inflates the diet content layout into itself. It then registers a
 * CollapsibleCardForDietTipsToggleListener, which flips the public expanded flag, switches the
 * description and calls updateTitleDescription to refresh the accessibility label.
 */
package com.jalrorex.healthydiet.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Html;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorex.healthydiet.R;


public class CollapsibleCardForDietTips extends FrameLayout {
    /**
     * Starts true to match the description being visible.
     */
    public boolean expanded = true;
    public TextView titleView;
    public ImageView expandIcon;
    public View titleContainer;

    public CollapsibleCardForDietTips(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Custom view attributes
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CollapsibleCard);
        String title = attributes.getString(1);
        String text = attributes.getString(0);
        attributes.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout.collapsible_card_content_diet, this, true);

        titleContainer = view.findViewById(R.id.title_container);
        titleView = view.findViewById(R.id.card_title);
        // Looked up on the card itself, which is the same view that inflate returned.
        TextView descriptionView = findViewById(R.id.card_description);

        titleView.setText(title);
        // expanded is already true, so the initial label ends with the expanded string.
        setTitleContentDescription(title);
        descriptionView.setText(Html.fromHtml(text));

         // for diet, description is always visible
            descriptionView.setVisibility(VISIBLE);


        // Animation
        expandIcon = view.findViewById(R.id.expand_icon);
        Transition transition = TransitionInflater.from(getContext()).inflateTransition(R.transition.info_card_toggle);
        CollapsibleCardForDietTipsToggleListener collapsibleInfoToggleListener =
                new CollapsibleCardForDietTipsToggleListener(this, transition, view, descriptionView, title);
        // expanded starts true because the description is already shown, so the first tap
        // collapses it.
        titleContainer.setOnClickListener(collapsibleInfoToggleListener);

    }

    private void setTitleContentDescription(String title) {

        Resources res = getResources();
        String contentDescription = title + ", " +
                (expanded ? res.getString(R.string.expanded) : res.getString(R.string.collapsed));

        titleView.setContentDescription(contentDescription);
    }

    /**
     * Static entry point so the toggle listener can refresh the private label after each tap.
     */
    public static void updateTitleDescription(CollapsibleCardForDietTips card, String title) {
        card.setTitleContentDescription(title);
    }
}
