/*
 * Gson model of a barcode product lookup reply: the top object holds one product, which holds its
 * name, brands, image, serving size and a nutriments block. Each SerializedName binds a reply key
 * to a differently named field. The Java names can change freely, but the strings must match the
 * reply's keys exactly. There are getters only and no setters, so all values come from
 * deserialization.
 */
package com.jalrorex.healthydiet.model;

import com.google.gson.annotations.SerializedName;

public class ScanBarCodeResponse {

    /**
     * Gson leaves product null when the reply has no "product" key, so callers must check it
     * before reading any detail.
     */
    @SerializedName("product")
    private Product product;

    public Product getProduct() {
        return product;
    }

    /**
     * Every Product field is a String or an object, so a key missing from the reply reads as null,
     * not as an empty value.
     */
    public static class Product {
        @SerializedName("product_name")
        private String productName;
        @SerializedName("brands")
        private String brands;
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("serving_size")
        private String servingSize;
        @SerializedName("nutriments")
        private Nutriments nutriments;

        public String getProductName() {
            return productName;
        }

        public String getBrands() {
            return brands;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getServingSize() {
            return servingSize;
        }

        public Nutriments getNutriments() {
            return nutriments;
        }
    }

    /**
     * Amounts are given per serving and per 100 g side by side. Keys such as "energy-kcal_serving"
     * contain hyphens that cannot be Java identifiers, so the annotation is required. All amounts
     * are primitive doubles, so a missing key reads as 0.0 and cannot be told apart from a real
     * zero.
     */
    public static class Nutriments {
        @SerializedName("energy_unit")
        private String energyUnit;
        /**
         * Energy comes in both kcal and kJ for each basis; energyUnit is a separate text field
         * from the reply.
         */
        @SerializedName("energy-kcal_serving")
        private double energyKcalServing;
        @SerializedName("energy-kcal_100g")
        private double energyKclPer100G;
        @SerializedName("energy-kj_serving")
        private double energyKJServing;
        @SerializedName("energy-kj_100g")
        private double energyKJ100g;
        @SerializedName("carbohydrates_serving")
        private double carbohydratesServing;
        @SerializedName("carbohydrates_100g")
        private double carbPer100Gram;
        @SerializedName("proteins_serving")
        private double proteinsServing;
        @SerializedName("proteins_100g")
        private double protein100g;
        @SerializedName("fat_serving")
        private double fatServing;
        @SerializedName("fat_100g")
        private double fat100g;
        @SerializedName("saturated-fat_serving")
        private double saturatedFatServing;
        @SerializedName("saturated-fat_100g")
        private double saturatedFat100G;
        @SerializedName("sugars_serving")
        private double sugarsServing;
        @SerializedName("sugars_100g")
        private double sugar100g;
        @SerializedName("sodium_serving")
        private double sodiumServing;
        @SerializedName("sodium_100g")
        private double sodium100G;
        /**
         * Fiber has only a per-100 g key; there is no per-serving fiber field, so a serving value
         * has to be derived from the 100 g figure and the serving size.
         */
        @SerializedName("fiber_100g")
        private double fiber100g;

        public String getEnergyUnit() {
            return energyUnit;
        }

        public double getEnergyKcalServing() {
            return energyKcalServing;
        }

        public double getEnergyKclPer100G() {
            return energyKclPer100G;
        }

        public double getEnergyKJServing() {
            return energyKJServing;
        }

        public double getEnergyKJ100g() {
            return energyKJ100g;
        }

        public double getCarbohydratesServing() {
            return carbohydratesServing;
        }

        public double getCarbPer100Gram() {
            return carbPer100Gram;
        }

        public double getProteinsServing() {
            return proteinsServing;
        }

        public double getProtein100g() {
            return protein100g;
        }

        public double getFatServing() {
            return fatServing;
        }

        public double getFat100g() {
            return fat100g;
        }

        public double getSaturatedFatServing() {
            return saturatedFatServing;
        }

        public double getSaturatedFat100G() {
            return saturatedFat100G;
        }

        public double getSugarsServing() {
            return sugarsServing;
        }

        public double getSugar100g() {
            return sugar100g;
        }

        public double getSodiumServing() {
            return sodiumServing;
        }

        public double getSodium100G() {
            return sodium100G;
        }

        public double getFiber100g() {
            return fiber100g;
        }
    }
}
