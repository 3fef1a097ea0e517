/*
 * Subclassing Gson's TypeToken keeps RootNode<CreditsWallAdInfo> as a runtime type for the
 * director's getNodeTypeToken; the director reference is only stored.
 */
package com.jaldalio.bg.creditswall.view;

import com.jaldalio.bg.view.builder.model.ad.bean.CreditsWallAdInfo;
import com.jaldalio.bg.view.builder.model.ad.node.RootNode;
import com.google.gson.reflect.TypeToken;

class AdNodeTypeToken extends TypeToken<RootNode<CreditsWallAdInfo>>
{
  final CreditsWallBusinssDirector director;

  AdNodeTypeToken(CreditsWallBusinssDirector paramCreditsWallBusinssDirector)
  {
    this.director = paramCreditsWallBusinssDirector;
  }
}
