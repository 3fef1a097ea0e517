/*
 * Gson type token for Map<String, String>, used by removeCredit.
 */
package com.jaldalio.bg.creditswall.daily;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class DataMapTypeC extends TypeToken<Map<String, String>> {
}
