package com.quarotor.branded.model;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * The station's live stream player, from the site's settings (Setting.downloadAndImportSettings).
 */
@RealmClass
public class StreamingPlayer extends RealmObject {

    private String hlsUrl;

    public StreamingPlayer() {

    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }
}
