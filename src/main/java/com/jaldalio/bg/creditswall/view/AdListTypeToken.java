/*
 * Subclassing Gson's TypeToken keeps List<CreditsWallAdInfo> as a runtime Type, which the director
 * returns from getListType; the director reference is only stored.
 */
package com.jaldalio.bg.creditswall.view;

import com.jaldalio.bg.view.builder.model.ad.bean.CreditsWallAdInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AdListTypeToken extends TypeToken<List<CreditsWallAdInfo>>
{
  final CreditsWallBusinssDirector director;

  AdListTypeToken(CreditsWallBusinssDirector paramCreditsWallBusinssDirector)
  {
    this.director = paramCreditsWallBusinssDirector;
  }
}
