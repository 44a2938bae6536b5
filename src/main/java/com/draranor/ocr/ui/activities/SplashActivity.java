/*
 * Opening screen that decides where the user goes next. onCreate first compares the display with
 * the camera preview sizes, then shows the version label, then picks one of three routes. A stored
 * boolean flag sends the user to the banned screen and starts a server check, whose callback can
 * clear the flag and move on to HomeActivity. An obsolete version goes to its own screen.
 * Otherwise HomeActivity opens after one second.
 */
package com.draranor.ocr.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.firebaseutil.ServerUtils;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.Camera1PreviewSize;
import com.draranor.ocr.util.Camera2PreviewSize;
import com.draranor.ocr.util.PreviewSize;
import com.draranor.ocr.util.SharedPrefUtils;
import com.draranor.ocr.util.Size;

public class SplashActivity extends AppCompatActivity
        implements ServerUtils.BannedUserInfoFetchListener {
    private TextView versionNameTextView;
    /**
     * Set only by the preview ratio check. It is false when some supported preview size has the
     * display's aspect ratio, and true otherwise or when no sizes are reported.
     */
    private boolean isCenterInside = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkDeviceRatioWithSupportedPreviewRatio();
        setContentView(R.layout.activity_splash);
        setVersionName();

        if (SharedPrefUtils.getInstance(this).
                getBoolValue("i_u_b_f_i_a", false)) {
            new ActivityNavigationTask(this).toBannedActivity();
            // The check reports to this activity's listener methods, and the splash is not
            // finished on this path.
            checkForBannedFlagUpdate();
        } else if (UtilityTask.isObsoletedVersion(this)) {
            new ActivityNavigationTask(this).toObsoletedVersionActivity();
        } else {
            waitAndMoveToHomeScreen();
        }
    }

    private void setVersionName() {
        versionNameTextView = (TextView) findViewById(R.id.versionNameText);
        versionNameTextView.setText("v5.1.11");
    }

    private void checkForBannedFlagUpdate() {
        ServerUtils.getInstance(this).checkIfUserIsBanned(this);
    }

    private void waitAndMoveToHomeScreen() {
        // The no-argument Handler posts to the looper of the calling thread, here the main thread,
        // so toHomeActivity runs there after 1000 ms.
        new Handler().postDelayed(this::toHomeActivity, 1000);
    }

    private void toHomeActivity() {
        startActivity(new Intent(this, HomeActivity.class));
        // finish removes the splash, so pressing back from HomeActivity does not return to it.
        finish();
    }

    private Size getDeviceSize() {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int deviceHeight = displayMetrics.heightPixels;
        int deviceWidth = displayMetrics.widthPixels;

        return new Size(deviceWidth, deviceHeight);
    }

    private void checkDeviceRatioWithSupportedPreviewRatio() {
        PreviewSize previewSize;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            previewSize = new Camera2PreviewSize(getApplicationContext());
        } else {
            previewSize = new Camera1PreviewSize(getApplicationContext());
        }

        Size deviceSize = getDeviceSize();
        Size supportedSizes[] = previewSize.getSupportedPreviewSize();
        if (supportedSizes == null) {
            isCenterInside = true;
            return;
        }
        for (Size size : supportedSizes) {
            // The comparison cross-multiplies with integer division. A 1080x1920 display and a
            // 1440x2560 size give 1440*1920/1080 = 2560, which equals the height, so that size
            // matches. The quotient is truncated, so a size matches when its height equals the
            // rounded-down product.
            if (size.getHeight() == (size.getWidth() * deviceSize.getHeight()) /
                    deviceSize.getWidth()) {
                isCenterInside = false;
                return;
            }
        }
        isCenterInside = true;


    }

    @Override
    public void onBannedUserInfoFetchSuccess(boolean isBanned) {
        // The server answer replaces the stored flag, so the next launch follows it even while
        // this one stays on the banned screen.
        SharedPrefUtils.getInstance(this)
                .setBoolValue("i_u_b_f_i_a", isBanned);
        //move to home activity if user is not banned
        //Otherwise remain in the banned activity
        if (!isBanned) {
            toHomeActivity();
        }
    }

    @Override
    public void onBannedUserInfoFetchFailure() {
        //do nothing, remain in the banned activity
    }
}
