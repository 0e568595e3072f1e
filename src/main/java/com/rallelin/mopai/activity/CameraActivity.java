/*
 * Opens the system camera as soon as the screen is set up, with the shot written to a new cache
 * file. When a non-empty photo comes back, it opens PhotoGeneratingActivity with that photo and
 * enter type 3. The activity finishes on every result, so it only passes through.
 */
package com.rallelin.mopai.activity;

import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.rallelin.common.ui.base.BaseActivity;

import java.io.File;

import legal.ImageFileUtil;

/**
 * 拍照：交给系统相机拍摄到 FileProvider 地址，拍好后进入图片生成页（新拍的照片 enterType 为 3，会存入相册）
 */
public final class CameraActivity extends BaseActivity {
    private static final int REQUEST_CAPTURE = 1;
    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final void start() {
            ActivityUtils.startActivity(CameraActivity.class);
        }
    }

    private File photoFile;

    @Override
    public void initView() {
        photoFile = ImageFileUtil.INSTANCE.takePhoto(this, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file is not created before capture, so a length of 0 means the camera wrote nothing.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && photoFile.length() > 0) {
            // 系统相机默认使用后置镜头
            PhotoGeneratingActivity.Companion.openFromBackground(photoFile.getAbsolutePath(), 3, true);
        }
        finish();
    }
}
