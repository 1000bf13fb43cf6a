package app.nutrition;

/**
 * Holds the values shown on one progress card: title, tag, percentage, calorie, goal and color.
 * Each is set on its own, and percentage is not derived from calorie and goal here.
 */
public class ProgressCard {

    private String title;
    private int percentage;
    private String tag;
    private int calorie;
    private int goal;
    /**
     * Plain int as given; nothing here checks or converts it.
     */
    private int color;

    public int getCalorie() {
        return calorie;
    }

    public int getColor() {
        return color;
    }

    public int getGoal() {
        return goal;
    }

    public int getPercentage() {
        return percentage;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
