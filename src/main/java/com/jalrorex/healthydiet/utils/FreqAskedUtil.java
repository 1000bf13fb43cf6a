/*
 * Builds the question-and-answer text for two help screens as ordered maps from question to
 * answer. Both methods create a new LinkedHashMap on each call, so entries come back in the order
 * they are put, and a caller iterating the map sees them in that order. The paid version repeats
 * most entries with the same wording and drops two questions. It also flips the answers about
 * coach support and pausing from No to Yes.
 */
package com.jalrorex.healthydiet.utils;

import java.util.LinkedHashMap;

public class FreqAskedUtil {

    /**
     * Returns fourteen entries for the free plan. Keys are the exact question strings, including
     * their capitalisation, so a caller looking one up must use the same text.
     */
    public static LinkedHashMap<String, String> getFreqAskedQuestions(){

        LinkedHashMap<String,String> questions = new LinkedHashMap<>();
        // Long answers are joined with + into one constant string; the space at the end of each
        // piece keeps words from running together.
        questions.put("What is Personalised Meal Plan?", "A personalized meal plan is a nutrition plan " +
                "that is tailored to an individual's unique needs, goals, and preferences. " +
                "This type of meal plan takes into consideration factors such as an individual's age, gender, height, weight, " +
                "body composition, activity level, and any dietary restrictions or food allergies they may have.");
        questions.put("How Will I Get My Plan?","You will get a call from our Dietitian, " +
                "Our Dietitian will collect all of your information like age, current weight, " +
                "height , medical condition like PCOD/PCOS, Thyroid, Diabetes, BP etc. After collecting all information our Dietitian will share plan to you. ");

        questions.put("How Can I Access My Plan?","You can access your personalised meal " +
                "plan on our app. Our support team will guide you to find your plan in the app");

        questions.put("When i can start my plan?","Our Personalised meal plans will be " +
                "handmade, So you will be get your plan in 1 or 2 Days. When your plan will be ready, " +
                "our staff will inform you that you can start you plan");

        questions.put("Can I Talk to Dietitian?","Yes, you can discuss any health related query with our dietitian in the same plan");

        questions.put("Can I Request to Edit My Plan?","Yes, you can request to edit your plan, " +
                "You need to call our dietitian to edit your personalised plan");

        // This answer holds HTML line breaks and anchor tags plus newline characters, so it reads
        // as intended only where the text is rendered as HTML.
        questions.put("Do you store bank information?","No, we do not store any of your bank details, " +
                "we use RazorPay for accept payment, Razorpay is one of the most secure payment gateway for payment transactions. Your payment will be done in safe environment.\n\n<br></br>" +
                "Know more about Razorpay<a href='https://razorpay.com/'> https://razorpay.com </a><br></br><br></br>" +
                "<a href='https://razorpay.com/links/secure-payments-using-razorpay'> https://razorpay.com/links/secure-payments-using-razorpay </a>");

        questions.put("Is this recurring or subscription type payment?","No, this is not a recurring or subscription type payment, It is one time payment only.");

        questions.put("How can i stop plan?","You can stop this plan by informing to your assigned dietitian or expert.");
        // Only the free map has this entry and the plan-extension one below; the paid map has
        // neither.
        questions.put("Can i buy this plan again?","No, you can not buy this plan again. This is limited time and limited slots offer");
        questions.put("Where i can get my plan?","You can get your meal plan on app or Whatsapp");

        questions.put("How I can Extend Plan?","After 7 days you can extend same services by purchasing our plans. " +
                "You can call our experts they will let you know how can you extend this plan");
        // In the paid map this answer and the pause answer say Yes instead of No, so an edit to
        // one method does not carry over to the other.
        questions.put("Can i get Fitness Coach Support?","No, in this plan you can not get support of fitness coach");

        questions.put("Can i pause my plan?","No, in this Plan you can not pause plan but in our paid plan you can pause plan. " +
                "For Pause plan you need to inform our dietitian");

        return questions;

    }

    /**
     * Returns twelve entries for the paid plan. Shared questions are repeated as separate literals
     * rather than shared constants, so a wording change has to be made in both methods.
     */
    public static LinkedHashMap<String, String> getFreqAskedQuestionsPaid(){

        LinkedHashMap<String,String> questions = new LinkedHashMap<>();
        // Putting an existing key again would replace its answer but keep its original position,
        // because LinkedHashMap keeps insertion order for re-inserted keys.
        questions.put("What is Personalised Meal Plan?", "A personalized meal plan is a nutrition plan " +
                "that is tailored to an individual's unique needs, goals, and preferences. " +
                "This type of meal plan takes into consideration factors such as an individual's age, gender, height, weight, " +
                "body composition, activity level, and any dietary restrictions or food allergies they may have.");
        questions.put("How Will I Get My Plan?","You will get a call from our Dietitian, " +
                "Our Dietitian will collect all of your information like age, current weight, " +
                "height , medical condition like PCOD/PCOS, Thyroid, Diabetes, BP etc. After collecting all information our Dietitian will share plan to you. ");

        questions.put("How Can I Access My Plan?","You can access your personalised meal " +
                "plan on our app. Our support team will guide you to find your plan in the app");

        questions.put("When i can start my plan?","Our Personalised meal plans will be " +
                "handmade, So you will be get your plan in 1 or 2 Days. When your plan will be ready, " +
                "our staff will inform you that you can start you plan");

        questions.put("Can I Talk to Dietitian?","Yes, you can discuss any health related query with our dietitian in the same plan");

        questions.put("Can I Request to Edit My Plan?","Yes, you can request to edit your plan, " +
                "You need to call our dietitian to edit your personalised plan");

        questions.put("Do you store bank information?","No, we do not store any of your bank details, " +
                "we use RazorPay for accept payment, Razorpay is one of the most secure payment gateway for payment transactions. Your payment will be done in safe environment.\n\n<br></br>" +
                "Know more about Razorpay<a href='https://razorpay.com/'> https://razorpay.com </a><br></br><br></br>" +
                "<a href='https://razorpay.com/links/secure-payments-using-razorpay'> https://razorpay.com/links/secure-payments-using-razorpay </a>");

        questions.put("Is this recurring or subscription type payment?","No, this is not a recurring or subscription type payment, It is one time payment only.");

        questions.put("How can i stop plan?","You can stop this plan by informing to your assigned dietitian or expert.");
        // In this map this entry directly follows the stop question, whereas the free map puts the
        // buy-again question between them, so the two screens list their questions in different
        // orders.
        questions.put("Where i can get my plan?","You can get your meal plan on app or Whatsapp");

        questions.put("Can i get Fitness Coach Support?","Yes, in this plan you can get support of fitness coach");

        questions.put("Can i pause my plan?","Yes, in this Plan you can pause plan. For Pause plan you need to inform our dietitian");

        return questions;

    }
}
