package app.nutrition;

/**
 * One nutrient goal row of the goals snapshot: the amount eaten and its percentage of the goal.
 */
public class GoalProgress {
    private String title;
    private int value;
    private int progressPercentage;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getProgressPercentage() {
        return progressPercentage;
    }

    public void setProgressPercentage(int progressPercentage) {
        this.progressPercentage = progressPercentage;
    }
}
