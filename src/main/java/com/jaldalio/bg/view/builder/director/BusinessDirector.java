package com.jaldalio.bg.view.builder.director;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldalio.bg.creditswall.data.CreditsAdRepository;
import com.jaldalio.bg.view.builder.config.StorageKeys;
import com.jaldalio.bg.view.builder.model.ad.bean.Action;
import com.jaldalio.bg.view.builder.model.ad.bean.AdInfo;
import com.jaldalio.bg.view.builder.model.ad.node.ActionNode;
import com.jaldalio.bg.view.builder.model.ad.node.BodyNode;
import com.jaldalio.bg.view.builder.model.ad.node.RootNode;
import com.jaldalio.bg.view.builder.model.ad.node.SettingNode;
import com.jaldalio.bg.view.builder.net.NodeDispatcher;
import com.jaldalio.bg.view.builder.net.callback.NodeHandle;
import com.jaldalio.bg.view.builder.net.callback.NodeListener;
import com.jaldalio.bg.view.builder.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the ad directors: keeps the app context, talks to the ad server (JSON by HTTP POST on a
 * background thread, answers on the main thread) and reports installs of offered apps.
 */
public abstract class BusinessDirector<T> {

    private static final Map<Integer, BusinessDirector<?>> directors = new HashMap<Integer, BusinessDirector<?>>();
    private static final Gson gson = new Gson();

    private Context context;
    private NodeDispatcher dispatcher;
    private volatile boolean ready;

    public static synchronized BusinessDirector<?> getDirector(int type) {
        return directors.get(type);
    }

    public static synchronized void putDirector(int type, BusinessDirector<?> director) {
        directors.put(type, director);
    }

    /**
     * Keeps the application context, registers the handlers and the package-added receiver (once
     * per context) and asks the server for its settings. Returns 0, or -1 for a null context.
     */
    public int init(Context ctx, String appKey) {
        if (ctx == null)
            return -1;
        Context app = ctx.getApplicationContext();
        if (app != context) {
            context = app;
            dispatcher = new NodeDispatcher();
            registerHandlers(dispatcher);
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            app.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    AdInfo ad = CreditsAdRepository.findAd(BusinessDirector.this, intent.getData().getSchemeSpecificPart());
                    if (ad != null)
                        onAdInstalled(ad);
                }
            }, filter);
        }
        loadSetting();
        return 0;
    }

    public Context getContext() {
        return context;
    }

    public NodeDispatcher getDispatcher() {
        return dispatcher;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Sends the node to the server path key; sync runs the call on the calling thread. The answer
     * goes to the handlers, the listener (may be null) and onResponse on the main thread.
     */
    public void request(final String key, final RootNode<?> node, final NodeListener listener, boolean sync) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                final NodeHandle handle = new NodeHandle();
                RootNode<?> parsed = null;
                try {
                    parsed = gson.fromJson(post(key, gson.toJson(node), handle), getNodeTypeToken().getType());
                } catch (RuntimeException e) {
                    LogUtils.log("director", "bad answer from " + key + ": " + e);
                }
                handle.success = parsed != null;
                final RootNode<?> response = parsed;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dispatcher.dispatch(key, node, response);
                        if (listener != null)
                            listener.onResult(handle, node, response);
                        onResponse(handle, actionType(node), node, response);
                    }
                });
            }
        };
        if (sync)
            task.run();
        else
            new Thread(task).start();
    }

    /** The type of the request's first action, 0 when it has none. */
    private static int actionType(RootNode<?> node) {
        ActionNode actions = node.getActionNode();
        if (actions == null || actions.getActions() == null || actions.getActions().isEmpty() || actions.getActions().get(0).getType() == null)
            return 0;
        return actions.getActions().get(0).getType();
    }

    /** POSTs json to the server; returns the answer, or null when it was not reached or not 200. */
    private static String post(String key, String json, NodeHandle handle) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(StorageKeys.SERVER_URL + key).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            handle.code = conn.getResponseCode();
            if (handle.code != HttpURLConnection.HTTP_OK)
                return null;
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; )
                bytes.write(buf, 0, n);
            in.close();
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            LogUtils.log("director", "request " + key + " failed: " + e);
            return null;
        }
    }

    /** Asks the server for the settings and hands them to onSetting on the main thread. */
    private void loadSetting() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer = post(StorageKeys.KEY_SETTING, "{}", new NodeHandle());
                final SettingNode setting = answer == null ? null : gson.fromJson(answer, SettingNode.class);
                if (setting != null)
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            onSetting(setting);
                        }
                    });
            }
        }).start();
    }

    public RootNode<T> createAdNode(int adType) {
        RootNode<T> node = new RootNode<T>();
        node.setBody(new BodyNode<T>());
        node.getBody().setCategory(adType);
        return node;
    }

    public RootNode<T> createStatusNode(int id) {
        RootNode<T> node = new RootNode<T>();
        node.setBody(new BodyNode<T>());
        node.getBody().setId(id);
        return node;
    }

    public RootNode<T> createReportNode(Integer id, int type, String pkg) {
        Action action = new Action();
        action.setAdId(id);
        action.setType(type);
        action.setPackageName(pkg);
        List<Action> list = new ArrayList<Action>();
        list.add(action);
        ActionNode actionNode = new ActionNode();
        actionNode.setActions(list);
        return createActionRootNode(actionNode);
    }

    public RootNode<T> createActionRootNode(ActionNode actionNode) {
        RootNode<T> node = new RootNode<T>();
        node.setActionNode(actionNode);
        return node;
    }

    /** Reports the install (action type 7); the server answers with the ad's credits and wait. */
    public void onAdInstalled(AdInfo ad) {
        RootNode<T> node = createReportNode(ad.getId(), 7, ad.getPackageName());
        node.getActionNode().getActions().get(0).setAppName(ad.getName());
        request(StorageKeys.KEY_REPORT, node, null, false);
    }

    /** Hook for a changed ad. */
    public void onAdChanged(AdInfo ad) {
    }

    /** Called when the wall opens: refreshes the settings. */
    public void onOpen() {
        loadSetting();
    }

    /** Hook for the server's settings. */
    public void onSetting(SettingNode setting) {
    }

    /** Hook for every answer; type is the request's first action type, else 0. */
    public void onResponse(NodeHandle handle, int type, RootNode<?> request, RootNode<?> response) {
    }

    /** Names this director's downloads in the download store. */
    public String getDownloadKeyPrefix() {
        return "director" + getDirectorType() + "_";
    }

    public abstract void reportAd(AdInfo ad);

    public abstract int getDirectorType();

    public abstract Type getListType();

    public abstract TypeToken<RootNode<T>> getNodeTypeToken();

    protected abstract void registerHandlers(NodeDispatcher dispatcher);
}
