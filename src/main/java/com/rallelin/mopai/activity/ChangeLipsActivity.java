/*
 * Builds the lip-colour swatch list and reads the photo path for a screen based on
 * BasePhotoFilterActivity, handing both over through the createFilters and getFilePath overrides.
 * Launcher starts the screen from the application context and puts the path under
 * "extra_file_path", the same key getFilePath reads back.
 */
package com.rallelin.mopai.activity;

import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.rallelin.mopai.R;
import com.rallelin.mopai.activity.base.BasePhotoFilterActivity;
import com.rallelin.mopai.model.PhotoFilterModel;
import com.rallelin.mopai.model.rgbModel;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class ChangeLipsActivity extends BasePhotoFilterActivity {

    /**
     * The colour of index 1, which is the swatch selected at start, so the default colour and the
     * preselected swatch stay in step.
     */
    public static final rgbModel defaultRgb = new rgbModel(250, 92, 66);
    public static final Launcher launcher = new Launcher();

    public static final class Launcher {
        public Launcher() {
        }
        public final rgbModel getDefaultRgb() {
            return ChangeLipsActivity.getDefaultRgb();
        }

        public final void launch(String filePath) {
            Intent intent = new Intent(Utils.getApp(), ChangeLipsActivity.class);
            intent.putExtra("extra_file_path", filePath);
            ActivityUtils.startActivity(intent);
        }
    }

    public static final rgbModel getDefaultRgb() {
        return defaultRgb;
    }

    @Override
    public ArrayList<PhotoFilterModel> createFilters() {
        // img, text and rgb are parallel lists: entry i of each forms one swatch. The loop counts
        // only img, so a shorter text or rgb list throws IndexOutOfBoundsException.
        ArrayList<Integer> img = CollectionsKt.arrayListOf(new Integer[]{R.drawable.ic_lips_orig, R.drawable.ic_lips_fire_orange, R.drawable.ic_lips_peach_powder, R.drawable.ic_lips_orange_red, R.drawable.ic_lips_watermelon_red, R.drawable.ic_lips_pumpkin, R.drawable.ic_lips_cherry_powder, R.drawable.ic_lips_pink_orange, R.drawable.ic_lips_tomato_red});
        ArrayList<String> text = CollectionsKt.arrayListOf(new String[]{"原图", "火焰橘", "蜜桃粉", "正红色", "西瓜红", "南瓜色", "车厘子", "珊瑚粉", "番茄红"});
        // The first entry keeps the original image and carries no colour.
        ArrayList<rgbModel> rgb = CollectionsKt.arrayListOf(new rgbModel[]{new rgbModel(-1, -1, -1), defaultRgb, new rgbModel(226, 101, 119), new rgbModel(181, 23, 24), new rgbModel(240, 66, 75), new rgbModel(140, 22, 4), new rgbModel(170, 51, 73), new rgbModel(246, 150, 147), new rgbModel(204, 56, 46)});
        ArrayList<PhotoFilterModel> items = new ArrayList<>();
        int count = img.size();
        for (int i = 0; i < count; i++) {
            // Index 1 starts selected, not the original at index 0; for example, i = 1 gives id 1,
            // code 1, ic_lips_fire_orange and colour 250, 92, 66.
            boolean isSelect = i == 1;
            int imgId = img.get(i);
            items.add(new PhotoFilterModel(i, i, imgId, text.get(i), isSelect, rgb.get(i)));
        }
        return items;
    }

    @Override
    public String getFilePath() {
        String stringExtra = getIntent().getStringExtra("extra_file_path");
        // A missing extra becomes an empty string, so callers never get null.
        return stringExtra == null ? "" : stringExtra;
    }
}
