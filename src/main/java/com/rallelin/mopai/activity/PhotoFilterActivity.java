/*
 * Supplies six filter entries and the photo path to BasePhotoFilterActivity through overrides, and
 * Launcher passes the path under "extra_file_path". Unlike the lip screen, each entry carries a
 * separate filter code and no colour.
 */
package com.rallelin.mopai.activity;

import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.rallelin.mopai.R;
import com.rallelin.mopai.activity.base.BasePhotoFilterActivity;
import com.rallelin.mopai.model.PhotoFilterModel;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class PhotoFilterActivity extends BasePhotoFilterActivity {

    public static final Launcher launcher = new Launcher();

    public static final class Launcher {
        public Launcher() {
        }

        public final void launch(String filePath) {
            Intent intent = new Intent(Utils.getApp(), PhotoFilterActivity.class);
            intent.putExtra("extra_file_path", filePath);
            ActivityUtils.startActivity(intent);
        }
    }

    @Override
    public ArrayList<PhotoFilterModel> createFilters() {
        ArrayList<Integer> img = CollectionsKt.arrayListOf(new Integer[]{R.drawable.ic_origional, R.drawable.ic_clean, R.drawable.ic_gray, R.drawable.ic_nature, R.drawable.ic_white_skin, R.drawable.ic_black_white});
        ArrayList<String> text = CollectionsKt.arrayListOf(new String[]{"默认", "清透", "哑灰", "自然", "白皙", "黑白"});
        // Matched to img and text by position; the count comes from img, so all three lists must
        // keep the same length.
        ArrayList<Integer> code = CollectionsKt.arrayListOf(new Integer[]{11, 9, 13, 15, 2, 17});
        ArrayList<PhotoFilterModel> items = new ArrayList<>();
        int count = img.size();
        for (int i = 0; i < count; i++) {
            boolean isSelect = i == 1;
            int codeId = code.get(i);
            int imgId = img.get(i);
            // The first argument is the list position and the second is the code. For example, i =
            // 4 gives id 4, code 2, ic_white_skin, unselected and a null colour; only index 1
            // starts selected.
            items.add(new PhotoFilterModel(i, codeId, imgId, text.get(i), isSelect, null));
        }
        return items;
    }

    @Override
    public String getFilePath() {
        String stringExtra = getIntent().getStringExtra("extra_file_path");
        // A null extra maps to an empty string.
        return stringExtra == null ? "" : stringExtra;
    }
}
