/*
 * Shows a dialog holding a WebView that loads an HTML page packaged in the app's assets, reusing
 * the privacy policy layout. showProScanBalanceExplanation inflates the view, builds its contents
 * and then shows a new AlertDialog. The layout's progress bar stays visible until the WebView
 * client reports that the page has finished loading.
 */
package com.draranor.ocr.task.dialogShowingTasks;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.draranor.image_to_text_OCR_scanner.R;

public class ProScanBalanceInfoDialogShowingTask {
    private Activity activity;
    private View screenView;
    private AlertDialog alertDialog;
    private WebView webView;
    private ProgressBar loadingProgressBar;

    public ProScanBalanceInfoDialogShowingTask(Activity activity) {
        this.activity = activity;
    }

    public void showProScanBalanceExplanation() {
        screenView = activity.getLayoutInflater().inflate(R.layout.privacy_policy_dialog_layout, null, false);
        buildProScanBalanceExplanation();

        alertDialog = new AlertDialog.Builder(activity)
                .setView(screenView)
                .create();
        alertDialog.show();
    }


    private void buildProScanBalanceExplanation() {
        webView = screenView.findViewById(R.id.privacy_policy_view);
        loadingProgressBar = screenView.findViewById(R.id.progressBar);
        setWebViewClient();
        webView.setHorizontalScrollBarEnabled(true);
        webView.loadUrl("file:///android_asset/test.html");
    }

    private void setWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadingProgressBar != null) {
                    loadingProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }


}
