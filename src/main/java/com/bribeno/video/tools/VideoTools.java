package com.bribeno.video.tools;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoTools {

    /**
     * Reads a bundled asset as UTF-8 text.
     */
    public static String getJson(String fileName, AssetManager assets) throws Exception {
        try (InputStream in = assets.open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] data = new byte[1024];
            for (int count; (count = in.read(data)) != -1; ) {
                out.write(data, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Keeps one serializable object per key, in a file of the app's own files folder.
     */
    public static void saveDataCacheOfFile(Context context, String key, Object obj) {
        // obj and everything it holds must be Serializable. The file is truncated when opened, so
        // a failed write leaves a broken file that readDataCacheOfFile reports as null.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(cacheFile(context, key)))) {
            out.writeObject(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The object last saved under key, or null when none was saved or it can't be read.
     */
    public static Object readDataCacheOfFile(Context context, String key) {
        File file = cacheFile(context, key);
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static File cacheFile(Context context, String key) {
        // key is used as the file name exactly as given.
        return new File(context.getFilesDir(), key);
    }

    /**
     * The number a filter address ends in (a trailing "/" or ".html" aside), which is the 1-based
     * position of that filter; 0 for null or an address without one.
     */
    public static int extractNumbersFromString(String s) {
        if (s == null) return 0;
        // Takes the last run of digits: ".../list/5-12.html" gives 12, and "/type/3/" gives 3.
        // More digits than an int can hold throw NumberFormatException.
        Matcher matcher = Pattern.compile("(\\d+)\\D*$").matcher(s);
        return matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
    }
}
