/*
 * Shows one wall ad parsed from the intent's JSON, fills the inherited views and loads up to three
 * images on their own threads. The parsed ad is kept in a field that the click handler, the
 * download and the stored-path key all read. For an install ad (cta type 2), a click reuses a
 * stored, still-present file or downloads one. After a download the path is stored, the download
 * counted and the installer started on the main thread.
 */
package com.jaldalio.bg.creditswall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.jaldalio.bg.creditswall.daily.CreditsStorage;
import com.jaldalio.bg.creditswall.view.CreditsWallBusinssDirector;
import com.jaldalio.bg.view.builder.config.StorageKeys;
import com.jaldalio.bg.view.builder.model.ad.bean.CreditsWallAdInfo;
import com.jaldalio.bg.view.builder.text.EncodedStrings;
import com.jaldalio.bg.view.builder.util.LogUtils;
import com.jaldalio.bg.view.builder.util.PrefsProvider;
import com.jaldalio.bg.view.builder.view.ContentViewBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Details of one wall ad, handed over as Gson JSON under EncodedStrings.EXTRA_AD. The action
 * button reports the click; for an install ad it downloads the app's file (or takes the one
 * already downloaded) and hands it to the package installer.
 */
public class CDA extends BaseWallDetailsActivity {

    /**
     * Set once in onCreate; every later method reads it, so nothing may use it before onCreate has
     * parsed the extra.
     */
    private CreditsWallAdInfo ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views filled below are only touched after this call.
        buildLayout();
        ad = new Gson().fromJson(getIntent().getStringExtra(EncodedStrings.EXTRA_AD), CreditsWallAdInfo.class);
        titleView.setText(ad.getName());
        primaryText.setText(ad.getName());
        secondaryText.setText(ad.getText());
        bodyText.setText(ad.getDescription());
        // The reward is round(rate × credits) plus the unit, e.g. rate 0.5 and 30 credits gives 15
        // and the unit.
        amountText.setText(EncodedStrings.REWARD_TEXT + CLA.reward(this, ad));
        // With no action text, cta type 2 gets the install label and any other type the open
        // label.
        actionButton.setText(ad.getActionText() != null ? ad.getActionText()
                : ad.getCtaType() == 2 ? EncodedStrings.INSTALL_TEXT : EncodedStrings.OPEN_TEXT);
        loadImage(ad.getIconUrl(), thumbnailView);
        loadImage(ad.getLeftImageUrl(), leftImage);
        loadImage(ad.getRightImageUrl(), rightImage);
    }

    /**
     * A null or empty URL is skipped. The fetch and decode run off the main thread, and an
     * IOException is only logged, leaving the view as it was.
     */
    private void loadImage(final String url, final ImageView view) {
        if (TextUtils.isEmpty(url))
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // Views may only be changed on the main thread. decodeStream yields null for
                    // data it cannot decode, which clears the image.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    LogUtils.log("CDA", "image " + url + ": " + e);
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Only the view with id 306 reports the ad. An ad whose cta type is not 2 is only reported
        // here.
        if (v.getId() == 279) {
            finish();
        } else if (v.getId() == 306) {
            CreditsWallBusinssDirector.getInstance().reportAd(ad);
            if (ad.getCtaType() == 2) {
                String path = PrefsProvider.getInstance().getString(this, StorageKeys.DOWNLOADS_PREFS, downloadKey());
                // A stored path is reused only while its file still exists; otherwise the file is
                // fetched again.
                if (!TextUtils.isEmpty(path) && new File(path).exists())
                    install(path);
                else
                    download();
            }
        } else if (v.getId() == ContentViewBuilder.RETRY_ID) {
            // Hides the failure view that download shows, before retrying.
            contentView.setVisibility(View.GONE);
            download();
        }
    }

    /** The name AdLoader.getAdsByType reads the downloaded file's path under. */
    private String downloadKey() {
        // For example, a director of type 3 and download key "abc" give "director3_abc".
        return CreditsWallBusinssDirector.getInstance().getDownloadKeyPrefix() + ad.getDownloadKey();
    }

    /**
     * Fetches downloadUrl on a background thread, showing 0..100 in progressBar and statusText.
     * The path is stored and the download counted only once the whole file is written; a failure
     * shows contentView, whose button tries again.
     */
    private void download() {
        progressBar.setProgress(0);
        statusText.setText("0%");
        showProgress(true);
        // ApkProvider.openFile resolves a name in this same external files dir, so uriFor finds
        // this file by its name.
        final File file = new File(getExternalFilesDir(null), ad.getDownloadKey() + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(ad.getDownloadUrl()).openConnection();
                    // This is -1 when the server gives no length; then no progress is posted and
                    // the bar stays at 0 until the end.
                    long length = connection.getContentLength();
                    // The stream closes before the main-thread step below, so the installer sees
                    // the finished file.
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // The long maths keeps done × 100 from overflowing an int past about
                            // 21 MB, e.g. 4096 of 8192 bytes gives 50.
                            if (length > 0)
                                postProgress((int) (done * 100 / length));
                        }
                    }
                    // This runs only after the loop ends without an IOException. A partial file is
                    // never recorded, so the next click downloads again.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showProgress(false);
                            PrefsProvider.getInstance().putString(CDA.this, StorageKeys.DOWNLOADS_PREFS, downloadKey(), file.getPath());
                            CreditsStorage.getInstance(CDA.this).incrementDownloadCount(ad.getPackageName());
                            install(file.getPath());
                        }
                    });
                } catch (IOException e) {
                    LogUtils.log("CDA", "download " + ad.getDownloadUrl() + ": " + e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showProgress(false);
                            contentView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * While downloading, the action button is hidden so it can't start a second download.
     */
    private void showProgress(boolean shown) {
        progressBar.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        statusText.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        actionButton.setVisibility(shown ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Called from the download thread once per chunk read; each update is posted to the main
     * thread.
     */
    private void postProgress(final int percent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(percent);
                statusText.setText(percent + "%");
            }
        });
    }

    /** file:// before Android 7, else the same file through ApkProvider. */
    private void install(String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 (N) the file goes through ApkProvider's content uri; before that, a plain
        // file uri is used.
        intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? ApkProvider.uriFor(this, file) : Uri.fromFile(file), ApkProvider.MIME);
        // The read grant lets the installer open the content uri; NEW_TASK starts it in its own
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
