package app.nutrition;

/**
 * Holds the settings for one goal slider: name, label, goal, step size, current progress and a
 * lower bound. Every value is stored as given; nothing here keeps progress or goal within range or
 * aligned to stepSize.
 */
public class GoalSlider {
    private String name;
    private int goal;
    private String label;
    private int stepSize;
    private int progress;
    /**
     * The only field with an explicit start value; the others begin at 0 or null until set.
     */
    private int valueFrom = 0;

    public int getGoal() {
        return goal;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public int getProgress() {
        return progress;
    }

    public int getStepSize() {
        return stepSize;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStepSize(int stepSize) {
        this.stepSize = stepSize;
    }

    public int getValueFrom() {
        return valueFrom;
    }

    public void setValueFrom(int valueFrom) {
        this.valueFrom = valueFrom;
    }
}
