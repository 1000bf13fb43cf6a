package app.nutrition;

/**
 * One macro of a split: its title ("Protein", "Carb", "Fat") and its share in percent.
 */
public class MacroEntry {
    private String title;
    private int progress;

    public MacroEntry() {
    }

    public MacroEntry(String title, int progress) {
        this.title = title;
        this.progress = progress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
