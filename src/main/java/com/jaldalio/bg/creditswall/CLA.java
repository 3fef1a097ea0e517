package com.jaldalio.bg.creditswall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaldalio.bg.creditswall.daily.CreditsStorage;
import com.jaldalio.bg.creditswall.daily.DailyCreditChecker;
import com.jaldalio.bg.creditswall.loader.AdLoader;
import com.jaldalio.bg.creditswall.model.Credits;
import com.jaldalio.bg.creditswall.view.CreditsDialog;
import com.jaldalio.bg.creditswall.view.CreditsWall;
import com.jaldalio.bg.view.builder.common.util.DisplayUtil;
import com.jaldalio.bg.view.builder.config.StorageKeys;
import com.jaldalio.bg.view.builder.model.ad.bean.CreditsWallAdInfo;
import com.jaldalio.bg.view.builder.text.EncodedStrings;
import com.jaldalio.bg.view.builder.view.ContentViewBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The credits wall. Tabs 1 and 2 list the ad server's ads of that type page by page through
 * AdLoader; tab 3 lists the saved installs with their tips. A tap opens the ad's details.
 */
public class CLA extends BaseWallActivity {

    int adType = 1;
    int page = 1;
    boolean loading;
    private final WallAdapter adapter = new WallAdapter();

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onAdsMessage(msg);
        }
    };

    private final BroadcastReceiver creditsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showCredits();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        creditsList = new ArrayList<CreditsWallAdInfo>();
        listView.setAdapter(adapter);
        showCredits();
        IntentFilter filter = new IntentFilter(StorageKeys.ACTION_CREDITS_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(creditsReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(creditsReceiver, filter);
        AdLoader.getInstance(getApplicationContext()).setHandler(handler);
        selectTab(1);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(creditsReceiver);
        AdLoader.getInstance(getApplicationContext()).setHandler(null);
        // a fresh loader next time: a page still on its way would keep its tab's loading flag set
        AdLoader.getInstance(getApplicationContext()).clear();
        super.onDestroy();
    }

    /** What the ad pays, in the wall's unit: round(exchange rate × credits), as CreditsCache.grantCredit pays it. */
    static String reward(Context context, CreditsWallAdInfo ad) {
        return Math.round(CreditsWall.getInstance().getExchangeRate(context) * ad.getCredits()) + CreditsWall.getInstance().getWallUnit(context);
    }

    /**
     * Balance and unit in the header; both the count and its arrow hide when the host set the
     * credits visibility to INVISIBLE.
     */
    void showCredits() {
        Credits credits = CreditsWall.getInstance().getCredits(this);
        countText.setText(credits.getNum() + credits.getUnit());
        int visibility = CreditsWall.getInstance().getCreditsVisibility() == View.INVISIBLE ? View.INVISIBLE : View.VISIBLE;
        countText.setVisibility(visibility);
        arrowView.setVisibility(visibility);
    }

    /**
     * Moves the indicator to the tab and lists its ads from the first page again: types 1 and 2
     * from the server, type 3 the saved installs at once.
     */
    void selectTab(int type) {
        adType = type;
        page = 1;
        tabIndicatorOne.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        tabIndicatorTwo.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
        tabIndicatorThree.setVisibility(type == 3 ? View.VISIBLE : View.INVISIBLE);
        AdLoader loader = AdLoader.getInstance(getApplicationContext());
        if (type == 3) {
            loading = false;
            listView.setCanLoadMore(false);
            showAds(loader.getAdsByType(3, false));
        } else {
            loading = true;
            creditsList.clear();
            adapter.notifyDataSetChanged();
            listView.setCanLoadMore(true);
            loader.requestAds(page, type, false);
        }
    }

    private void showAds(List<CreditsWallAdInfo> ads) {
        creditsList = new ArrayList<CreditsWallAdInfo>(ads);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(creditsList.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(creditsList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * AdLoader's answers: 110 the first page (obj), 112 a further page (obj, the new ads), 113 no
     * further page, 111/114/211 nothing to show. arg1 is the type's total: load-more stays on
     * while fewer are listed.
     */
    @SuppressWarnings("unchecked")
    void onAdsMessage(Message msg) {
        loading = false;
        switch (msg.what) {
            case 110:
                showAds((List<CreditsWallAdInfo>) msg.obj);
                listView.setCanLoadMore(creditsList.size() < msg.arg1);
                break;
            case 112:
                creditsList.addAll((List<CreditsWallAdInfo>) msg.obj);
                adapter.notifyDataSetChanged();
                listView.setCanLoadMore(creditsList.size() < msg.arg1);
                break;
            case 113:
                listView.setCanLoadMore(false);
                break;
            case 111:
            case 114:
            case 211:
                showAds(new ArrayList<CreditsWallAdInfo>());
                break;
        }
    }

    @Override
    public void onLoadMore() {
        if (adType == 3 || loading)
            return;
        loading = true;
        page++;
        AdLoader.getInstance(getApplicationContext()).requestAds(page, adType, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 0x102:
                finish();
                break;
            case 0x103:
                selectTab(1);
                break;
            case 0x104:
                selectTab(2);
                break;
            case 0x105:
                selectTab(3);
                break;
            case ContentViewBuilder.RETRY_ID:
                selectTab(adType);
                break;
        }
    }

    /**
     * Opens the ad's details, except an install ad once today's cap of rewarded installs is
     * reached: then the dialog tells the cap.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CreditsWallAdInfo ad = creditsList.get(position);
        if (ad.getCtaType() == 2 && DailyCreditChecker.isDailyLimitReached(this)) {
            new CreditsDialog(this).show(10010, CreditsStorage.getInstance(this).getMostDownload(), null);
            return;
        }
        startActivity(new Intent(this, CDA.class).putExtra(EncodedStrings.EXTRA_AD, new Gson().toJson(ad)));
    }

    /**
     * One row: name and tip (or the ad's text) on the left, reward and action text on the right.
     */
    private class WallAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return creditsList == null ? 0 : creditsList.size();
        }

        @Override
        public Object getItem(int position) {
            return creditsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(CLA.this);
                int pad = DisplayUtil.dip2px(CLA.this, 10);
                row.setPadding(pad, pad, pad, pad);
                row.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout texts = new LinearLayout(CLA.this);
                texts.setOrientation(LinearLayout.VERTICAL);
                texts.addView(rowText(16f, Color.rgb(93, 79, 61)));
                texts.addView(rowText(12f, Color.rgb(128, 115, 103)));
                row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                TextView reward = rowText(14f, Color.rgb(129, 171, 45));
                reward.setGravity(Gravity.RIGHT);
                row.addView(reward);
            }
            CreditsWallAdInfo ad = creditsList.get(position);
            LinearLayout texts = (LinearLayout) row.getChildAt(0);
            ((TextView) texts.getChildAt(0)).setText(ad.getName());
            ((TextView) texts.getChildAt(1)).setText(ad.getTipText() != null ? ad.getTipText() : ad.getText());
            String reward = "+" + reward(CLA.this, ad);
            ((TextView) row.getChildAt(1)).setText(ad.getActionText() != null ? reward + "\n" + ad.getActionText() : reward);
            return row;
        }

        private TextView rowText(float size, int color) {
            TextView text = new TextView(CLA.this);
            text.setTextSize(size);
            text.setTextColor(color);
            return text;
        }
    }
}
