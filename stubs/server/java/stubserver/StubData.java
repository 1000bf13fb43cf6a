// Replacement web server, part 2 of 2: the foods and recipes it serves, read from the data file
// stub-server-data.json, and the work done on them (name matching, UPC look-up, nutrients for a
// quantity of a measure, recipe nutrients and diet labels). Not the product's code; see StubServer.
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class StubData {

    /**
     * key in the data file, food-database code, label, unit, FatSecret name, daily value.
     */
    static final String[][] NUTRIENTS = {
            {"kcal", "ENERC_KCAL", "Energy", "kcal", "calories", "2000"},
            {"fat", "FAT", "Fat", "g", "fat", "65"},
            {"saturated_fat", "FASAT", "Saturated", "g", "saturated_fat", "20"},
            {"trans_fat", "FATRN", "Trans", "g", "trans_fat", "0"},
            {"mono_fat", "FAMS", "Monounsaturated", "g", "monounsaturated_fat", "0"},
            {"poly_fat", "FAPU", "Polyunsaturated", "g", "polyunsaturated_fat", "0"},
            {"carbs", "CHOCDF", "Carbs", "g", "carbohydrate", "300"},
            {"fiber", "FIBTG", "Fiber", "g", "fiber", "25"},
            {"sugar", "SUGAR", "Sugars", "g", "sugar", "0"},
            {"protein", "PROCNT", "Protein", "g", "protein", "50"},
            {"cholesterol", "CHOLE", "Cholesterol", "mg", "cholesterol", "300"},
            {"sodium", "NA", "Sodium", "mg", "sodium", "2400"},
            {"calcium", "CA", "Calcium", "mg", "calcium", "1000"},
            {"potassium", "K", "Potassium", "mg", "potassium", "3500"},
            {"iron", "FE", "Iron", "mg", "iron", "18"},
            {"vitamin_a", "VITA_RAE", "Vitamin A", "µg", "vitamin_a", "900"},
            {"vitamin_c", "VITC", "Vitamin C", "mg", "vitamin_c", "90"},
    };

    /**
     * Grams of the measures every food has, used when a food does not list the measure itself.
     */
    static final Map<String, Double> COMMON_MEASURES = new LinkedHashMap<>();

    static {
        COMMON_MEASURES.put("Gram", 1.0);
        COMMON_MEASURES.put("Ounce", 28.3495);
        COMMON_MEASURES.put("Pound", 453.592);
        COMMON_MEASURES.put("Kilogram", 1000.0);
        COMMON_MEASURES.put("Teaspoon", 5.0);
        COMMON_MEASURES.put("Tablespoon", 15.0);
        COMMON_MEASURES.put("Cup", 240.0);
        COMMON_MEASURES.put("Milliliter", 1.0);
        COMMON_MEASURES.put("Liter", 1000.0);
    }

    static class Food {
        long id;
        String edamamId;
        String name;
        String brand;
        String upc;
        String category;
        Map<String, Double> per100g;
        List<Serving> servings;
    }

    static class Serving {
        String label;
        String description;
        double grams;
        Map<String, Double> qualified;
    }

    static class Recipe {
        String id;
        String label;
        int yield;
        int totalTime;
        List<String> cuisineType;
        List<String> mealType;
        List<String> dishType;
        List<String> healthLabels;
        List<Ingredient> ingredients;
        List<String> steps;
    }

    static class Ingredient {
        long food;
        double quantity;
        String measure;
        double grams;
        String text;
    }

    List<Food> foods;
    List<Recipe> recipes;

    static StubData load() {
        try (Reader reader = new InputStreamReader(
                StubData.class.getResourceAsStream("/stub-server-data.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, StubData.class);
        } catch (Exception e) {
            throw new IllegalStateException("stub-server-data.json is not on the class path", e);
        }
    }

    /**
     * Foods whose name or brand has, for every word of the query, a word starting with it. "apple"
     * finds "Apple" and "Apple Juice", not "Pineapple".
     */
    List<Food> search(String query) {
        List<Food> found = new ArrayList<>();
        for (Food food : foods) {
            if (matches(query, food.name + " " + (food.brand == null ? "" : food.brand))) {
                found.add(food);
            }
        }
        return found;
    }

    static boolean matches(String query, String text) {
        List<String> words = words(text);
        for (String q : words(query)) {
            boolean hit = false;
            for (String w : words) {
                if (w.startsWith(q)) {
                    hit = true;
                    break;
                }
            }
            if (!hit) {
                return false;
            }
        }
        return true;
    }

    static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String w : (text == null ? "" : text).toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!w.isEmpty()) {
                words.add(w);
            }
        }
        return words;
    }

    /**
     * Names for auto-complete: foods whose name matches the typed text, in data order.
     */
    List<String> suggestions(String typed, int limit) {
        List<String> names = new ArrayList<>();
        for (Food food : search(typed)) {
            String name = food.name.toLowerCase(Locale.ROOT);
            if (!names.contains(name) && names.size() < limit) {
                names.add(name);
            }
        }
        return names;
    }

    /**
     * The food with this barcode; UPC-A and EAN-13 forms of one code (leading zeros) are the same.
     */
    Food byUpc(String code) {
        String wanted = stripZeros(code);
        for (Food food : foods) {
            if (food.upc != null && !wanted.isEmpty() && stripZeros(food.upc).equals(wanted)) {
                return food;
            }
        }
        return null;
    }

    private static String stripZeros(String code) {
        return code == null ? "" : code.trim().replaceFirst("^0+", "");
    }

    Food byId(String id) {
        for (Food food : foods) {
            if (String.valueOf(food.id).equals(id) || food.edamamId.equals(id)) {
                return food;
            }
        }
        return null;
    }

    Recipe recipe(String id) {
        for (Recipe recipe : recipes) {
            if (recipe.id.equals(id)) {
                return recipe;
            }
        }
        return null;
    }

    /**
     * Grams of one of this measure (its label, e.g. "Cup", or a measure URI ending in
     * "#Measure_cup"), sized by a qualifier ("large") when the food has one; -1 when unknown.
     */
    static double grams(Food food, String measure, String qualifier) {
        String label = measureLabel(measure);
        for (Serving serving : food.servings) {
            if (serving.label.equalsIgnoreCase(label)) {
                if (qualifier != null && serving.qualified != null) {
                    for (Map.Entry<String, Double> q : serving.qualified.entrySet()) {
                        if (q.getKey().equalsIgnoreCase(qualifierLabel(qualifier))) {
                            return q.getValue();
                        }
                    }
                }
                return serving.grams;
            }
        }
        for (Map.Entry<String, Double> common : COMMON_MEASURES.entrySet()) {
            if (common.getKey().equalsIgnoreCase(label)) {
                return common.getValue();
            }
        }
        return -1;
    }

    /**
     * "http://...#Measure_unit" -> "Whole", "http://...#Measure_cup" -> "cup", "Cup" -> "Cup".
     */
    static String measureLabel(String measure) {
        if (measure == null) {
            return "";
        }
        String label = measure.contains("#Measure_") ? measure.substring(measure.indexOf("#Measure_") + 9) : measure;
        return label.equalsIgnoreCase("unit") ? "Whole" : label;
    }

    static String qualifierLabel(String qualifier) {
        return qualifier.contains("#Qualifier_") ? qualifier.substring(qualifier.indexOf("#Qualifier_") + 11) : qualifier;
    }

    /**
     * Nutrients of this many grams of the food, by data-file key.
     */
    static Map<String, Double> nutrients(Food food, double grams) {
        Map<String, Double> out = new LinkedHashMap<>();
        for (String[] n : NUTRIENTS) {
            Double per100 = food.per100g.get(n[0]);
            out.put(n[0], per100 == null ? 0.0 : per100 * grams / 100.0);
        }
        return out;
    }

    static Map<String, Double> zeros() {
        Map<String, Double> zeros = new LinkedHashMap<>();
        for (String[] n : NUTRIENTS) {
            zeros.put(n[0], 0.0);
        }
        return zeros;
    }

    /**
     * Summed nutrients of a recipe's ingredients, by data-file key.
     */
    Map<String, Double> nutrients(Recipe recipe) {
        Map<String, Double> total = zeros();
        for (Ingredient ingredient : recipe.ingredients) {
            Food food = byId(String.valueOf(ingredient.food));
            for (Map.Entry<String, Double> e : nutrients(food, ingredient.grams).entrySet()) {
                total.put(e.getKey(), total.get(e.getKey()) + e.getValue());
            }
        }
        return total;
    }

    /**
     * Diet labels from the energy shares of protein, fat and carbs (4, 9 and 4 kcal a gram), and
     * fiber and sodium per serving.
     */
    static List<String> dietLabels(Map<String, Double> n, int servings) {
        List<String> labels = new ArrayList<>();
        double protein = n.get("protein") * 4, fat = n.get("fat") * 9, carbs = n.get("carbs") * 4;
        double energy = protein + fat + carbs;
        if (energy > 0) {
            if (protein / energy >= 0.12 && protein / energy <= 0.28 && fat / energy >= 0.2 && fat / energy <= 0.4
                    && carbs / energy >= 0.4 && carbs / energy <= 0.65) {
                labels.add("Balanced");
            }
            if (protein / energy > 0.5) {
                labels.add("High-Protein");
            }
            if (carbs / energy < 0.2) {
                labels.add("Low-Carb");
            }
            if (fat / energy < 0.15) {
                labels.add("Low-Fat");
            }
        }
        if (n.get("fiber") / servings > 5) {
            labels.add("High-Fiber");
        }
        if (n.get("sodium") / servings < 140) {
            labels.add("Low-Sodium");
        }
        return labels;
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
