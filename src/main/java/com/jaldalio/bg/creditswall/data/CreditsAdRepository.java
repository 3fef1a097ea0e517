package com.jaldalio.bg.creditswall.data;

import com.jaldalio.bg.view.builder.director.BusinessDirector;
import com.jaldalio.bg.view.builder.model.ad.bean.CreditsWallAdInfo;
import com.jaldalio.bg.view.builder.model.ad.node.RootNode;
import com.jaldalio.bg.view.builder.net.NodeDispatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the wall ads the server sent, by package name, so an installed package can be matched
 * with the ad that offered it.
 */
public class CreditsAdRepository implements NodeDispatcher.NodeHandler {

    private final Map<String, CreditsWallAdInfo> ads = new HashMap<String, CreditsWallAdInfo>();

    @Override
    public void onNode(String key, RootNode<?> request, RootNode<?> response) {
        if (response == null || response.getBody() == null || response.getBody().getItems() == null)
            return;
        for (Object item : response.getBody().getItems())
            if (item instanceof CreditsWallAdInfo && ((CreditsWallAdInfo) item).getPackageName() != null)
                ads.put(((CreditsWallAdInfo) item).getPackageName(), (CreditsWallAdInfo) item);
    }

    /** The ad offering packageName among those the director's server sent, or null. */
    public static CreditsWallAdInfo findAd(BusinessDirector<?> director, String packageName) {
        CreditsAdRepository repository = director.getDispatcher() == null ? null : director.getDispatcher().find(CreditsAdRepository.class);
        return repository == null ? null : repository.ads.get(packageName);
    }
}
