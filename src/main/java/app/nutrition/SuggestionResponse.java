package app.nutrition;

import com.jalrorex.healthydiet.fatsecret.FatSecretError;

/**
 * Holds a Gson-mapped response with a FatSecretError under the JSON key error and a
 * SuggestionHolder under the key suggestions.
 */
public class SuggestionResponse {

    @com.google.gson.annotations.SerializedName("error")
    public FatSecretError error;

    @com.google.gson.annotations.SerializedName("suggestions")
    private SuggestionHolder suggestions;


    /**
     * Returns the field as Gson filled it, so it is null when the JSON had no suggestions key.
     */
    public SuggestionHolder getSuggestions() {
        return suggestions;
    }

    public FatSecretError getError() {
        return null;
    }

    public void setError(FatSecretError error) {
    }

    public void setSuggestions(SuggestionHolder suggestions) {
        this.suggestions = suggestions;
    }


}
