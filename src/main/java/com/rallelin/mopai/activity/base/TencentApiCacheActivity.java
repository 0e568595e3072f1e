/*
 * Caches result image strings by edit type and filter code in two maps, so that subclasses can
 * store a result with putResult and read it back later with getResult.
 */
package com.rallelin.mopai.activity.base;

import com.rallelin.common.ui.base.BaseActivity;

import java.util.HashMap;

import oa.EditType;

public abstract class TencentApiCacheActivity extends BaseActivity {

    // Result images already fetched, keyed by filter code, one map per edit type.
    public HashMap<Integer, String> photoFilterResults = new HashMap<>();
    public HashMap<Integer, String> changeLipsResults = new HashMap<>();

    /**
     * A repeated code overwrites the earlier result, and a type that matches neither code is not
     * stored.
     */
    public final void putResult(int type, int code, String resultImg) {
        if (type == EditType.PHOTO_FILTER_CODE.getCode()) {
            this.photoFilterResults.put(code, resultImg);
        } else if (type == EditType.CHANGE_LIPS_CODE.getCode()) {
            this.changeLipsResults.put(code, resultImg);
        }
    }

    public final String getResult(int type, int code) {
        // Never returns null: a missing entry, or a type that matches neither code, gives an empty
        // string, so callers test for an empty string to detect a miss.
        return type == EditType.PHOTO_FILTER_CODE.getCode() ? this.photoFilterResults.get(code) == null ? "" : this.photoFilterResults.get(code) : type == EditType.CHANGE_LIPS_CODE.getCode() ? this.changeLipsResults.get(code) == null ? "" : this.changeLipsResults.get(code) : "";
    }
}
