/*
 * Holds a featured slide in Realm and the static download that refreshes them from the site's
 * homepage data. downloadAndImportSlides requests the homepage endpoint through the shared Volley
 * queue, and its response handler replaces every Slide row in one transaction with one row per
 * article of requiredSections.widget_featured.articles. The handler reports onSuccess only when
 * that whole path parsed, and onFailure for a parse error or a failed request.
 */
package com.quarotor.branded.model;

import android.content.Context;

import com.android.volley.Request;
import com.quarotor.branded.BrandedApplication;
import com.quarotor.branded.helper.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * A featured slide of the main screen, from the site's homepage data.
 */
@RealmClass
public class Slide extends RealmObject {

    /**
     * Appended to Utility.buildBaseUrl to form the request url.
     */
    public static final String homepageEndpoint = "/app-homepage/";

    private String title;
    private String url;
    private String imageUrl;
    private String youtubeId;

    public Slide() {

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    /**
     * Downloads the site's homepage data and stores its featured articles in Realm in place of the old slides.
     */
    public static void downloadAndImportSlides(final CompletionHandler completionHandler) {
        Context context = BrandedApplication.getContext();
        String url = Utility.buildBaseUrl(context) + homepageEndpoint;

        BrandedJsonObjectRequest request = new BrandedJsonObjectRequest(context, Request.Method.GET, url, null,
                response -> {
                    // Set only after every article was written, so it tells the handler whether
                    // the import finished.
                    boolean imported = false;
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    try {
                        // A missing level of this path throws before the delete below, so the old
                        // slides stay and an empty transaction is committed.
                        JSONArray articles = response.getJSONObject("requiredSections").getJSONObject("widget_featured").getJSONArray("articles");
                        // With an empty articles array every slide is deleted and none created,
                        // yet the import still counts as a success.
                        realm.where(Slide.class).findAll().deleteAllFromRealm();
                        for (int i = 0; i < articles.length(); i++) {
                            JSONObject article = articles.getJSONObject(i);
                            Slide slide = realm.createObject(Slide.class);
                            slide.setTitle(article.optString("title"));
                            slide.setUrl(article.optString("url"));
                            // Unlike the other fields, a missing thumbnail is stored as null
                            // rather than "".
                            slide.setImageUrl(article.optString("thumbnail", null));
                            slide.setYoutubeId(article.optString("youtubeId"));
                        }
                        imported = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Committed on both paths so the transaction is never left open before close.
                    realm.commitTransaction();
                    realm.close();

                    if (imported) {
                        completionHandler.onSuccess();
                    } else {
                        completionHandler.onFailure();
                    }
                },
                error -> {
                    System.out.println("HOMEPAGE DOWNLOAD FAILED: " + error);
                    completionHandler.onFailure();
                });

        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }
}
