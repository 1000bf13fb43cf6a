// Replacement web server, part 1 of 2: a plain JDK HTTP server on 127.0.0.1 that stands in for the
// outside web services the app calls through ApiInterface, APIInterfaceForPost, TastyServiceAPI
// and LoginService (the base URLs come from ApiConstants, i.e. the system property
// healthydiet.api.url). It answers the paths, queries and bodies those interfaces send with the
// JSON shapes their models read, computed from the foods and recipes of stub-server-data.json
// (see StubData): food-database parser, auto-complete and nutrients, recipe search and detail,
// FatSecret-style methods on rest/server.api, Open Food Facts products, recipe steps by page
// address. Translation answers the text unchanged, subscription status answers not subscribed,
// Fitbit steps and tokens answer not authorised (401). Not the product's code.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** The app's setting (ApiConstants.BASE_URL_PROPERTY); start() points it at this server. */
    public static final String URL_PROPERTY = "healthydiet.api.url";
    /** Set once a server runs in this JVM, so every later start() (any class loader) reuses it. */
    static final String PORT_PROPERTY = "healthydiet.api.stub.port";

    private static final String NS = "http://www.edamam.com/ontologies/edamam.owl#";
    private static final int PAGE = 20;
    private static final Pattern QUANTITY = Pattern.compile("^\\s*(\\d+(?:\\.\\d+)?)\\s+(.+)$");

    private final StubData data = StubData.load();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final String base;

    private StubServer(int port) {
        base = "http://127.0.0.1:" + port + "/";
    }

    /**
     * Starts the server once per JVM on 127.0.0.1 and returns its port. It binds the port of the
     * healthydiet.api.url setting when that is a local address (the build reserves one for
     * tests), else a free port, and then sets the setting to this server. Call it before the
     * app's first web client is built.
     */
    public static synchronized int start() {
        String running = System.getProperty(PORT_PROPERTY);
        if (running != null) {
            return Integer.parseInt(running);
        }
        try {
            HttpServer server;
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), localPort()), 0);
            } catch (BindException taken) {
                System.err.println("stub server: " + System.getProperty(URL_PROPERTY) + " is taken, using a free port");
                server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            }
            int port = server.getAddress().getPort();
            StubServer stub = new StubServer(port);
            server.createContext("/", stub::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts it, so a
            // daemon starter lets the JVM end while the server still listens.
            Thread starter = new Thread(server::start, "stub-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            System.setProperty(URL_PROPERTY, stub.base);
            System.setProperty(PORT_PROPERTY, String.valueOf(port));
            return port;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    private static int localPort() {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null) {
            return 0;
        }
        URI uri = URI.create(url);
        boolean local = "127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost());
        return local && uri.getPort() > 0 ? uri.getPort() : 0;
    }

    /** Runs the server until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stub server at " + System.getProperty(URL_PROPERTY));
        new CountDownLatch(1).await();
    }

    private static class Answer {
        final int code;
        final Object body;

        Answer(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, List<String>> query = form(exchange.getRequestURI().getRawQuery());
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            answer = answer(path, query, body);
        } catch (RuntimeException e) {
            answer = new Answer(500, map("error", "server_error", "message", e.toString()));
        }
        byte[] bytes = gson.toJson(answer.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The builders read no app_id, app_key, API key or OAuth token from the query or body, so a
     * call without credentials is answered as fully as one with them. The public Edamam, FatSecret
     * and Google Translate services refuse such calls.
     */
    private Answer answer(String path, Map<String, List<String>> q, String body) {
        if (path.equals("api/food-database/v2/parser")) {
            return parser(q, true);
        } else if (path.equals("api/food-database/parser")) {
            return parser(q, false);
        } else if (path.equals("auto-complete")) {
            return new Answer(200, data.suggestions(first(q, "q"), number(q, "limit", 10)));
        } else if (path.equals("api/food-database/nutrients")) {
            return nutrients(JsonParser.parseString(body).getAsJsonObject());
        } else if (path.equals("api/recipes/v2")) {
            return recipeSearch(q, true);
        } else if (path.startsWith("api/recipes/v2/")) {
            StubData.Recipe recipe = data.recipe(path.substring(15).replaceFirst("^recipe_", ""));
            return recipe == null ? new Answer(404, map("status", "error", "message", "Recipe not found"))
                    : new Answer(200, map("recipe", recipe(recipe), "_links", map()));
        } else if (path.equals("search")) {
            return recipeSearch(q, false);
        } else if (path.endsWith("server.api")) {
            return fatSecret(q);
        } else if (path.startsWith("api/v0/product/")) {
            return product(path.substring(15).replaceFirst("\\.json$", ""));
        } else if (path.equals("recipes/rapidapi")) {
            return recipeSteps(body.trim());
        } else if (path.equals("language/translate/v2")) {
            List<Object> translations = new ArrayList<>();
            for (String text : form(body).getOrDefault("q", Collections.emptyList())) {
                translations.add(map("translatedText", text));
            }
            return new Answer(200, map("data", map("translations", translations)));
        } else if (path.startsWith("1/user/") || path.equals("oauth2/token")) {
            return new Answer(401, map("errors", list(map("errorType", "invalid_token",
                    "message", "Not authorised")), "success", false));
        } else if (path.startsWith("subscription")) {
            return new Answer(200, map("subscribed", false));
        }
        return new Answer(404, map("error", "not_found", "message", "No such path: " + path));
    }

    // ---- food database: parser (text or UPC), nutrients ----

    private Answer parser(Map<String, List<String>> q, boolean v2) {
        String upc = first(q, "upc");
        if (upc != null) {
            StubData.Food food = data.byUpc(upc);
            if (food == null) {
                return new Answer(404, map("error", "not_found", "message", "No food found for UPC " + upc));
            }
            return new Answer(200, map("text", "", "parsed", list(map("food", food(food))),
                    "hints", list(hint(food, v2))));
        }
        String text = first(q, "ingr") == null ? "" : first(q, "ingr");
        Matcher m = QUANTITY.matcher(text);
        Double quantity = m.matches() ? Double.valueOf(m.group(1)) : null;
        List<StubData.Food> found = data.search(m.matches() ? m.group(2) : text);
        List<Object> parsed = new ArrayList<>();
        if (!found.isEmpty() && (quantity != null || found.get(0).name.equalsIgnoreCase(text.trim()))) {
            StubData.Food food = found.get(0);
            parsed.add(map("food", food(food), "quantity", quantity == null ? 1.0 : quantity,
                    "measure", measures(food, v2).get(0)));
        }
        int from = number(q, "session", 0);
        List<Object> hints = new ArrayList<>();
        for (StubData.Food food : page(found, from, PAGE)) {
            hints.add(hint(food, v2));
        }
        Map<String, Object> links = map();
        if (from + PAGE < found.size()) {
            links.put("next", map("title", "Next page", "href", base + "api/food-database/v2/parser?session="
                    + (from + PAGE) + "&ingr=" + encode(text)));
        }
        return new Answer(200, map("text", text, "parsed", parsed, "hints", hints, "_links", links));
    }

    private Map<String, Object> hint(StubData.Food food, boolean v2) {
        return map("food", food(food), "measures", measures(food, v2));
    }

    private Map<String, Object> food(StubData.Food food) {
        Map<String, Object> nutrients = map();
        for (String[] n : StubData.NUTRIENTS) {
            nutrients.put(n[1], food.per100g.getOrDefault(n[0], 0.0));
        }
        return map("foodId", food.edamamId, "label", food.name, "knownAs", food.name.toLowerCase(Locale.ROOT),
                "brand", food.brand, "category", food.category, "categoryLabel", "food", "nutrients", nutrients);
    }

    /**
     * The food's own measures, then the weight measures every food has. The v2 parser sizes a unit
     * as [{qualifiers: [{uri, label}], weight}], the first parser as [[{uri, label}]].
     */
    private List<Map<String, Object>> measures(StubData.Food food, boolean v2) {
        List<Map<String, Object>> measures = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (StubData.Serving s : food.servings) {
            Map<String, Object> measure = map("uri", measureUri(s.label), "label", s.label, "weight", s.grams);
            if (s.qualified != null) {
                List<Object> qualified = new ArrayList<>();
                for (Map.Entry<String, Double> e : s.qualified.entrySet()) {
                    Object qualifier = map("uri", NS + "Qualifier_" + e.getKey(), "label", e.getKey());
                    qualified.add(v2 ? map("qualifiers", list(qualifier), "weight", e.getValue()) : list(qualifier));
                }
                measure.put("qualified", qualified);
            }
            measures.add(measure);
            labels.add(s.label);
        }
        for (String label : new String[]{"Gram", "Ounce", "Pound", "Kilogram"}) {
            if (!labels.contains(label)) {
                measures.add(map("uri", measureUri(label), "label", label, "weight", StubData.COMMON_MEASURES.get(label)));
            }
        }
        return measures;
    }

    private static String measureUri(String label) {
        return NS + "Measure_" + (label.equals("Whole") ? "unit" : label.toLowerCase(Locale.ROOT));
    }

    /**
     * Nutrients of the asked quantities: body {yield, ingredients: [{quantity, measureURI, foodId,
     * qualifiers}]}; each quantity is turned into grams by the food's measure (or a common one).
     */
    private Answer nutrients(JsonObject request) {
        Map<String, Double> total = StubData.zeros();
        double weight = 0;
        List<Object> ingredients = new ArrayList<>();
        String uri = null;
        for (JsonElement element : request.getAsJsonArray("ingredients")) {
            JsonObject item = element.getAsJsonObject();
            String foodId = string(item, "foodId", "food_id");
            String measure = string(item, "measureURI", "measureUri", "measure_uri", "measure");
            JsonArray qualifiers = item.has("qualifiers") && item.get("qualifiers").isJsonArray()
                    ? item.getAsJsonArray("qualifiers") : new JsonArray();
            String qualifier = qualifiers.size() > 0 ? qualifiers.get(0).getAsString() : null;
            double quantity = item.has("quantity") ? item.get("quantity").getAsDouble() : 1;
            StubData.Food food = foodId == null ? null : data.byId(foodId);
            if (food == null) {
                return new Answer(404, map("error", "not_found", "message", "Unknown food " + foodId));
            }
            double grams = StubData.grams(food, measure, qualifier);
            if (grams < 0) {
                return new Answer(422, map("error", "bad_request", "message", "Unknown measure " + measure));
            }
            grams *= quantity;
            weight += grams;
            for (Map.Entry<String, Double> e : StubData.nutrients(food, grams).entrySet()) {
                total.put(e.getKey(), total.get(e.getKey()) + e.getValue());
            }
            uri = uri == null ? NS + food.edamamId : uri;
            ingredients.add(map("parsed", list(map("quantity", quantity,
                    "measure", StubData.measureLabel(measure).toLowerCase(Locale.ROOT),
                    "foodMatch", food.name.toLowerCase(Locale.ROOT), "food", food.name.toLowerCase(Locale.ROOT),
                    "foodId", food.edamamId, "weight", StubData.round(grams), "retainedWeight", StubData.round(grams),
                    "measureURI", measure, "status", "OK"))));
        }
        List<String> dietLabels = new ArrayList<>();
        for (String label : StubData.dietLabels(total, 1)) {
            dietLabels.add(label.toUpperCase(Locale.ROOT).replace('-', '_'));
        }
        return new Answer(200, map("uri", uri, "yield", request.has("yield") ? request.get("yield").getAsInt() : 1,
                "calories", Math.round(total.get("kcal")), "totalWeight", StubData.round(weight),
                "dietLabels", dietLabels, "healthLabels", list(), "cautions", list(),
                "totalNutrients", nutrientMap(total), "totalDaily", dailyMap(total), "ingredients", ingredients));
    }

    private static Map<String, Object> nutrientMap(Map<String, Double> values) {
        Map<String, Object> out = map();
        for (String[] n : StubData.NUTRIENTS) {
            out.put(n[1], map("label", n[2], "quantity", StubData.round(values.get(n[0])), "unit", n[3]));
        }
        return out;
    }

    private static Map<String, Object> dailyMap(Map<String, Double> values) {
        Map<String, Object> out = map();
        for (String[] n : StubData.NUTRIENTS) {
            double daily = Double.parseDouble(n[5]);
            if (daily > 0) {
                out.put(n[1], map("label", n[2], "quantity", StubData.round(100 * values.get(n[0]) / daily), "unit", "%"));
            }
        }
        return out;
    }

    // ---- recipes ----

    /**
     * Recipes whose label or ingredient foods match q, with every diet and health label asked
     * for, one of the asked cuisine, meal and dish types, and calories a serving, total time and
     * ingredient count in the asked ranges ("MIN-MAX", "MIN+", "MAX").
     */
    private Answer recipeSearch(Map<String, List<String>> q, boolean v2) {
        List<StubData.Recipe> found = new ArrayList<>();
        for (StubData.Recipe r : data.recipes) {
            Map<String, Double> n = data.nutrients(r);
            StringBuilder text = new StringBuilder(r.label);
            for (StubData.Ingredient i : r.ingredients) {
                text.append(' ').append(data.byId(String.valueOf(i.food)).name);
            }
            if ((first(q, "q") == null || StubData.matches(first(q, "q"), text.toString()))
                    && hasAll(StubData.dietLabels(n, r.yield), q.get("diet"))
                    && hasAll(r.healthLabels, q.get("health"))
                    && hasAny(r.cuisineType, q.get("cuisineType"))
                    && hasAny(r.mealType, q.get("mealType"))
                    && hasAny(r.dishType, q.get("dishType"))
                    && inRange(first(q, "calories"), n.get("kcal") / r.yield)
                    && inRange(first(q, "time"), r.totalTime)
                    && inRange(first(q, "ingr"), r.ingredients.size())) {
                found.add(r);
            }
        }
        List<Object> hits = new ArrayList<>();
        if (v2) {
            int from = number(q, "_cont", 0);
            for (StubData.Recipe r : page(found, from, PAGE)) {
                hits.add(map("recipe", recipe(r), "_links", map("self", map("title", "Self",
                        "href", base + "api/recipes/v2/" + r.id + "?type=public"))));
            }
            Map<String, Object> links = map();
            if (from + PAGE < found.size()) {
                StringBuilder next = new StringBuilder(base + "api/recipes/v2?_cont=" + (from + PAGE));
                for (Map.Entry<String, List<String>> e : q.entrySet()) {
                    for (String value : e.getKey().equals("_cont") ? Collections.<String>emptyList() : e.getValue()) {
                        next.append('&').append(encode(e.getKey())).append('=').append(encode(value));
                    }
                }
                links.put("next", map("title", "Next page", "href", next.toString()));
            }
            return new Answer(200, map("q", first(q, "q"), "from", from + 1, "to", from + hits.size(),
                    "count", found.size(), "_links", links, "hits", hits));
        }
        int from = number(q, "from", 0);
        int to = number(q, "to", 10);
        for (StubData.Recipe r : page(found, from, to - from)) {
            hits.add(map("recipe", recipe(r), "bookmarked", false, "bought", false));
        }
        return new Answer(200, map("q", first(q, "q"), "from", from, "to", to, "more", to < found.size(),
                "count", found.size(), "hits", hits));
    }

    private Map<String, Object> recipe(StubData.Recipe r) {
        Map<String, Double> n = data.nutrients(r);
        List<Object> ingredients = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        double weight = 0;
        for (StubData.Ingredient i : r.ingredients) {
            StubData.Food food = data.byId(String.valueOf(i.food));
            ingredients.add(map("text", i.text, "quantity", i.quantity, "measure", i.measure,
                    "food", food.name.toLowerCase(Locale.ROOT), "weight", i.grams, "foodCategory", food.category,
                    "foodId", food.edamamId));
            lines.add(i.text);
            weight += i.grams;
        }
        return map("uri", NS + "recipe_" + r.id, "label", r.label, "image", base + "recipe-images/" + r.id + ".jpg", "source", "Stub Kitchen",
                "url", base + "recipe-pages/" + r.id, "yield", (double) r.yield,
                "dietLabels", StubData.dietLabels(n, r.yield), "healthLabels", r.healthLabels, "cautions", list(),
                "ingredientLines", lines, "ingredients", ingredients, "calories", StubData.round(n.get("kcal")),
                "totalWeight", StubData.round(weight), "totalTime", (double) r.totalTime,
                "cuisineType", r.cuisineType, "mealType", r.mealType, "dishType", r.dishType,
                "totalNutrients", nutrientMap(n), "totalDaily", dailyMap(n), "steps", r.steps);
    }

    /** Steps of the recipe whose page address is sent as the body; [] for any other address. */
    private Answer recipeSteps(String pageUrl) {
        List<Object> found = new ArrayList<>();
        for (StubData.Recipe r : data.recipes) {
            if (pageUrl.endsWith("recipe-pages/" + r.id)) {
                List<String> lines = new ArrayList<>();
                for (StubData.Ingredient i : r.ingredients) {
                    lines.add(i.text);
                }
                Object steps = list(map("steps", r.steps));
                found.add(map("name", r.label, "original-name", r.label, "url", pageUrl,
                        "yield", String.valueOf(r.yield), "original-yield", String.valueOf(r.yield),
                        "total-time", "PT" + r.totalTime + "M", "original-total-time", "PT" + r.totalTime + "M",
                        "ingredients", lines, "original-ingredients", lines,
                        "instructions", steps, "original-instructions", steps, "images", list()));
            }
        }
        return new Answer(200, found);
    }

    private static boolean hasAll(List<String> labels, List<String> wanted) {
        for (String w : wanted == null ? Collections.<String>emptyList() : wanted) {
            if (!contains(labels, w)) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasAny(List<String> labels, List<String> wanted) {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        for (String w : wanted) {
            if (contains(labels, w)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(List<String> labels, String wanted) {
        if (wanted.trim().isEmpty()) {
            return true; // an empty value ("cuisineType=") asks for nothing in particular, as an empty range does
        }
        for (String label : labels) {
            if (squash(label).equals(squash(wanted))) {
                return true;
            }
        }
        return false;
    }

    private static String squash(String s) {
        return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
    }

    private static boolean inRange(String range, double value) {
        if (range == null || range.trim().isEmpty()) {
            return true;
        }
        String r = range.trim();
        if (r.endsWith("+")) {
            return value >= Double.parseDouble(r.substring(0, r.length() - 1));
        } else if (r.contains("-")) {
            String[] minMax = r.split("-");
            return value >= Double.parseDouble(minMax[0]) && value <= Double.parseDouble(minMax[1]);
        }
        return value <= Double.parseDouble(r);
    }

    // ---- FatSecret-style methods ----

    private Answer fatSecret(Map<String, List<String>> q) {
        String method = first(q, "method") == null ? "" : first(q, "method");
        if (method.equals("foods.search")) {
            List<StubData.Food> found = data.search(first(q, "search_expression"));
            int max = Math.min(number(q, "max_results", 20), 50);
            int pageNumber = number(q, "page_number", 0);
            List<Object> items = new ArrayList<>();
            for (StubData.Food food : page(found, pageNumber * max, max)) {
                Map<String, Object> item = fatSecretFood(food, false);
                Map<String, Object> s = serving(food, food.servings.get(0), 0);
                item.put("food_description", "Per " + s.get("serving_description") + " - Calories: "
                        + s.get("calories") + "kcal | Fat: " + s.get("fat") + "g | Carbs: "
                        + s.get("carbohydrate") + "g | Protein: " + s.get("protein") + "g");
                items.add(item);
            }
            return new Answer(200, map("foods", map("food", items.isEmpty() ? null : items,
                    "max_results", String.valueOf(max), "page_number", String.valueOf(pageNumber),
                    "total_results", String.valueOf(found.size()))));
        } else if (method.startsWith("foods.search.v")) {
            List<StubData.Food> found = data.search(first(q, "search_expression"));
            int max = Math.min(number(q, "max_results", 20), 50);
            int pageNumber = number(q, "page_number", 0);
            List<Object> items = new ArrayList<>();
            for (StubData.Food food : page(found, pageNumber * max, max)) {
                items.add(fatSecretFood(food, true));
            }
            return new Answer(200, map("foods_search", map("max_results", String.valueOf(max),
                    "page_number", String.valueOf(pageNumber), "total_results", String.valueOf(found.size()),
                    "results", map("food", items))));
        } else if (method.startsWith("foods.autocomplete")) {
            int max = Math.min(number(q, "max_results", 4), 10);
            return new Answer(200, map("suggestions", map("suggestion", data.suggestions(first(q, "expression"), max))));
        } else if (method.startsWith("food.get")) {
            StubData.Food food = data.byId(String.valueOf(first(q, "food_id")));
            return new Answer(200, food == null
                    ? map("error", map("code", 106, "message", "Invalid ID: food_id '" + first(q, "food_id") + "' does not exist"))
                    : map("food", fatSecretFood(food, true)));
        } else if (method.startsWith("food.find_id_for_barcode")) {
            StubData.Food food = data.byUpc(first(q, "barcode"));
            return new Answer(200, map("food_id", map("value", food == null ? "0" : String.valueOf(food.id))));
        }
        return new Answer(200, map("error", map("code", 5, "message", "Invalid method: " + method)));
    }

    private Map<String, Object> fatSecretFood(StubData.Food food, boolean withServings) {
        Map<String, Object> item = map("food_id", String.valueOf(food.id), "food_name", food.name,
                "food_type", food.brand == null ? "Generic" : "Brand", "brand_name", food.brand);
        if (withServings) {
            List<Object> servings = new ArrayList<>();
            for (int i = 0; i < food.servings.size(); i++) {
                servings.add(serving(food, food.servings.get(i), i));
            }
            StubData.Serving grams = new StubData.Serving();
            grams.description = "100 g";
            grams.grams = 100;
            servings.add(serving(food, grams, food.servings.size()));
            item.put("servings", map("serving", servings));
        }
        return item;
    }

    /** One serving with its nutrients computed from the food's values per 100 g; all strings. */
    private static Map<String, Object> serving(StubData.Food food, StubData.Serving s, int index) {
        Matcher m = Pattern.compile("^(\\d+(?:[./]\\d+)?)\\s+(.+)$").matcher(s.description);
        double units = 1;
        String measurement = s.description;
        if (m.matches()) {
            String[] fraction = m.group(1).split("/");
            units = fraction.length == 2 ? Double.parseDouble(fraction[0]) / Double.parseDouble(fraction[1])
                    : Double.parseDouble(fraction[0]);
            measurement = m.group(2);
        }
        Map<String, Object> serving = map("serving_id", String.valueOf(food.id * 100 + index),
                "serving_description", s.description, "metric_serving_amount", String.format(Locale.ROOT, "%.3f", s.grams),
                "metric_serving_unit", "g", "number_of_units", String.format(Locale.ROOT, "%.3f", units),
                "measurement_description", measurement);
        for (Map.Entry<String, Double> e : StubData.nutrients(food, s.grams).entrySet()) {
            for (String[] n : StubData.NUTRIENTS) {
                if (n[0].equals(e.getKey())) {
                    serving.put(n[4], n[0].equals("kcal") ? String.valueOf(Math.round(e.getValue())) : number(e.getValue()));
                }
            }
        }
        return serving;
    }

    // ---- Open Food Facts-style product ----

    private Answer product(String code) {
        StubData.Food food = data.byUpc(code);
        if (food == null) {
            return new Answer(404, map("code", code, "status", 0, "status_verbose", "product not found"));
        }
        StubData.Serving serving = food.servings.get(0);
        Map<String, Double> per100 = StubData.nutrients(food, 100);
        Map<String, Double> perServing = StubData.nutrients(food, serving.grams);
        Map<String, Object> nutriments = map("energy_unit", "kcal");
        String[][] keys = {{"energy-kcal", "kcal", "1"}, {"energy-kj", "kcal", "4.184"},
                {"carbohydrates", "carbs", "1"}, {"fat", "fat", "1"}, {"proteins", "protein", "1"},
                {"saturated-fat", "saturated_fat", "1"}, {"sugars", "sugar", "1"}, {"fiber", "fiber", "1"},
                {"sodium", "sodium", "0.001"}};
        for (String[] k : keys) {
            double factor = Double.parseDouble(k[2]);
            nutriments.put(k[0] + "_100g", StubData.round(per100.get(k[1]) * factor));
            nutriments.put(k[0] + "_serving", StubData.round(perServing.get(k[1]) * factor));
        }
        return new Answer(200, map("code", code, "status", 1, "status_verbose", "product found",
                "product", map("code", food.upc, "product_name", food.name, "brands", food.brand,
                        "serving_size", number(serving.grams) + " g",
                        "serving_quantity", serving.grams, "nutriments", nutriments)));
    }

    // ---- helpers ----

    /** Pairs of a query string or form body; a name may repeat ("health=a&health=b"). */
    private static Map<String, List<String>> form(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                out.computeIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), k -> new ArrayList<>())
                        .add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String first(Map<String, List<String>> q, String name) {
        List<String> values = q.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static int number(Map<String, List<String>> q, String name, int fallback) {
        try {
            return Integer.parseInt(first(q, name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** "95", "0.31": at most two decimals, no trailing zeros. */
    private static String number(double value) {
        String s = String.format(Locale.ROOT, "%.2f", value);
        return s.replaceFirst("\\.?0+$", "");
    }

    private static String string(JsonObject item, String... names) {
        for (String name : names) {
            if (item.has(name) && !item.get(name).isJsonNull()) {
                return item.get(name).getAsString();
            }
        }
        return null;
    }

    private static <T> List<T> page(List<T> all, int from, int size) {
        return from >= all.size() || size <= 0 ? new ArrayList<>()
                : new ArrayList<>(all.subList(Math.max(from, 0), Math.min(all.size(), from + size)));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static List<Object> list(Object... items) {
        List<Object> list = new ArrayList<>();
        Collections.addAll(list, items);
        return list;
    }
}
