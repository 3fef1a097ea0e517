/*
 * NodeListener that ignores every result. submitAdActions uses it, so the outcome of the sent
 * actions is never checked. It only holds the director reference.
 */
package com.jaldalio.bg.creditswall.view;

import com.jaldalio.bg.view.builder.model.ad.node.RootNode;
import com.jaldalio.bg.view.builder.net.callback.NodeHandle;
import com.jaldalio.bg.view.builder.net.callback.NodeListener;

class NoopDirectorListenerB
  implements NodeListener
{
  final CreditsWallBusinssDirector director;

  NoopDirectorListenerB(CreditsWallBusinssDirector paramCreditsWallBusinssDirector)
  {
    this.director = paramCreditsWallBusinssDirector;
  }

  @Override
  public void onResult(NodeHandle paramNodeHandle, RootNode<?> paramRootNode1, RootNode<?> paramRootNode2)
  {
  }
}
