/*
 * Builds one standalone card view for each ProductDetail, filled with its title, description and
 * discount text, for a caller to add to its own container. setProductDetails must run before
 * getIAPOptionsView, or the loop over a null list throws. Each call inflates new views and
 * replaces the cached list.
 */
package com.draranor.ocr.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.model.ProductDetail;

import java.util.ArrayList;
import java.util.List;

public class IAPOptionsAdapter {
    private Activity activity;
    private List<ProductDetail> productDetails;
    private List<View> productDetailViews;
    private LayoutInflater layoutInflater;

    public IAPOptionsAdapter(Activity activity) {
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
    }

    public List<View> getIAPOptionsView() {
        productDetailViews = new ArrayList<>();
        for (ProductDetail productDetail : productDetails) {
            productDetailViews.add(convertProductToView(productDetail));
        }
        return productDetailViews;
    }

    private View convertProductToView(ProductDetail productDetail) {
        // With a null root, the layout's own root layout attributes are not applied, so the
        // container that receives the card decides its size.
        View view = layoutInflater.inflate(R.layout.iap_option_card_layout, null, false);

        TextView titleView = view.findViewById(R.id.iap_pack_title);
        TextView descriptionView = view.findViewById(R.id.iap_pack_description);
        TextView discountView = view.findViewById(R.id.iap_pack_discount);

        titleView.setText(productDetail.getTitle());
        descriptionView.setText(productDetail.getDescription());
        discountView.setText(productDetail.getDiscount());

        return view;
    }

    public void setProductDetails(List<ProductDetail> productDetails) {
        this.productDetails = productDetails;
    }
}
