package com.jaldalio.bg.view.builder;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameters of an ad search: the asking app, the ad type, the page and, when given,
 * the package and a keyword.
 */
public class AdSearchParams {

    public static Map<String, String> build(Context context, Integer adType, int page, String packageName, String keyword) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("app", context.getPackageName());
        params.put("adType", String.valueOf(adType));
        params.put("page", String.valueOf(page));
        if (packageName != null)
            params.put("packageName", packageName);
        if (keyword != null)
            params.put("keyword", keyword);
        return params;
    }
}
