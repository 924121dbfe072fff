package com.quarotor.branded.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.Request;
import com.quarotor.branded.helper.Utility;
import com.quarotor.branded.model.BrandedJsonObjectRequest;
import com.quarotor.branded.model.CompletionHandler;
import com.quarotor.branded.model.GenericPodcast;
import com.quarotor.branded.model.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PodcastService extends Service {

    public static final String podcastsEndpoint = "/rest/branded-app/podcasts/";

    /** The podcasts Android Auto lists, loaded when the app opens. */
    public static List<GenericPodcast> androidAutoPodcasts = new ArrayList<>();

    /**
     * Downloads the site's podcast episodes for Android Auto.
     */
    public static void preloadAndroidAutoPodcasts(Context context, final CompletionHandler completionHandler) {
        String url = Utility.buildBaseUrl(context) + podcastsEndpoint;

        BrandedJsonObjectRequest request = new BrandedJsonObjectRequest(context, Request.Method.GET, url, null,
                response -> {
                    try {
                        JSONArray podcastsArray = response.getJSONArray("podcasts");
                        List<GenericPodcast> podcasts = new ArrayList<>();
                        for (int i = 0; i < podcastsArray.length(); i++) {
                            JSONObject podcastObject = podcastsArray.getJSONObject(i);
                            GenericPodcast podcast = new GenericPodcast();
                            podcast.setTitle(podcastObject.optString("title"));
                            podcast.setShow(podcastObject.optString("show"));
                            podcast.setDate(new Date(podcastObject.optLong("date") * 1000));
                            podcast.setDuration(podcastObject.optInt("duration"));
                            podcast.setUrl(podcastObject.optString("url"));
                            podcasts.add(podcast);
                        }
                        androidAutoPodcasts = podcasts;
                        completionHandler.onSuccess();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        completionHandler.onFailure();
                    }
                },
                error -> completionHandler.onFailure());

        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * An episode's title with its show's name before it, e.g. "Morning Show: Festival Preview".
     */
    public static String getPodcastFormattedTitle(String show, String title) {
        if (show == null || show.isEmpty() || (title != null && title.startsWith(show))) {
            return title;
        }
        return show + ": " + title;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
