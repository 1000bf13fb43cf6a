/*
 * Supplies a fixed set of user reviews as a map from reviewer display name to review text. The map
 * is built anew on each call, so a caller may change its copy without affecting others. A
 * LinkedHashMap keeps entries in the order they are put, so any list shown from it follows the
 * order written here.
 */
package com.jalrorex.healthydiet.utils;

import java.util.LinkedHashMap;

public class ReviewHashMap {
    /**
     * Returns eleven entries with distinct keys. Putting a key that is already present would
     * replace its text but keep its original position, so the entry count would drop by one.
     */
    public static LinkedHashMap<String, String> getReviewHashMap() {
        // Each call allocates a new map and new entries; nothing is cached between calls, so
        // repeated calls return equal but separate maps.
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<String, String>();
        // Review texts are stored exactly as given, including mixed-language wording and original
        // spelling, with no trimming or translation applied.
        hashMap.put("Tarin Vosk", "Very helpful app h mene iski help se apna weight lose or inches loss kiya hai jisme meri dietitian Mira Lonvel bhut help ki h unhone mujhe bhut healthy diet plan diya fully home based food item ke sath thanku mam mera aaj weight 60 kg ho gaya h mene July main start kiya tha tab mera 67kg tha itni achi deit or simple deit se mene apna 7 kg loss kiya or sath hi inches losse kiya h ye mere liye bhut help ful Raha h thankku Mira Lonvel mam");
        // Some texts contain escapes written as UTF-16 surrogate pairs. Each pair shows as one
        // symbol but counts as two chars in length() and in substring indexes.
        hashMap.put("Oren Pallick", "Wonderful app. Just pay little some money and see the changes in your weight. Without any fake advertising and fake product . Only home base diet .give them 100/\uD83D\uDCAF");
        hashMap.put("Lysa Dremont", "This aap is really applicable for lossing weight or maintaining proper diet... U can trust the diet plan given by the dietician... The people guiding for diet are very polite n also seems to be experienced ... This aap is really good.. through the diet given ive lost about 3 kg in one n half month... Thankyou ...\uD83D\uDE4C\uD83C\uDFFB");
        hashMap.put("Corin Hask", "Worth spending money...u r assigned with a dietitian and fitness coach who follow up your routine and make your schedule as per your requirements\uD83D\uDCAF\uD83D\uDCAF");
        hashMap.put("Dalo Fenwick", "It's a great app to loose weight .Iam very thankful to the dietician and fitness coach by them I loose 4 kg in 1 month only . I will love to suggest this app those people who wants to loose weight. Happy to use this\uD83D\uDE0D");
        hashMap.put("Neria Quill", "Overall experience is excellent. Nice communication by Tessa and effective guidence by dietician Mira is result oriented");
        hashMap.put("Bram Tolvey", "User friendly perfect for to measure calories, I am using your diet plan from last one week and I am getting good results after taking this diet plan earlier I was feels bloating after eating, but now that issue has disappeared, all credit goes to Mira Lonvel, thank you so much Mira for making me feel better.");
        hashMap.put("Keon Ashby", "I find that this app really makes it easy to get in a healthy routine on the go. The user-friendly interface is incredibly helpful and easy to understand, and I love that I can easily track what calories I've eaten throughout the day. It's been a much easier alternative to my old habit of logging everything online");
        hashMap.put("Wintel's Nook", "I have used this app to stay on a diet and try and lose weight, it has been really helpful. The food list is easy to navigate and I like that the calorie goal is included. It's also easy to track my steps with this app. It's a good app for anyone looking for a diet or someone who just wants healthy eating tips");
        hashMap.put("Sela Marrow", "I've been using this app for a few months now, and I've dropped 8.4 pounds and am on a 6-pound weight loss streak. My struggles with weight loss were always a struggle and frustrating because I didn't know what made sense or what would be the best plan of action");
        hashMap.put("DR. T.J. Pellam", "I've been using Calorie Counter & Diet Plans app for a long time and it has actually helped me lose weight. It's easy to use, there are lots of great features, you can see your progress, and the help is always just a few taps away");
        return hashMap;
    }
}
