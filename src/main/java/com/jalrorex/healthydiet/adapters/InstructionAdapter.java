/*
 * Lists instruction strings in a RecyclerView, inflating one add_instruction_adapter row per
 * string.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

public class InstructionAdapter extends RecyclerView.Adapter {


    public List<String> instructions;



    public InstructionAdapter(List<String> i){
        // Keeps the caller's list, not a copy, so its size is the row count and later changes show
        // after a notify call.
        this.instructions = i;

    }


    @Override
    public int getItemCount() {
        return instructions.size();
    }

    public class InstructionViewHolder extends RecyclerView.ViewHolder {

        public InstructionViewHolder(View v) {
            super(v);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // gives the row its layout params.
        View v = LayoutInflater.from(p.getContext()).inflate(R.layout.add_instruction_adapter, p, false);
        return new InstructionViewHolder(v);



    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        InstructionViewHolder holder1 = (InstructionViewHolder) holder;




    }




}
