/*
 * Builds a card whose title row shows or hides a block of HTML-formatted text. The constructor
 * reads the title, the text and a starting-visibility flag from XML attributes and renders the
 * text. It then gives a CollapsibleCardForBuyNowToggleListener the card, its description view and
 * the title. The listener flips the public expanded flag and calls updateTitleDescription, so the
 * accessibility label follows each tap.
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

import app.nutrition.NutritionCalculator;

public class CollapsibleCardForBuyNow extends FrameLayout {
    public boolean expanded = false;
    public TextView titleView;
    public ImageView expandIcon;
    public View titleContainer;

    public CollapsibleCardForBuyNow(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Custom view attributes
        TypedArray attributes = context.obtainStyledAttributes(attrs, NutritionCalculator.cardBuyNowAttrs);
        String title = attributes.getString(1);
        String text = attributes.getString(0);
        // Index 2 defaults to false when the attribute is absent, leaving the description at
        // whatever visibility the layout gives it.
        boolean dataVisible = attributes.getBoolean(2, false);
        attributes.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout.collapsible_card_content_buy_now, this, true);

        titleContainer = view.findViewById(R.id.title_container);
        titleView = view.findViewById(R.id.card_title);
        TextView descriptionView = view.findViewById(R.id.card_description);

        titleView.setText(title);
        setTitleContentDescription(title);
        // Html.fromHtml turns the markup into styled text before it is displayed.
        descriptionView.setText(Html.fromHtml(text));

        // expanded is set when the description starts visible, so the first tap hides it.
        if (dataVisible) {
            descriptionView.setVisibility(VISIBLE);
            expanded = true;
            // Called a second time because the first call ran while expanded was false; this call
            // switches the label to the expanded string.
            setTitleContentDescription(title);
        }

        // Animation
        expandIcon = view.findViewById(R.id.expand_icon);
        Transition transition = TransitionInflater.from(getContext()).inflateTransition(R.transition.info_card_toggle);
        CollapsibleCardForBuyNowToggleListener collapsibleInfoToggleListener =
                new CollapsibleCardForBuyNowToggleListener(this, transition, view, descriptionView, title);
        titleContainer.setOnClickListener(collapsibleInfoToggleListener);

    }

    public void setTitle(int servings) {
        // Example: servings 2 gives Ingredients per 2 serving.
        String card_title = "Ingredients per " + servings + " serving";
        titleView.setText(card_title);
    }

    private void setTitleContentDescription(String title) {

        Resources res = getResources();
        String contentDescription = title + ", " +
                (expanded ? res.getString(R.string.expanded) : res.getString(R.string.collapsed));

        titleView.setContentDescription(contentDescription);
    }

    /**
     * Lets the toggle listener reach the private label builder after it changes expanded.
     */
    public static void updateTitleDescription(CollapsibleCardForBuyNow card, String title) {
        card.setTitleContentDescription(title);
    }
}
