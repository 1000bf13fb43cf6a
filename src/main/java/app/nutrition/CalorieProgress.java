package app.nutrition;

/**
 * Holds one titled calorie progress entry: a goal, the calories consumed, and a progress
 * percentage. Each value is set on its own, and nothing here derives the percentage from goal and
 * consumed.
 */
public class CalorieProgress {
    private String title;
    private int goal;
    private int consumedCalories;
    /**
     * Stored as given; callers must keep it consistent with goal and consumedCalories, since no
     * range is enforced here.
     */
    private int progressPercentage;

    public int getConsumedCalories() {
        return consumedCalories;
    }

    public int getGoal() {
        return goal;
    }

    public int getProgressPercentage() {
        return progressPercentage;
    }

    public String getTitle() {
        return title;
    }

    public void setConsumedCalories(int consumedCalories) {
        this.consumedCalories = consumedCalories;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setProgressPercentage(int progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
