package app.nutrition;

import api.ApiError;

/**
 * suggestions is private and read through getSuggestions(). error is a public field.
 */
public class SuggestionResponse {

    @com.google.gson.annotations.SerializedName("error")
    public ApiError error;

    @com.google.gson.annotations.SerializedName("suggestions")
    private SuggestionHolder suggestions;


    public SuggestionHolder getSuggestions() {
        return suggestions;
    }

    public ApiError getError() {
        return null;
    }

    public void setError(ApiError error) {
    }

    public void setSuggestions(SuggestionHolder suggestions) {
        this.suggestions = suggestions;
    }


}
