package com.draranor.ocr.ui.activities;

import com.draranor.ocr.ui.activities.common.BaseNavigationDrawerActivity;

/**
 * The home screen: the drawer shell with the Home, Output, PDF docs and More tabs. Also the target
 * of the scanning notification.
 */
public class HomeActivity extends BaseNavigationDrawerActivity {
}
