package com.draranor.ocr.ui.activities;

import android.os.Bundle;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.ui.common.BaseActivity;

/**
 * Shown to a banned user. Uses no injected fields and only shows its layout.
 */
public class BannedActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banned);
    }
}
