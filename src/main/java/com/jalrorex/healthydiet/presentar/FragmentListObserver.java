package com.jalrorex.healthydiet.presentar;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jalrorex.healthydiet.model.CustomFood;

import java.util.List;

public class FragmentListObserver implements Observer<List<CustomFood>> {
    public final FragmentPresenter presenter;

    public FragmentListObserver(FragmentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each change starts a chain that keeps the first food per name and passes the result to
     * FragmentListSubscriber. items may be null.
     */
    @Override
    public void onChanged(@Nullable List<CustomFood> items) {
        qd.j_2.a(new UniqueCustomFoodCallable(this, items))
                .b(sd.a_2.a())
                .g(xd.a_2.a())
                .e(new FragmentListSubscriber(this));
    }
}
