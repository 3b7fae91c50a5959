/*
 * Loads JSON text from the app's assets and turns it into objects or lists with Gson.
 * readJSONFromAsset feeds getListFromFileName and getObjectFromFile, so a failed asset read comes
 * back as null from them.
 */
package com.welriren.framework.ui.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welriren.framework.common.utils.BLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class JSONHelper {

    private Context context;
    /**
     * Used only by convertStringToObject; getList and objectToString each build their own Gson.
     */
    Gson gson;

    public JSONHelper(Context context) {
        this.context = context;
        gson = new GsonBuilder().create();
    }

    public String readJSONFromAsset(String assetPath) {
        String json = null;
        try {
            InputStream inputStream = context.getAssets().open(assetPath);

            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8.
            int size = inputStream.available();

            byte[] buffer = new byte[size];

            inputStream.read(buffer);

            inputStream.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            // Any IOException is logged and turns into a null result, which the loaders below
            // hand back as null.
            BLog.d("asset read failed : " + assetPath + " : " + ex);
            return null;
        }
        return json;

    }


    /**
     * A null object gives an empty string, not the JSON literal null.
     */
    public static String objectToString(Object object) {
        Gson gson = new Gson();
        String jsonTxt = "";
        if (object != null) {
            jsonTxt = gson.toJson(object);
        }

        return jsonTxt;
    }


    public <T> List<T> getListFromFileName(String assetFileName, Class<T[]> model) {
        return getList(readJSONFromAsset(assetFileName), model);
    }

    public <T> List<T> getList(String jsonData, Class<T[]> model) {
        Gson gson = new Gson();
        // The array Gson returns backs a fixed-size list. A null JSON string gives null.
        T[] items = gson.fromJson(jsonData, model);
        return items == null ? null : Arrays.asList(items);
    }

    public <T> T getObjectFromFile(String assetFileName, Class<T> model) {
        String jsonData = readJSONFromAsset(assetFileName);

        // A failed asset read passes null here, and Gson then returns null.
        return convertStringToObject(jsonData, model);
    }

    public <T> T convertStringToObject(String jsonData, Class<T> model) {
        return gson.fromJson(jsonData, model);

    }
}
