package com.jaldalio.bg.creditswall.daily;

import com.c.a.c.a_2;
import com.jaldalio.bg.view.builder.model.ad.bean.CreditsWallAdInfo;

import java.util.List;

/**
 * getSavedAdList passes its getType() when reading the list back.
 */
class AdListType extends a_2<List<CreditsWallAdInfo>> {
}
