/*
 * A FrameLayout that inflates ingredients_layout into itself and adds no behaviour of its own. The
 * one- and two-argument constructors route to the three-argument one. The four-argument
 * constructor reaches the same inflation through LayoutInflater.from.
 */
package com.jalrorex.healthydiet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jalrorex.healthydiet.R;

public class IngredientsCustomView extends FrameLayout {

    public IngredientsCustomView(Context context) {
        this(context, null, 0);
    }

    public IngredientsCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates ingredients_layout. With this view as root, the tree is added as a child of
     * this view.
     */
    public IngredientsCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ingredients_layout, this);
    }

    public IngredientsCustomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The two-argument inflate attaches the tree to this view, just as the three-argument
        // constructor does.
        LayoutInflater.from(context).inflate(R.layout.ingredients_layout, this);
    }
}
