/*
 * Supplies a fixed table of nutrient explanations, keyed by nutrient name without spaces, such as
 * "VitaminC" or "UnsaturatedFat". Each value packs two texts joined by one "##": first what the
 * nutrient is, then why it matters. Splitting any value on "##" gives exactly two parts. The text
 * is written as English literals rather than read from string resources, so it does not change
 * with the device language.
 */
package com.jalrorex.healthydiet.utils;

import java.util.HashMap;

public class MicroNutrientMapUtils {

    /**
     * Builds a new HashMap on every call, so changes a caller makes to the returned map do not
     * carry over to later calls.
     */
    public static HashMap<String , String> getNutrientMap() {
        HashMap<String , String> map = new HashMap<>();
        // Adjacent literals are joined with no separator. The "##" marker therefore sits directly
        // after the last word of the first text, with no period or space before it.
        map.put("UnsaturatedFat","Unsaturated fats, which are liquid at room temperature, are considered beneficial fats " +
                "because they can improve blood cholesterol levels, ease inflammation, stabilize heart rhythms, and play a number of other beneficial roles" +
                "##Unsaturated fats can help boost good cholesterol and lower bad cholesterol in your blood, which can lower your risk of heart disease or stroke");
        map.put("Calcium","Calcium is a mineral most often associated with healthy bones and teeth, " +
                "although it also plays an important role in blood clotting, helping muscles to contract, and regulating normal heart rhythms and nerve functions." +
                "##Your body needs calcium to build and maintain strong bones. Your heart, muscles and nerves also need calcium to function properly");

        // The Fiber and Sugar second parts start with a space after "##", so a reader that needs
        // clean text should trim each part after splitting.
        map.put("Fiber","Fiber is a type of carbohydrate that the body can't digest. Though most " +
                "carbohydrates are broken down into sugar molecules called glucose, fiber cannot be broken down into sugar molecules," +
                " and instead it passes through the body undigested. " +
                "## Fiber helps to improve constipation. They helps to lower down the cholesterol levels and control blood sugar level along with weight loss. Thus fiber aids in achieving healthy weight which will help us to live longer.");

        // Key lookups are case-sensitive and space-sensitive, so "sodium" or "Vitamin C" returns
        // null.
        map.put("Sodium","Sodium is an electrolyte, and it helps regulate the amount of water that's in and around your cells." +
                "##SODIUM Helps to maintain a balance of body fluids and keep muscles and nerves running smoothly. Balances icons, prevents loss of water, prevent cramps and removes excess CO2.");

        map.put("Iron","Iron is a major component of hemoglobin, a type of protein in red blood cells that carries oxygen from " +
                "your lungs to all parts of the body. Without enough iron, there aren't enough red blood cells to transport oxygen, which " +
                "leads to fatigue." +
                "##Iron is a mineral that the body needs for growth and development. It helps to improve energy levels, " +
                "enhanced athletic performance, healthy pregnancy, improves cognitive function, promotes peaceful sleep, boosts the immune system");

        map.put("VitaminC","Vitamin C, or ascorbic acid, is a water-soluble vitamin. This means " +
                "that it dissolves in water and is delivered to the body's tissues but is not well stored, so it must be taken daily through food or supplements" +
                "##Vitamin C is a water soluble vitamins which helps to protect cells and keeping them healthy, maintain healthy skin, " +
                "blood vessels, bones and cartilage and helps with wound healing.");

        map.put("VitaminA","Vitamin A, also known as retinol, has several important functions. " +
                "These include: helping your body's natural defence against illness and infection (the immune system) work properly" +
                "##VITAMIN A Also known as retinols helps our body’s natural defence against illness and infection. Helps vision" +
                " in dim light");

        map.put("Sugar","Sugars are a type of simple carbohydrate. They have a sweet taste. Sugars" +
                " can be found naturally in fruits, vegetables, milk, and milk products. They are also added to many foods and drinks during preparation or processing" +
                "## Cutting added sugars can help to keep your blood glucose levels within healthy parameters and makes it easier to control weight, both of which " +
                "lower your diabetes risk");

        map.put("Cholesterol","Our bodies need some cholesterol to function normally and can make all the cholesterol it needs." +
                " Cholesterol in the body is used to make hormones and vitamin D. It also plays a role in digestion." +
                "##The benefits of lowering your cholesterol include decreasing your chance of plaque formation in your arteries. Plaque in your arteries can lead to strokes, heart attacks, and peripheral artery disease.");

        // The "Buy" key carries a general overview of micronutrients rather than one nutrient's
        // text, in the same two-part "##" format.
        map.put("Buy","Micronutrients are vitamins and minerals needed by the body in very small amounts. However, " +
                "their impact on a body's health are critical, and deficiency in any of them can cause severe and even life-threatening conditions" +
                "##Micronutrients are one of the major groups of nutrients your body needs. They include vitamins and minerals. " +
                "Vitamins are necessary for energy production, immune function, blood clotting and other functions. " +
                "Meanwhile, minerals play an important role in growth, bone health, fluid balance and several other processes");
        // The map holds ten keys, and any other name returns null from get.
        return map;
    }

}
