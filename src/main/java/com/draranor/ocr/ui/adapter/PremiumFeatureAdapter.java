/*
 * Builds one card view for each PremiumFeature for a FlexboxLayout parent. Each card shows the
 * feature's HTML description and icon, and unavailable features get a red close badge.
 * setPremiumFeatures must run before getPremiumFeatureViews, or the loop over a null list throws.
 * Each call inflates new cards.
 */
package com.draranor.ocr.ui.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.model.PremiumFeature;

import java.util.ArrayList;
import java.util.List;

public class PremiumFeatureAdapter {
    private Activity activity;
    private List<View> premiumFeatureViews;
    private List<PremiumFeature> premiumFeatures;
    private LayoutInflater layoutInflater;

    public PremiumFeatureAdapter(Activity activity) {
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
    }

    public List<View> getPremiumFeatureViews() {
        premiumFeatureViews = new ArrayList<>();
        for (PremiumFeature premiumFeature : premiumFeatures) {
            premiumFeatureViews.add(convertFeatureToView(premiumFeature));
        }
        return premiumFeatureViews;
    }

    private View convertFeatureToView(PremiumFeature premiumFeature) {
        // With a null root, no parent layout attributes apply, so the layout params are set
        // explicitly below.
        View view = layoutInflater.inflate(R.layout.pro_feature_card, null, false);

        TextView descriptionView = view.findViewById(R.id.feature_description);
        ImageView iconView = view.findViewById(R.id.feature_icon);
        ImageView availableView = view.findViewById(R.id.feature_availability_icon);

        // From Android N on, compact HTML mode is used. Older versions only have the one-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            descriptionView.setText(Html.fromHtml(premiumFeature.getDescription()
                    , Html.FROM_HTML_MODE_COMPACT));
        } else {
            descriptionView.setText(Html.fromHtml(premiumFeature.getDescription()));
        }
        iconView.setImageResource(premiumFeature.getIconId());
        // Only unavailable features change the badge. Available ones keep the layout's default
        // icon and background.
        if (!premiumFeature.isAvailable()) {
            availableView.setImageResource(R.drawable.close_white);
            availableView.setBackgroundResource(R.drawable.circle_background_red);
        }
        // The params are FlexboxLayout params, so the card is sized to its content and given a 10
        // px top margin.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(0, 10, 0, 0);

        view.setLayoutParams(layoutParams);

        return view;
    }

    public void setPremiumFeatures(List<PremiumFeature> premiumFeatures) {
        this.premiumFeatures = premiumFeatures;
    }
}
