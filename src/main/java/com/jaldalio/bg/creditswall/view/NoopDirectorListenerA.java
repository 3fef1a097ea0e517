/*
 * NodeListener that discards every result. The director passes it to reportAd requests, so nothing
 * runs when a report completes. The director reference is only held.
 */
package com.jaldalio.bg.creditswall.view;

import com.jaldalio.bg.view.builder.model.ad.node.RootNode;
import com.jaldalio.bg.view.builder.net.callback.NodeHandle;
import com.jaldalio.bg.view.builder.net.callback.NodeListener;

class NoopDirectorListenerA
  implements NodeListener
{
  final CreditsWallBusinssDirector director;

  NoopDirectorListenerA(CreditsWallBusinssDirector paramCreditsWallBusinssDirector)
  {
    this.director = paramCreditsWallBusinssDirector;
  }

  @Override
  public void onResult(NodeHandle paramNodeHandle, RootNode<?> paramRootNode1, RootNode<?> paramRootNode2)
  {
  }
}
