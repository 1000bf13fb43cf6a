/*
 * Takes a LinkedHashMap emitted by an Rx stream and wraps it in a MacrosAdapter whose clicks go to
 * a MacrosItemClickListener. It then installs the adapter on the fragment's macros list.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.adapters.MacrosAdapter;

import java.util.LinkedHashMap;

import rx.functions.Action1;

public class MacrosAdapterSetter implements Action1 {
    public final SelectMacrosFragment fragment;

    public MacrosAdapterSetter(SelectMacrosFragment selectMacrosFragment) {
        this.fragment = selectMacrosFragment;
    }

    @Override
    public void call(Object obj) {
        // Any other emitted type fails here with ClassCastException.
        MacrosAdapter macrosAdapter = new MacrosAdapter((LinkedHashMap) obj);
        macrosAdapter.listener = new MacrosItemClickListener(this);
        this.fragment.macrosRecyclerView.setAdapter(macrosAdapter);
    }
}
