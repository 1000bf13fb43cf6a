package com.jalrorex.healthydiet.model.user_journey;

import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;

/**
 * One step of a user's way through the personalised plan, written to "user_journey_db": the
 * event, its day ("dd MMM yyyy") and the user's mobile number. Firestore fills timeStamp with the
 * server's write time when it is null on write.
 */
public class UserJourneyData {
    private String event;
    private String date;
    private String mobile;
    @ServerTimestamp
    public Date timeStamp;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
