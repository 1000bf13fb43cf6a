/*
 * Holds four values describing one entry: an image id, a location-and-name line, weight-loss text
 * and a description. The fields are public and also have getters and setters, so both routes read
 * and write the same state.
 */
package com.jalrorex.healthydiet.utils;

public class TransData {
    public int imageId;
    public String locationAndName;
    public String weightLossInfo;
    public String desc;

    /**
     * Stores each argument as given, with no checks, so null strings pass through.
     */
    public TransData(int imageId, String locationAndName, String weightLossInfo, String desc) {
        this.imageId = imageId;
        this.locationAndName = locationAndName;
        this.weightLossInfo = weightLossInfo;
        this.desc = desc;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getLocationAndName() {
        return locationAndName;
    }

    public void setLocationAndName(String locationAndName) {
        this.locationAndName = locationAndName;
    }

    public String getWeightLossInfo() {
        return weightLossInfo;
    }

    public void setWeightLossInfo(String weightLossInfo) {
        this.weightLossInfo = weightLossInfo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
