/*
 * Bundles a list of key strings with an insertion-ordered map from keys to NutrientEntry objects.
 */
package app.nutrition;

import java.util.LinkedHashMap;
import java.util.List;

public class NutrientMap {
    public List<String> getMapKeys() {
        return mapKeys;
    }

    public LinkedHashMap<String, NutrientEntry> getmMap() {
        return mMap;
    }

    public void setMapKeys(List<String> mapKeys) {
        this.mapKeys = mapKeys;
    }

    public void setmMap(LinkedHashMap<String, NutrientEntry> mMap) {
        this.mMap = mMap;
    }

    private List<String> mapKeys;
    /**
     * The list and the map are set independently, so nothing here keeps their keys in step.
     */
    private LinkedHashMap<String, NutrientEntry> mMap;
}
