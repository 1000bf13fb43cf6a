package app.nutrition;

/**
 * A goal the user can switch on in the goals snapshot: a nutrient goal (title only) or a meal
 * goal (title and the meal's tag). Lists of them are stored as JSON under "goals_list" and
 * "custom_meal_goals_list".
 */
public class DietGoal {
    private String title;
    private String tag;
    private boolean enabled;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
