/*
 * Supplies the language choices for a picker and maps a picked label back to a plain language
 * name. getLanguageListWithLabel returns each name followed by a parenthesized native-script
 * label, plus Other, and getLanguageSelected turns one of those labels back into a plain name.
 * getLanguageList returns the eight plain names without Other.
 */
package com.jalrorex.healthydiet.widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LanguageUtils {

    /**
     * Each call returns a new mutable list, so a caller can change it without affecting later
     * calls.
     */
    public static List<String> getLanguageList()
    {
        List<String> languageList=new ArrayList<>();
       languageList.add("English");
       languageList.add("Hindi");
       languageList.add("Tamil");
       languageList.add("Bengali");
       languageList.add("Telugu");
       languageList.add("Gujarati");
       languageList.add("Kannada");
       languageList.add("Malayalam");
       return languageList;
    }

    public static List<String> getLanguageListWithLabel()
    {
        List<String> languageList=new ArrayList<>();
        languageList.add("English");
        languageList.add("Hindi(हिन्दी)");
        languageList.add("Tamil(தமிழ்)");
        languageList.add("Bengali(বাংলা)");
        languageList.add("Telugu(తెలుగు)");
        languageList.add("Gujarati(ગુજરાતી)");
        languageList.add("Kannada(ಕನ್ನಡ)");
        languageList.add("Malayalam(മലയാളം)");
        languageList.add("Other");
        return languageList;
    }

    /**
     * Only the exact labels from getLanguageListWithLabel are keys, so a plain name such as
     * "Hindi" returns null, while English and Other map to themselves. The map is rebuilt on every
     * call.
     */
    public static String getLanguageSelected(String language) {
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("English","English");
        hashMap.put("Hindi(हिन्दी)","Hindi");
        hashMap.put("Tamil(தமிழ்)","Tamil");
        hashMap.put("Bengali(বাংলা)","Bengali");
        hashMap.put("Telugu(తెలుగు)","Telugu");
        hashMap.put("Gujarati(ગુજરાતી)","Gujarati");
        hashMap.put("Kannada(ಕನ್ನಡ)","Kannada");
        hashMap.put("Malayalam(മലയാളം)","Malayalam");
        hashMap.put("Other","Other");
        return hashMap.get(language);

    }
}
