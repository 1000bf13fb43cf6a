/*
 * Holds one transformation record for Firestore. Every value is a string, including age, weight
 * loss and the approval flag, and each has a getter and a setter so Firestore's object mapper can
 * read and fill it. The class is Serializable, so it can be written out whole.
 */
package com.jalrorex.healthydiet.model.firebase_transformation;

import com.google.firebase.firestore.ServerTimestamp;

import java.io.Serializable;
import java.util.Date;

public class FirebaseTransformation implements Serializable {

    private String age;
    /**
     * Approval is kept as text, not a boolean, so any check on it compares strings.
     */
    private String isApproved;
    private String summery;
    private String timePeriod;
    private String transformationUrl;
    private String userName;
    private String weightLoss;

    /**
     * Firestore fills a null ServerTimestamp field with the server's write time. This field is
     * public and also has accessors.
     */
    @ServerTimestamp
    public Date timeStamp;

    public String getAge() {
        return age;
    }

    public String getIsApproved() {
        return isApproved;
    }

    public String getSummery() {
        return summery;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public String getTransformationUrl() {
        return transformationUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getWeightLoss() {
        return weightLoss;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setIsApproved(String isApproved) {
        this.isApproved = isApproved;
    }

    public void setSummery(String summery) {
        this.summery = summery;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }

    public void setTimeStamp(Date timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTransformationUrl(String transformationUrl) {
        this.transformationUrl = transformationUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWeightLoss(String weightLoss) {
        this.weightLoss = weightLoss;
    }
}
