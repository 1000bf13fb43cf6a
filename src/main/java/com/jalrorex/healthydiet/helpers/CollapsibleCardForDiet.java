/*
 * Builds a card whose title row toggles a grid of coloured labels. The constructor reads the title
 * from XML attributes, inflates the shared card layout into itself, sets up the grid and registers
 * a CollapsibleCardForDietToggleListener. That listener flips the public expanded flag, shows or
 * hides the grid and then calls updateTitleDescription. setVisibilityOfRecyclerView lets a caller
 * open the card without a tap, keeping the flag and the label in step.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.ColoredLabelAdapter;


import java.util.List;

public class CollapsibleCardForDiet extends FrameLayout {
    /**
     * Shared with the toggle listener and with setVisibilityOfRecyclerView; the label built in
     * setTitleContentDescription reads it.
     */
    public boolean expanded = false;
    public RecyclerView recyclerView;
    public TextView titleView;
    public ImageView expandIcon;
    public View titleContainer;

    public CollapsibleCardForDiet(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Custom view attributes
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CollapsibleCard);
        // Index 1 gives the title; the TypedArray is recycled only after both reads.
        String title = attributes.getString(1);
        String text = attributes.getString(0);
        attributes.recycle();

        // Uses the same content layout as CollapsibleCard; since attachToRoot is true, the
        // returned view is this card.
        View view = LayoutInflater.from(context).inflate(R.layout.collapsible_card_content, this, true);

        recyclerView = view.findViewById(R.id.recyclerview);

        Context recyclerCtx = getContext();
        recyclerView.setHasFixedSize(false);

        int numberOfRows = 3;
        // The 3 is the grid's span count; with the default vertical orientation each row holds up
        // to three labels, so seven labels fill three rows (3, 3, 1).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),numberOfRows);

        recyclerView.setLayoutManager(gridLayoutManager);
        // Decorations
        int orientation = RecyclerView.VERTICAL;
        // Keeps the divider spacing between items but draws no line.
        recyclerView.addItemDecoration(new CollapsibleCardForDietItemDecoration(this, recyclerCtx, orientation));
        // Item animator
        DefaultItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);

        titleContainer = view.findViewById(R.id.title_container);
        titleView = view.findViewById(R.id.card_title);
        titleView.setText(title);
        // expanded is still false here, so the first label reads the title with the collapsed
        // string.
        setTitleContentDescription(title);

        // Animation
        expandIcon = view.findViewById(R.id.expand_icon);
        Transition transition = TransitionInflater.from(getContext()).inflateTransition(R.transition.info_card_toggle);
        CollapsibleCardForDietToggleListener collapsibleInfoToggleListener =
                new CollapsibleCardForDietToggleListener(this, transition, view, title);
        titleContainer.setOnClickListener(collapsibleInfoToggleListener);

    }

    public void setDataForRecyclerView(List<String> data) {
        // Each call swaps in a new adapter over the given list; an empty list leaves the grid with
        // no items.
        ColoredLabelAdapter stringListAdapter = new ColoredLabelAdapter(getContext(), data);
        recyclerView.setAdapter(stringListAdapter);
    }

    /**
     * Only ever shows the grid, and marks the card expanded so the first tap hides it. Passing
     * false leaves visibility as it is.
     */
    public void setVisibilityOfRecyclerView(boolean isVisible) {
        if (isVisible) {
            recyclerView.setVisibility(VISIBLE);
            expanded = true;
            // Reads the title back from the view because the constructor's title is not stored;
            // the label then ends with the expanded string.
            setTitleContentDescription(titleView.getText().toString());
        }
    }

    private void setTitleContentDescription(String title) {

        Resources res = getResources();
        // Example: title Diet Labels with expanded false gives Diet Labels, followed by the
        // collapsed string resource.
        String contentDescription = title + ", " +
                (expanded ? res.getString(R.string.expanded) : res.getString(R.string.collapsed));

        titleView.setContentDescription(contentDescription);
    }

    /**
     * Static entry point that lets the toggle listener refresh the private label after flipping
     * expanded.
     */
    public static void updateTitleDescription(CollapsibleCardForDiet card, String title) {
        card.setTitleContentDescription(title);
    }
}
