/*
 * Shows one row of the add_instruction_adapter layout per entry in a string list. onBindViewHolder
 * sets nothing, so rows carry no data from the list; only the list's size matters.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

public class AddInstructionAdapter extends RecyclerView.Adapter<AddInstructionAdapter.InstructionViewHolder> {

    /**
     * Public and shared by reference. A caller that adds to this list and then notifies the
     * adapter gets one more blank row.
     */
    public List<String> mCount;

    public AddInstructionAdapter(List<String> integerList){
        this.mCount=integerList;
    }

    @Override
    public InstructionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View wv= LayoutInflater.from(parent.getContext()).inflate(R.layout.add_instruction_adapter,parent,false);
        InstructionViewHolder wholeViewHolder=new InstructionViewHolder(wv);
        return wholeViewHolder;
    }

    @Override
    public int getItemCount() {
        return mCount.size();
    }

    @Override
    public void onBindViewHolder(InstructionViewHolder holder, int position) {
    }


    class InstructionViewHolder extends RecyclerView.ViewHolder {
        public InstructionViewHolder(View itemView) {
            super(itemView);


        }
    }
}
