/*
 * Gson type token for Map<String, String>, used by saveCredit.
 */
package com.jaldalio.bg.creditswall.daily;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class DataMapTypeB extends TypeToken<Map<String, String>> {
}
