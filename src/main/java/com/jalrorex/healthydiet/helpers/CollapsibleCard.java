/*
 * Builds a card with a tappable title row and a vertical list below it that the title row opens
 * and closes. The constructor reads the title from XML attributes, inflates the content layout
 * into the card and sets up the list. It then gives a CollapsibleCardToggleListener the card, a
 * transition and the title. That listener flips the public expanded flag and calls
 * updateTitleDescription. Callers fill the list through one of the two setData methods after
 * construction.
 */
package com.jalrorex.healthydiet.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.StringListAdapter;


import com.jalrorex.healthydiet.adapters.IngredAdapter;
import com.jalrorex.healthydiet.model.Ingrediant;

import java.util.List;

public class CollapsibleCard extends FrameLayout {
    /**
     * Shared with CollapsibleCardToggleListener, which flips it on each tap;
     * setTitleContentDescription reads it, so the spoken state follows the last toggle.
     */
    public boolean expanded = false;
    public RecyclerView recyclerView;
    public TextView titleView;
    public ImageView expandIcon;
    public View titleContainer;

    public CollapsibleCard(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Custom view attributes
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CollapsibleCard);
        // The styleable is read by index: 1 gives the title and 0 the text. The reads must come
        // before recycle, which hands the array back for reuse.
        String title = attributes.getString(1);
        String text = attributes.getString(0);
        attributes.recycle();

        // With attachToRoot true the layout is added to this card and the call returns the card
        // itself, so view is this FrameLayout and the listener's view.getParent() is the card's
        // parent.
        View view = LayoutInflater.from(context).inflate(R.layout.collapsible_card_content, this, true);

        recyclerView = view.findViewById(R.id.recyclerview);
        Context recyclerCtx = getContext();
        // False because the list's size follows whatever data a later setData call brings.
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        // Decorations
        int orientation = RecyclerView.VERTICAL;
        // Keeps the inherited divider offsets between rows but paints no line.
        recyclerView.addItemDecoration(new CollapsibleCardItemDecoration(this, recyclerCtx, orientation));
        // Item animator
        DefaultItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);

        titleContainer = view.findViewById(R.id.title_container);
        titleView = view.findViewById(R.id.card_title);
        titleView.setText(title);
        // Runs while expanded is still false, so the first label is the title followed by the
        // collapsed string.
        setTitleContentDescription(title);

        // Animation
        expandIcon = view.findViewById(R.id.expand_icon);
        Transition transition = TransitionInflater.from(getContext()).inflateTransition(R.transition.info_card_toggle);
        CollapsibleCardToggleListener collapsibleInfoToggleListener = new CollapsibleCardToggleListener(this, transition, view, title);
        titleContainer.setOnClickListener(collapsibleInfoToggleListener);

    }

    /**
     * Replaces any earlier adapter; each call builds a new StringListAdapter over the given lines.
     */
    public void setDataForRecyclerView(List<String> data) {
        StringListAdapter stringListAdapter = new StringListAdapter(getContext(), data);
        recyclerView.setAdapter(stringListAdapter);
    }

    /**
     * Lists a recipe's ingredients; a row shows its line from ingredientLines where there is one.
     */
    public void setDataForRecyclerViewNew(List<Ingrediant> ingredients, List<String> ingredientLines, boolean isHindiEnabled) {
        IngredAdapter ingredAdapter = new IngredAdapter(getContext(), ingredients, ingredientLines);
        // Set before setAdapter so the flag is in place before the RecyclerView binds any rows.
        ingredAdapter.isHindiEnabled(isHindiEnabled);
        recyclerView.setAdapter(ingredAdapter);
    }

    public void setTitle(int servings) {
        // For servings 4 this gives Ingredients per 4 serving; the word stays singular for any
        // count.
        String card_title = "Ingredients per " + servings + " serving";
        titleView.setText(card_title);
    }

    public void setVisibilityOfRecyclerView(boolean isVisible) {
        // Only ever shows the list; passing false leaves its visibility as the toggle last set it.
        if (isVisible)
            recyclerView.setVisibility(VISIBLE);
    }

    private void setTitleContentDescription(String title) {

        Resources res = getResources();
        // Example: title Ingredients with expanded true gives Ingredients, followed by the
        // expanded string resource.
        String contentDescription = title + ", " +
                (expanded ? res.getString(R.string.expanded) : res.getString(R.string.collapsed));

        titleView.setContentDescription(contentDescription);
    }

    /**
     * Static entry point so the toggle listener can refresh the private label after it flips
     * expanded.
     */
    public static void updateTitleDescription(CollapsibleCard card, String title) {
        card.setTitleContentDescription(title);
    }
}
