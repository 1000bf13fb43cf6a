/*
 * Binds Meal objects from a list held by reference to rows inflated from the shared meal_item
 * layout, hiding that layout's placeholder, delete and edit views. The click listener is read when
 * a row is tapped, not when it is bound, so a listener set after binding still receives taps from
 * rows already shown.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.utils.CalUtils;

import java.util.List;

/**
 * Lists the user's own recipes: each row shows the name, one serving and its calories, and a tap
 * reports the row's position.
 */
public class MyRecipesAdapter extends RecyclerView.Adapter<MyRecipesAdapter.RecipeViewHolder> {

    public interface OnRecipeClickListener {
        void onRecipeClick(int position);
    }

    private final Context context;
    /**
     * The list is stored as passed, not copied, so a caller that changes it must notify the
     * adapter; getItemCount and binding read it directly.
     */
    private final List<Meal> recipes;
    private OnRecipeClickListener listener;

    public MyRecipesAdapter(Context context, List<Meal> recipes) {
        this.context = context;
        this.recipes = recipes;
    }

    public void setOnRecipeClickListener(OnRecipeClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecipeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecipeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.meal_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecipeViewHolder holder, int position) {
        Meal recipe = recipes.get(position);
        holder.name.setText(recipe.getMealName());
        holder.measure.setText("1 Serving");
        // The int cast drops the calorie's fraction before conversion, so 149.9 is shown as 149 in
        // the user's unit.
        holder.calories.setText(CalUtils.getConvertedCalorie(context, (int) recipe.getCalorie()) + " " + CalUtils.getCalUnit(context));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is looked up at tap time because the bound position can go stale
                // after items move; it is NO_POSITION (-1) while the row is being removed.
                listener.onRecipeClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return recipes.size();
    }

    static class RecipeViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView calories;
        final TextView measure;

        RecipeViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_name);
            calories = itemView.findViewById(R.id.calorie);
            measure = itemView.findViewById(R.id.measure);
            // Hidden once per holder; binding never makes these views visible again.
            itemView.findViewById(R.id.food_place_holder).setVisibility(View.GONE);
            itemView.findViewById(R.id.delete).setVisibility(View.GONE);
            itemView.findViewById(R.id.edit_meal).setVisibility(View.GONE);
        }
    }
}
