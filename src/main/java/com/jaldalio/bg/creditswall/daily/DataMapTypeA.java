/*
 * Gson type token for Map<String, String>, used by getPendingCredits.
 */
package com.jaldalio.bg.creditswall.daily;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class DataMapTypeA extends TypeToken<Map<String, String>> {
}
