package com.jaldalio.bg.view.builder.cache.disk;

import android.content.Context;

import com.google.gson.Gson;
import com.jaldalio.bg.view.builder.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;

/**
 * Objects kept as JSON files, one a key, in a folder under the app's files dir (or its external
 * files dir).
 */
public class KeyValueStore {

    private final File dir;

    private KeyValueStore(File dir) {
        this.dir = dir;
    }

    public static KeyValueStore open(Context context, String dirName, boolean external) {
        File dir = new File(external ? context.getExternalFilesDir(null) : context.getFilesDir(), dirName);
        dir.mkdirs();
        return new KeyValueStore(dir);
    }

    /** The stored object, or null when nothing is stored or it can't be read. */
    public Object getObject(String key, Type type) {
        File file = new File(dir, key);
        if (!file.exists())
            return null;
        try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return new Gson().fromJson(in, type);
        } catch (Exception e) {
            LogUtils.log("store", "read " + key + " failed: " + e);
            return null;
        }
    }

    public void putObject(String key, Object value) {
        try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, key)), "UTF-8")) {
            new Gson().toJson(value, out);
        } catch (Exception e) {
            LogUtils.log("store", "write " + key + " failed: " + e);
        }
    }
}
