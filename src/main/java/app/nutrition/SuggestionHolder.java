/*
 * Gson fills the suggestion list from the JSON key suggestion, and no setter exists.
 */
package app.nutrition;

import java.util.List;

public class SuggestionHolder {
    @com.google.gson.annotations.SerializedName("suggestion")
    private List<String> suggestion;

    public List<String> getSuggestion() {
        return suggestion;
    }
}
