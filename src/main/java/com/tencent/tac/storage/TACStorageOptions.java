/*
 * Holds the storage bucket and region read from a JSON config object and exposes them through
 * read-only getters.
 */
package com.tencent.tac.storage;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class TACStorageOptions {

    private String bucket;

    private String region;

    // created by TACApplicationOptions from the "storage" node of tac.json
    private TACStorageOptions(Context context, JSONObject config) throws JSONException {
        // JSONObject.getString throws if a key is absent, so both bucket and region are required.
        bucket = config.getString("bucket");
        region = config.getString("region");
    }

    public String getBucket() {
        return bucket;
    }

    public String getRegion() {
        return region;
    }
}
