package app.chart;

/**
 * A preset macro split in percent of the day's calories; the three add up to 100.
 */
public class MacrosPreset {
    public final int carbPercent;
    public final int proteinPercent;
    public final int fatPercent;

    public MacrosPreset(int carbPercent, int proteinPercent, int fatPercent) {
        this.carbPercent = carbPercent;
        this.proteinPercent = proteinPercent;
        this.fatPercent = fatPercent;
    }
}
