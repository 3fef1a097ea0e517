package com.jaldalio.bg.creditswall.daily;

import com.c.a.c.a_2;

import java.util.Map;

/**
 * removeCredit reads the map with its getType().
 */
final class DataMapTypeC extends a_2<Map<String, String>> {
}
