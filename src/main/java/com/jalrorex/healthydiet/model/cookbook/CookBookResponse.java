/*
 * Read-only Gson model of one recipe JSON object. Each field takes the value of the hyphenated key
 * named in its @SerializedName, and every getter returns that value unchanged. Several keys come
 * in pairs, a plain one and an "original-" one, such as name and original-name, so both forms are
 * exposed side by side. There are no setters, so values come only from deserialization, and any
 * key missing from the JSON leaves its field null.
 */
package com.jalrorex.healthydiet.model.cookbook;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CookBookResponse {

    /**
     * Instructions are nested two levels deep: a list of InstructionsItem, each holding its own
     * list of step strings.
     */
    @SerializedName("instructions")
    private List<InstructionsItem> instructions;

    /**
     * Images arrive in three shapes: bare strings here, and structured entries with size and units
     * in newImages and newOriginalImages.
     */
    @SerializedName("images")
    private List<String> images;

    /**
     * All time values are kept as raw strings and nothing here parses them, so callers must parse
     * them in whatever format the JSON used.
     */
    @SerializedName("total-time")
    private String totalTime;

    @SerializedName("original-prep-time")
    private String originalPrepTime;

    @SerializedName("cook-time")
    private String cookTime;

    /**
     * created and updated are also plain strings with no date parsing. Comparing them as strings
     * orders them by text, not by time.
     */
    @SerializedName("created")
    private String created;

    @SerializedName("new-images")
    private List<NewImagesItem> newImages;

    @SerializedName("original-name")
    private String originalName;

    @SerializedName("description")
    private String description;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("url")
    private String url;

    @SerializedName("original-total-time")
    private String originalTotalTime;

    @SerializedName("customer-uuid")
    private String customerUuid;

    @SerializedName("original-cook-time")
    private String originalCookTime;

    /**
     * Mirrors instructions but uses its own OriginalInstructionsItem type, which has the same
     * single "steps" list.
     */
    @SerializedName("original-instructions")
    private List<OriginalInstructionsItem> originalInstructions;

    @SerializedName("original-yield")
    private String originalYield;

    @SerializedName("prep-time")
    private String prepTime;

    @SerializedName("yield")
    private String yield;

    @SerializedName("name")
    private String name;
    /**
     * Ingredients are a flat list of strings. original-ingredients keeps the matching list from
     * the "original-" key, and nothing here checks that the two lists match in length.
     */
    @SerializedName("ingredients")
    private List<String> ingredients;
    @SerializedName("original-ingredients")
    private List<String> originalIngredients;
    @SerializedName("updated")
    private String updated;
    @SerializedName("created-by")
    private String createdBy;


    public List<InstructionsItem> getInstructions() {
        return instructions;
    }

    public List<String> getImages() {
        return images;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getOriginalPrepTime() {
        return originalPrepTime;
    }

    public String getCookTime() {
        return cookTime;
    }

    public String getCreated() {
        return created;
    }

    public List<NewImagesItem> getNewImages() {
        return newImages;
    }

    public String getDescription() {
        return description;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }

    public String getOriginalTotalTime() {
        return originalTotalTime;
    }

    public String getCustomerUuid() {
        return customerUuid;
    }

    public List<OriginalInstructionsItem> getOriginalInstructions() {
        return originalInstructions;
    }

    public String getOriginalYield() {
        return originalYield;
    }

    public String getPrepTime() {
        return prepTime;
    }

    public String getYield() {
        return yield;
    }

    public String getName() {
        return name;
    }

    public String getOriginalCookTime() {
        return originalCookTime;
    }

    public List<String> getIngredients() {
        return ingredients;
    }

    public List<String> getOriginalIngredients() {
        return originalIngredients;
    }

    public String getUpdated() {
        return updated;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Returns the field declared below it. Gson binds by annotation, not by the field's position
     * in the class.
     */
    public List<NewOriginalImagesItem> getNewOriginalImages() {
        return newOriginalImages;
    }

    @SerializedName("new-original-images")
    private List<NewOriginalImagesItem> newOriginalImages;
}
