package com.jaldalio.bg.creditswall.daily;

import com.c.a.c.a_2;

import java.util.Map;

/**
 * saveCredit reads the existing map with its getType().
 */
final class DataMapTypeB extends a_2<Map<String, String>> {
}
