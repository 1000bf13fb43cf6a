/*
 * Holds a note text and a tag string; both stay null until their setters are called.
 */
package app.nutrition;

public class NoteInfo {
    public String getNotes() {
        return notes;
    }

    public String getTag() {
        return tag;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    private String notes;
    private String tag;
}
