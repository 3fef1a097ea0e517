package com.jaldalio.bg.creditswall.daily;

import com.c.a.c.a_2;

import java.util.Map;

/**
 * getCredits reads the cache map with its getType().
 */
final class DataMapTypeA extends a_2<Map<String, String>> {
}
