/*
 * A plain bean with a getter and a setter for every field and only the implicit no-argument
 * constructor. Firestore's object mapping needs exactly this to build the object and to derive
 * property names from the accessors. Renaming an accessor therefore changes the stored field name.
 */
package com.jalrorex.healthydiet.model;

/**
 * A call request as stored in Firestore: the contact details of the user, the chosen time slot and
 * the date and time the request was made.
 */
public class CallRequestDetail {

    private String firstName;
    private String lastName;
    private String email;
    private String phoneNumber;
    /**
     * The slot is free text; nothing here checks it against a list of allowed slots.
     */
    private String timeSlot;
    /**
     * Date and time are separate strings with no format enforced, so ordering requests by them
     * depends on the format the writer uses.
     */
    private String requestDate;
    private String requestTime;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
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

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }
}
