/*
 * Pairs a text item with a caution flag, both set in the constructor and changeable later.
 */
package app.nutrition;

public class CautionItem {
    public CautionItem(String item, boolean isCautions) {
        this.item = item;
        this.isCautions = isCautions;
    }

    public String getItem() {
        return item;
    }

    public boolean isCautions() {
        return isCautions;
    }

    public void setCautions(boolean cautions) {
        this.isCautions = cautions;
    }

    public void setItem(String item) {
        this.item = item;
    }

    /**
     * Both fields are public, so code can change them without going through the setters.
     */
    public String item;
    public boolean isCautions;
}
