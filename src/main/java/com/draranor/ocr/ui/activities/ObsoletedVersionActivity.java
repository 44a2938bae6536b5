/*
 * Shows a fixed layout with two buttons. One opens AppConstants.UPDATED_APP_LINK through
 * UtilityTask, and the other finishes the activity. The screen uses no injection and no
 * controller, and init can find the buttons only because setContentView runs first.
 */
package com.draranor.ocr.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.common.BaseActivity;

public class ObsoletedVersionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede init, whose findViewById calls would otherwise return null and fail on
        // setOnClickListener.
        setContentView(R.layout.activity_obsoleted_version);
        init();
    }

    private void init() {
        TextView update_app_button = findViewById(R.id.update_app_button);
        TextView no_update_button = findViewById(R.id.no_update_button);

        update_app_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilityTask.openAppLink(ObsoletedVersionActivity.this, AppConstants.UPDATED_APP_LINK);
            }
        });

        no_update_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this activity and sets no result.
                finish();
            }
        });
    }
}
