/*
 * Lists the documents of the Firestore my_blogs collection in a vertical list. onCreateView sets
 * up the list and starts the load, and the success callback installs a WallAdapter whose item
 * clicks open WallActivity with the clicked object. The whole collection is fetched again each
 * time the view is created, with no local cache.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.WallActivity;
import com.jalrorex.healthydiet.adapters.WallAdapter;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.wall.WallModal;

import java.io.Serializable;
import java.util.List;

public class WallFragment extends Fragment {
    private RecyclerView mWallRecyclerView;
    private String type = "ALL";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wall_fragment, null);



        // Kept as a field because the asynchronous success callback sets its adapter after
        // onCreateView has returned.
        mWallRecyclerView = (RecyclerView) view.findViewById(R.id.medi_recyclerview);
        setUpRecyclerViewVerticle(mWallRecyclerView, getActivity());

        getWallData(this.type);

        return view;
    }

    private void getWallData(String type) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        CollectionReference collectionReference = db.collection("my_blogs");

                collectionReference.get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        // Objects are mapped from the documents in query order; the click handler
                        // indexes this same list, so adapter positions must match it.
                        List<WallModal> recipes = queryDocumentSnapshots.toObjects(WallModal.class);
                        WallAdapter wallAdapter = new WallAdapter(getActivity(), recipes);

                        wallAdapter.setClickListenerWall(new WallAdapter.ClickListenerWall() {
                            @Override
                            public void itemClicked(int position) {
                                Intent wallActivity = new Intent(getActivity(), WallActivity.class);
                                wallActivity.putExtra("wall_obj", (Serializable) recipes.get(position));
                                startActivity(wallActivity);
                            }
                        });
                        mWallRecyclerView.setAdapter(wallAdapter);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The load can finish after the fragment is detached, when getActivity() returns
                // null, so the toast is shown only while the fragment is attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Could not load the list. Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    public void setUpRecyclerViewVerticle(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Divider drawing is suppressed
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


}
