/*
 * Maps a region name to a fixed list of dish names and returns the list for one region. Each call
 * to getDishes builds a new HashMap with ten region keys and fills one ArrayList per region in
 * insertion order. It then looks up the requested key, so nothing is cached or shared between
 * calls and each caller gets its own list objects. Keys are exact, case-sensitive strings such as
 * "United States" or "India"; any other value gets null.
 */
package com.jalrorex.healthydiet.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DishesHandlerMap {

    /**
     * Returns the dish list for nation, or null when nation is null or does not exactly match one
     * of the ten keys put below. For example "italy" in lower case finds nothing, because HashMap
     * compares keys with equals and "Italy" is stored with a capital letter.
     */
    public static List<String> getDishes(String nation) {
        // The map is local to this call, so a caller can change the list it gets back without
        // affecting later calls.
        Map<String, List<String>> dishesMap = new HashMap<>();

        // United States
        List<String> unitedStates = new ArrayList<>();
        // Entries keep the order they are added in, so a caller that shows the list in iteration
        // order shows them in this order.
        unitedStates.add("Apple Pie");
        unitedStates.add("Gumbo");
        unitedStates.add("Bologna Salad Sandwich");
        unitedStates.add("Clam Chowder");
        unitedStates.add("Sweet Potato Waffles");
        unitedStates.add("Poutine");
        unitedStates.add("Poke");
        unitedStates.add("Feijoada");
        unitedStates.add("Mexican Chicken Soup");
        unitedStates.add("Grits");
        unitedStates.add("Cobb Salad");
        unitedStates.add("Tacos");
        unitedStates.add("Pancakes");
        // The key string must match what callers pass exactly, including the space and capital
        // letters; putting a second list under the same key would replace the first.
        dishesMap.put("United States", unitedStates);

        // Canada
        List<String> canada = new ArrayList<>();
        // The same dish name can appear under several regions, as Poutine does here and under
        // United States; each region gets its own list holding its own entries.
        canada.add("Poutine");
        canada.add("Salmon");
        canada.add("Easy Overnight Oats");
        canada.add("Clam Chowder");
        canada.add("Salmon Pie");
        canada.add("Fricot");
        canada.add("Donair");
        canada.add("Kale salad");
        canada.add("Root Vegetable Stew");
        canada.add("Gumbo");
        canada.add("Cobb Salad");
        canada.add("Greens and Black Rice Bowl");
        dishesMap.put("Canada", canada);

        // England
        List<String> england = new ArrayList<>();
        england.add("Chicken Kiev");
        england.add("Köttbullar");
        england.add("Sauerbraten");
        england.add("Hearty Minestrone");
        england.add("Boeuf bourguignon");
        england.add("Goulash");
        england.add("Cacio e pepe");
        england.add("Italian Bean Stew");
        england.add("Wiener schnitzel");
        england.add("Bouillabaisse");
        england.add("Fish and chips");
        england.add("Paella");
        england.add("Chicken Tetrazzini");
        england.add("Onion soup");
        dishesMap.put("England", england);

// Italy
        List<String> italy = new ArrayList<>();
        italy.add("Borlotti bean stew");
        italy.add("Cacio e pepe");
        italy.add("Eggplant Parmigiana");
        italy.add("Carbonara");
        italy.add("Mushroom strudel");
        italy.add("Bruschetta pasta");
        italy.add("Italian Bean Stew");
        italy.add("Italian-Style Stuffed Eggplant");
        italy.add("Pizza Napoletana");
        italy.add("One-Pot Tomato Basil Pasta");
        italy.add("Vegan Mushroom Bolognese");
        italy.add("Chicken Cacciatora");
        italy.add("Easy Italian Wedding Soup");
        dishesMap.put("Italy", italy);

// France
        List<String> france = new ArrayList<>();
        france.add("French Onion Soup");
        france.add("Bouillabaisse");
        france.add("Coq au Vin");
        france.add("Ratatouille");
        france.add("Boeuf bourguignon");
        france.add("Nicoise Salad");
        france.add("Mushroom Pate");
        france.add("Cauliflower-Broccoli Gratin");
        france.add("Tarragon Chicken");
        france.add("Chicken in Vinegar");
        dishesMap.put("France", france);

// Australia
        List<String> australia = new ArrayList<>();
        australia.add("Sanga Sandwich");
        australia.add("Meat Pies");
        australia.add("Chicken Salad & Roll");
        australia.add("Yoghurt and Fruit");
        australia.add("Tuna Salad");
        australia.add("Chickpea, Vegetable and Barley Soup");
        australia.add("Tofu Miso Soup");
        australia.add("Beef Ramen");
        australia.add("Chicken and corn soup");
        australia.add("Chicken Parma");
        australia.add("Australian Salads");
        australia.add("Barramundi");
        australia.add("Citrus and herb chicken");
        australia.add("chicken and vegie one-pot");
        dishesMap.put("Australia", australia);

// Africa
        List<String> africa = new ArrayList<>();
        // Africa is a key alongside the country keys and is looked up like any other string;
        // Shakshuka appears both here and under Egypt.
        africa.add("Jollof Rice");
        africa.add("Spicy Chicken");
        africa.add("Moroccan");
        africa.add("Bobotie");
        africa.add("Piri Piri CHICKEN");
        africa.add("Shakshuka");
        africa.add("Tagine");
        dishesMap.put("Africa", africa);

// Egypt
        List<String> egypt = new ArrayList<>();
        egypt.add("Shawarma");
        egypt.add("Hummus");
        egypt.add("Falafel");
        egypt.add("Tabouleh");
        egypt.add("Labneh");
        egypt.add("Shakshuka");
        dishesMap.put("Egypt", egypt);

// Indonesia
        List<String> indonesia = new ArrayList<>();
        indonesia.add("Pad thai");
        indonesia.add("Nasi goreng");
        indonesia.add("Thai vegetable stir-fry");
        indonesia.add("Tortang talong");
        indonesia.add("Ramen");
        indonesia.add("Laksa");
        indonesia.add("Pho");
        indonesia.add("Bibimbap");
        indonesia.add("Som tam");
        indonesia.add("Beef rendang");
        dishesMap.put("Indonesia", indonesia);

// India
        List<String> india = new ArrayList<>();
        india.add("Dosa");
        india.add("Poha");
        india.add("Indian Fried Rice");
        india.add("Dhokla");
        india.add("Idli");
        india.add("Paneer");
        india.add("Daal");
        india.add("Paratha");
        dishesMap.put("India", india);
        // HashMap.get returns null for a missing key rather than throwing, so callers need a null
        // check before iterating the result.
        return dishesMap.get(nation);
    }




}
