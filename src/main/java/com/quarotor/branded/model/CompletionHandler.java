package com.quarotor.branded.model;

/**
 * Told when a download or other background job ends.
 */
public interface CompletionHandler {
    void onSuccess();

    void onFailure();
}
