/*
 * A plain bean for the user's contact details plus a preferred language and a time slot, with a
 * getter and a setter for each of its six fields and no logic.
 */
package com.jalrorex.healthydiet.model;

public class ContactDetail {

    private String firstName;
    private String lastName;
    private String email;
    private String phoneNumber;
    /**
     * Unlike CallRequestDetail, it carries a language and has no request date or time.
     */
    private String language;
    private String timeSlot;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }
}
