/*
 * Static helpers that map slider positions onto value or pixel ranges, build random strings and
 * find a list maximum, all sharing one SecureRandom.
 */
package com.jalrorex.healthydiet.utils;

import app.chart.SliderBounds;
import app.chart.TimedValue;

import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

public class RandomUtils {

  public static final Random RANDOM = new SecureRandom();

  public static int interpolateClamped(SliderBounds s, int x) {
    int high = s.maxValue;
    int low = s.minValue;
    // The step width is integer-divided before scaling, so min 0, max 100, stepCount 11 and x 3
    // give 100/10*3+0 = 30; the result is then held within 0..max.
    int v = (high - low) / (SliderBounds.stepCount - 1) * x + low;
    if (v < 0) return 0;
    if (v > high) return high;
    return v;
  }

  public static int computeRemaining(SliderBounds s, float p) {
    int maxRemaining = s.height - s.topPadding - s.bottomPadding;
    int minRemaining = s.baseOffset;
    int r = maxRemaining - minRemaining;
    float range = r;
    // p 0 maps to the top of the range and p 1 to baseOffset: height 200, paddings 10 each,
    // baseOffset 20 and p 0.25 give 160-40+20 = 140.
    int val = (int) (range - p * range);
    if (val < 0) return minRemaining;
    if (val > r) return r + minRemaining;
    return val + minRemaining;
  }

 


  public static String randomString(int len) {
    final String symbols = "abcdefghijkmnopqrstuvwxyzABCDEFGHJKLMNOPQRSTUVWXYZ234567890!@#$";
    StringBuilder sb = new StringBuilder(len);
    for (int i = 0; i < len; i++) {
      // Each character is drawn uniformly from the symbol set, and len 0 yields an empty string.
      sb.append(symbols.charAt(RANDOM.nextInt(symbols.length())));
    }
    return sb.toString();
  }

  public static float maxValue(List<TimedValue> values) {
    // Starting at 0 means null, empty or all-negative lists yield 0.
    float max = 0f;
    if (values != null && !values.isEmpty()) {
      for (TimedValue value : values) {
        if (value.value > max) {
          max = value.value;
        }
      }
    }
    return max;
  }

 
}
