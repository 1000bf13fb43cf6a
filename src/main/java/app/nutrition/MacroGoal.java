package app.nutrition;

/**
 * Holds one macro goal card: a title and description, a fasting-card flag, the grams of carbs,
 * protein and fat needed, and the percentage of each. Grams and percentages are set separately and
 * are never derived from each other here, so callers must keep them consistent. Nothing checks
 * that the three percentages add up to 100.
 */
public class MacroGoal {
    private String title;
    private String desc;
    /**
     * False by default; read through isFastingCard() and written through setFastingCard().
     */
    private boolean isFastingCard;
    /**
     * Whole grams as given; no rounding or conversion from carbPercentage happens here.
     */
    private int totalCarbNeeded;
    private int totalProteinNeeded;
    private int totalFatNeeded;
    /**
     * Whole-number share, stored without any range check.
     */
    private int  carbPercentage;
    private int proteinPercentage;
    private int fatPercentage;

    public int getCarbPercentage() {
        return carbPercentage;
    }

    public String getDesc() {
        return desc;
    }

    public int getFatPercentage() {
        return fatPercentage;
    }

    public int getProteinPercentage() {
        return proteinPercentage;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalCarbNeeded() {
        return totalCarbNeeded;
    }

    public int getTotalFatNeeded() {
        return totalFatNeeded;
    }

    public boolean isFastingCard() {
        return isFastingCard;
    }

    public int getTotalProteinNeeded() {
        return totalProteinNeeded;
    }

    public void setCarbPercentage(int carbPercentage) {
        this.carbPercentage = carbPercentage;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFastingCard(boolean fastingCard) {
        isFastingCard = fastingCard;
    }

    public void setFatPercentage(int fatPercentage) {
        this.fatPercentage = fatPercentage;
    }

    public void setProteinPercentage(int proteinPercentage) {
        this.proteinPercentage = proteinPercentage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalCarbNeeded(int totalCarbNeeded) {
        this.totalCarbNeeded = totalCarbNeeded;
    }

    public void setTotalFatNeeded(int totalFatNeeded) {
        this.totalFatNeeded = totalFatNeeded;
    }

    public void setTotalProteinNeeded(int totalProteinNeeded) {
        this.totalProteinNeeded = totalProteinNeeded;
    }
}
