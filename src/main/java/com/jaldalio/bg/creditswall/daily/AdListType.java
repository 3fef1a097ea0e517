/*
 * Gson type token that carries List<CreditsWallAdInfo> for reading the saved ad list back.
 */
package com.jaldalio.bg.creditswall.daily;

import com.google.gson.reflect.TypeToken;
import com.jaldalio.bg.view.builder.model.ad.bean.CreditsWallAdInfo;

import java.util.List;

class AdListType extends TypeToken<List<CreditsWallAdInfo>> {
}
