/*
 * Stand-in for Cloud Firestore (com.google.firebase.firestore), written for this build: the
 * in-process document store behind FirebaseFirestore. Collections live in memory, keyed by their
 * path; the store is seeded once from the class-path file firestore/seed.json.
 */
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class DocumentStore {

    static final String SEED_RESOURCE = "firestore/seed.json";

    /** collection path -> (document id -> fields), in insertion order */
    private final Map<String, LinkedHashMap<String, Map<String, Object>>> collections = new LinkedHashMap<>();
    private final Random random = new Random();

    DocumentStore() {
        loadSeed();
    }

    // ---- reads and writes ----

    synchronized Map<String, Object> read(String collectionPath, String id) {
        LinkedHashMap<String, Map<String, Object>> docs = collections.get(collectionPath);
        Map<String, Object> data = docs == null ? null : docs.get(id);
        return data == null ? null : Values.copyMap(data);
    }

    /** All documents of a collection as (id, fields) pairs, copies. */
    synchronized List<Map.Entry<String, Map<String, Object>>> readAll(String collectionPath) {
        List<Map.Entry<String, Map<String, Object>>> out = new ArrayList<>();
        LinkedHashMap<String, Map<String, Object>> docs = collections.get(collectionPath);
        if (docs != null) {
            for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) {
                out.add(new java.util.AbstractMap.SimpleImmutableEntry<>(e.getKey(), Values.copyMap(e.getValue())));
            }
        }
        return out;
    }

    synchronized void write(String collectionPath, String id, Map<String, Object> data) {
        LinkedHashMap<String, Map<String, Object>> docs = collections.get(collectionPath);
        if (docs == null) {
            docs = new LinkedHashMap<>();
            collections.put(collectionPath, docs);
        }
        docs.put(id, data);
    }

    /** Merges the given fields into an existing document; false when there is none. */
    synchronized boolean update(String collectionPath, String id, Map<String, Object> fields) {
        LinkedHashMap<String, Map<String, Object>> docs = collections.get(collectionPath);
        Map<String, Object> data = docs == null ? null : docs.get(id);
        if (data == null) {
            return false;
        }
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Values.putPath(data, e.getKey(), e.getValue());
        }
        return true;
    }

    synchronized void delete(String collectionPath, String id) {
        LinkedHashMap<String, Map<String, Object>> docs = collections.get(collectionPath);
        if (docs != null) {
            docs.remove(id);
        }
    }

    String newId() {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    // ---- seed ----

    /**
     * The seed file maps collection path -> document id -> fields. A field value written as
     * {"$timestamp": "2024-05-01T08:00:00Z"} becomes a Timestamp; {"$timestamp": "now"} is the
     * time the store was loaded. {"$date": 2} is a SeedDay: the day it is read plus 2 days.
     */
    private void loadSeed() {
        InputStream in = DocumentStore.class.getClassLoader() == null ? null
                : DocumentStore.class.getClassLoader().getResourceAsStream(SEED_RESOURCE);
        if (in == null) {
            return;
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Map<String, Map<String, Map<String, Object>>> seed = new Gson().fromJson(reader,
                    new TypeToken<LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, Object>>>>() {
                    }.getType());
            if (seed == null) {
                return;
            }
            for (Map.Entry<String, Map<String, Map<String, Object>>> col : seed.entrySet()) {
                LinkedHashMap<String, Map<String, Object>> docs = new LinkedHashMap<>();
                for (Map.Entry<String, Map<String, Object>> doc : col.getValue().entrySet()) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> fields = (Map<String, Object>) Values.normalize(seedValue(doc.getValue()));
                    docs.put(doc.getKey(), fields);
                }
                collections.put(col.getKey(), docs);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + SEED_RESOURCE, e);
        }
    }

    private static Object seedValue(Object v) {
        if (v instanceof Map) {
            Map<?, ?> m = (Map<?, ?>) v;
            if (m.size() == 1 && m.containsKey("$timestamp")) {
                String s = String.valueOf(m.get("$timestamp"));
                return "now".equals(s) ? Timestamp.now() : new Timestamp(Date.from(Instant.parse(s)));
            }
            if (m.size() == 1 && m.containsKey("$date")) {
                return new SeedDay(((Number) m.get("$date")).intValue());
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : m.entrySet()) {
                out.put(String.valueOf(e.getKey()), seedValue(e.getValue()));
            }
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) v) {
                out.add(seedValue(o));
            }
            return out;
        }
        if (v instanceof Double) {
            double d = (Double) v;
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.0e15) {
                return (long) d;
            }
        }
        return v;
    }

    /** A seed's {"$date": N}: read as the day of reading plus N days, "dd MMM yyyy" as the app writes a plan row's selecteddate. */
    static final class SeedDay {
        private final int days;

        SeedDay(int days) {
            this.days = days;
        }

        @Override
        public String toString() {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_YEAR, days);
            return new SimpleDateFormat("dd MMM yyyy").format(day.getTime());
        }
    }
}
