/*
 * Shows a card of extra nutrient amounts under a fixed Other Nutrients title, with an unlock
 * button that starts hidden. The constructor inflates the layout into itself and looks up one text
 * view per nutrient. It wires the title row to an ExpandToggleListener and the unlock button to an
 * OpenBuyNowListener. Callers then fill each value through its setter, which formats the number
 * with at most two decimals in the device locale and appends g or mg.
 */
package com.jalrorex.healthydiet.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorex.healthydiet.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CollapsibleCardForOtherNutrients extends FrameLayout {
    /**
     * Read by setTitleContentDescription to choose between the expanded and collapsed strings.
     */
    public boolean expanded = false;
    public TextView titleView;
    public LinearLayout dataLayout;
    public TextView monoFatView, saturatedFatView;
    public TextView fiberView, sodiumView, calciumView, ironView;
    public TextView sugarView;
    public Button unlockButton;
    public ImageView expandIcon;
    public View titleContainer;

    public CollapsibleCardForOtherNutrients(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.collapsible_card_content_other_nutrients, this, true);

        titleContainer = view.findViewById(R.id.title_container);
        titleView = view.findViewById(R.id.card_title);
        TextView descriptionView = view.findViewById(R.id.card_description);
        dataLayout = view.findViewById(R.id.data_layout);
        monoFatView = view.findViewById(R.id.mono_saturated);
        saturatedFatView = view.findViewById(R.id.saturated);
        sugarView = view.findViewById(R.id.sugar);
        fiberView = view.findViewById(R.id.fibers);
        sodiumView = view.findViewById(R.id.sodium);
        calciumView = view.findViewById(R.id.calcium);
        ironView = view.findViewById(R.id.iron);
        unlockButton = view.findViewById(R.id.unlock);
        // initially hide the unlock button
        unlockButton.setVisibility(GONE);
        titleView.setText("Other Nutrients");


        // Animation
        expandIcon = view.findViewById(R.id.expand_icon);
        Transition transition = TransitionInflater.from(getContext()).inflateTransition(R.transition.info_card_toggle);
        ExpandToggleListener collapsibleInfoToggleListener =
                new ExpandToggleListener(this, transition, view);
        unlockButton.setOnClickListener(new OpenBuyNowListener(this));
        titleContainer.setOnClickListener(collapsibleInfoToggleListener);

    }

    /**
     * Builds the spoken label, e.g. title Other Nutrients with expanded false gives Other
     * Nutrients followed by the collapsed string.
     */
    private void setTitleContentDescription(String title) {

        Resources res = getResources();
        String contentDescription = title + ", " +
                (expanded ? res.getString(R.string.expanded) : res.getString(R.string.collapsed));

        titleView.setContentDescription(contentDescription);
    }

    public void setMonoFat(double data) {
        // The pattern #.## keeps at most two decimals and drops trailing zeros: 3.14159 gives 3.14
        // g and 2.0 gives 2 g. The default locale picks the separator, so 1.5 shows as 1,5 g under
        // a German locale.
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
        DecimalFormat df = new DecimalFormat("#.##", otherSymbols);
        monoFatView.setText(df.format(data) + " g");
    }

    /**
     * Same formatting as setMonoFat, in grams.
     */
    public void setSaturatedFat(double data) {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
        DecimalFormat df = new DecimalFormat("#.##", otherSymbols);
        saturatedFatView.setText(df.format(data) + " g");
    }

    /**
     * Sets the sugar row, in grams, with the same formatting as setMonoFat.
     */
    public void satSugar(double data) {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
        DecimalFormat df = new DecimalFormat("#.##", otherSymbols);
        sugarView.setText(df.format(data) + " g");
    }

    public void setFiber(double data) {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
        DecimalFormat df = new DecimalFormat("#.##", otherSymbols);
        fiberView.setText(df.format(data) + " g");
    }

    /**
     * Sodium, calcium and iron are shown in milligrams, e.g. 240.0 gives 240 mg.
     */
    public void setSodium(double data) {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
        DecimalFormat df = new DecimalFormat("#.##", otherSymbols);
        sodiumView.setText(df.format(data) + " mg");
    }

    public void setCalcium(double data) {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
        DecimalFormat df = new DecimalFormat("#.##", otherSymbols);
        calciumView.setText(df.format(data) + " mg");
    }

    /**
     * Takes a boxed Double, which DecimalFormat formats like any other Number.
     */
    public void setIron(Double data) {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
        DecimalFormat df = new DecimalFormat("#.##", otherSymbols);
        ironView.setText(df.format(data) + " mg");
    }

    public void setTitle(int servings) {
        // Replaces the fixed title; servings 3 gives Ingredients per 3 serving.
        String card_title = "Ingredients per " + servings + " serving";
        titleView.setText(card_title);
    }
}
