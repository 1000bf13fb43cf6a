package app.nutrition;

/**
 * Extends CalorieBurned with a separate int calorieBurned value, which starts at 0 and is read and
 * written through its own getter and setter.
 */
public class CalorieBurn extends com.jalrorex.healthydiet.model.CalorieBurned {

    private int calorieBurned;

    public int getCalorieBurned() {
        return calorieBurned;
    }

    public void setCalorieBurned(int calorieBurned) {
        this.calorieBurned = calorieBurned;
    }
}
