/*
 * Shows nutrient names in a horizontal list, each with its value from a map keyed by that name.
 * Rows follow the order of stringList, not of the map, and every name in the list needs an entry
 * in the map because its value is read without a null check. Values are rounded to at most two
 * decimals with the device's decimal symbols and given a unit picked by name: grams for
 * macronutrients, sugar and fiber, milligrams for cholesterol and minerals, micrograms for
 * vitamins A, C and D.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import app.nutrition.NutrientEntry;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class NutrientItemAdapterHorizontal extends RecyclerView.Adapter<NutrientItemAdapterHorizontal.SimpleViewHolder> {

    public List<String> stringList;
    private final DecimalFormat mDecimalFormat;

    private Context mContext;

    /**
     * Only read here; every lookup goes through a name taken from stringList.
     */
    private LinkedHashMap<String, NutrientEntry> mMap;





    public NutrientItemAdapterHorizontal(Context context, List<String>strings, LinkedHashMap<String, NutrientEntry>map){


        this.stringList=strings;
        this.mMap=map;

        // "#.##" drops trailing zeros and rounds to two places, e.g. 2.0 prints "2" and 12.3456
        // prints "12.35".
        mDecimalFormat = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.getDefault()));
        this.mContext=context;



    }


    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.nutrient_item_horizontal,parent,false);

        return new SimpleViewHolder(view);


    }


    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {



        holder.mHeading.setText(stringList.get(position));

        NutrientEntry item = mMap.get(stringList.get(position));


        // unit suffix depends on the nutrient name
        if(stringList.get(position).equals("Protein")||stringList.get(position).equals("Carb")||stringList.get(position).equals("Fat")|| stringList.get(position).equals("FatSaturated") ||stringList.get(position).equals("Saturated Fat")||stringList.get(position).equals("MonoSaturated Fat") ||stringList.get(position).equals("Sugar")||stringList.get(position).equals("Fiber")||
                stringList.get(position).equals("Trans Fat") ||stringList.get(position).equals("Polyunsaturated Fat") || stringList.get(position).equals("Monounsaturated Fat")

        ){
            // Name matching is exact and case-sensitive, so "protein" would fall through to the
            // unitless branch.
            holder.mItem.setText(mDecimalFormat.format(mMap.get(stringList.get(position)).getNutrientValue())+" g");

        }
        else if(stringList.get(position).equals("Cholesterol") ||stringList.get(position).equals("Sodium")||stringList.get(position).equals("Calcium")|| stringList.get(position).equals("Iron") ||stringList.get(position).equals("Potassium")) {
            holder.mItem.setText(mDecimalFormat.format(mMap.get(stringList.get(position)).getNutrientValue())+" mg");

        }
        else if(stringList.get(position).equals("Vitamin A")||stringList.get(position).equals("Vitamin C")||stringList.get(position).equals("Vitamin D")){
            holder.mItem.setText(mDecimalFormat.format(mMap.get(stringList.get(position)).getNutrientValue())+" mcg");
        }

        else {
            // Names outside the three lists show the raw value through String.valueOf, unrounded
            // and without a unit.
            holder.mItem.setText(String.valueOf(item.getNutrientValue()));

        }



    }






    @Override
    public int getItemCount() {
        return stringList.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {

        public TextView mItem,mHeading;


        public SimpleViewHolder(View v){
            super(v);

            mItem=(TextView)v.findViewById(R.id.value);
            mHeading=(TextView)v.findViewById(R.id.heading);

        }

    }


}
