// Part of the Baidu search SDK stand-in (com.baidu.mapapi.search.core): the geocoder, the suggestion
// search and the location client answer from the places the app's backend holds, asked with plain
// HTTPS GETs on the backend's base URL (the system property app.baseUrl, like ServiceFactory):
//   map/reverseGeocode?latitude=&longitude=  -> data {address, description, city} of the nearest place
//   map/suggest?keyword=&city=               -> data [{name, city, district, latitude, longitude, uid}]
// in the backend's {status, message, data} envelope (status 1 = success).
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class PlacesBackend {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private PlacesBackend() {
    }

    public interface Callback<T> {
        void onResult(T result);
    }

    public static ReverseGeoCodeResult reverseGeoCode(LatLng point) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = point;
        try {
            JsonElement data = get("map/reverseGeocode", "latitude", String.valueOf(point.latitude),
                    "longitude", String.valueOf(point.longitude));
            if (data == null || !data.isJsonObject()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                return result;
            }
            JsonObject o = data.getAsJsonObject();
            result.address = string(o, "address");
            result.sematicDescription = string(o, "description");
            result.city = string(o, "city");
        } catch (Exception e) {
            result.error = SearchResult.ERRORNO.NETWORK_ERROR;
        }
        return result;
    }

    public static SuggestionResult suggest(String keyword, String city) {
        SuggestionResult result = new SuggestionResult();
        try {
            JsonElement data = get("map/suggest", "keyword", keyword, "city", city == null ? "" : city);
            if (data == null || !data.isJsonArray() || data.getAsJsonArray().size() == 0) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                return result;
            }
            JsonArray array = data.getAsJsonArray();
            for (JsonElement e : array) {
                JsonObject o = e.getAsJsonObject();
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = string(o, "name");
                info.city = string(o, "city");
                info.district = string(o, "district");
                info.uid = string(o, "uid");
                if (o.has("latitude") && o.has("longitude")) {
                    info.pt = new LatLng(o.get("latitude").getAsDouble(), o.get("longitude").getAsDouble());
                }
                result.getAllSuggestions().add(info);
            }
        } catch (Exception e) {
            result.error = SearchResult.ERRORNO.NETWORK_ERROR;
        }
        return result;
    }

    /** Runs the work on its own thread and hands the result to the main thread. */
    public static <T> void async(final java.util.concurrent.Callable<T> work, final Callback<T> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                T value;
                try {
                    value = work.call();
                } catch (Exception e) {
                    value = null;
                }
                final T result = value;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }, "places-backend").start();
    }

    private static JsonElement get(String path, String... query) throws Exception {
        String base = System.getProperty("app.baseUrl", "https://www.photoshoot.example/public/");
        HttpUrl.Builder url = HttpUrl.parse(base + path).newBuilder();
        for (int i = 0; i + 1 < query.length; i += 2) {
            url.addQueryParameter(query[i], query[i + 1]);
        }
        Response response = CLIENT.newCall(new Request.Builder().url(url.build()).get().build()).execute();
        try {
            JsonObject body = new JsonParser().parse(response.body().string()).getAsJsonObject();
            return body.has("status") && body.get("status").getAsInt() == 1 ? body.get("data") : null;
        } finally {
            response.close();
        }
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
