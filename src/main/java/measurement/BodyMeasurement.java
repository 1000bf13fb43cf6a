/*
 * A measurement from the parent type, plus a nullable Date for when it was taken.
 */
package measurement;

import java.util.Date;

public class BodyMeasurement extends com.jalrorex.healthydiet.model.new_measurements.NewMeasurement {

    private Date time;

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

}
