/*
 * RecyclerView adapter that lists purchase options, one row per SkuDetails, with a price title and
 * a discount badge in each row. A row click passes that row's SkuDetails to the registered
 * Listener. setSkuDetails and setDiscounts only store the lists, so the caller must notify the
 * adapter after changing them. The discount list is matched to the SKU list by index and may be
 * shorter or absent.
 */
package com.draranor.ocr.ui.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.util.helpers.IAPBillingHelper;

import java.util.List;

public class IAPOptionAdapter extends RecyclerView.Adapter<IAPOptionAdapter.ViewHolder> {

    private Listener listener;
    private List<SkuDetails> skuDetailsList;
    private List<String> discountList;
    private Activity activity;
    private SkuDetails currentDetails;

    public IAPOptionAdapter(Activity activity) {
        this.activity = activity;
        currentDetails = null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.iap_item_layout, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Runs only when skuDetailsList is non-null, because getItemCount reports 0 while it is
        // null.
        bindSkuDetail(skuDetailsList.get(position), holder.labelTitle);
        // A missing or short discount list falls back to "-". That text has no '%', so both badge
        // labels show "-".
        if (discountList != null && discountList.size() > position) {
            setDiscount(discountList.get(position), holder.itemView);
        } else {
            setDiscount("-", holder.itemView);
        }

        holder.itemRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is captured at bind time, so the click reports the SKU found at
                    // that index when the row is tapped.
                    listener.onIAPOptionClicked(skuDetailsList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return skuDetailsList == null ? 0 : skuDetailsList.size();
    }

    /**
     * The type is compared case-insensitively. A subscription shows price and period, such as
     * "$4.99/P1M". Any other type shows the coin count from IAPBillingHelper before the price, so
     * a count of 50 gives "50 Pro Scan/$1.99".
     */
    public void bindSkuDetail(SkuDetails skuDetails, TextView textView) {
        if (skuDetails.getType().equalsIgnoreCase(BillingClient.SkuType.SUBS)) {
            textView.setText(skuDetails.getPrice() + "/" + skuDetails.getSubscriptionPeriod());
        } else {
            textView.setText(IAPBillingHelper.getCoinValue(skuDetails) + " Pro Scan/" + skuDetails.getPrice());
        }
    }

    /**
     * The text before the first '%' fills the percentage label, and the other label gets a fixed
     * styled "%\nOFF". For example, "30% off" gives "30" above that badge.
     */
    public void setDiscount(String discount, View itemView) {
        int value = discount.indexOf("%");
        if (value == -1) {
            ((TextView) itemView.findViewById(R.id.labelPercentage)).setText(discount);
            ((TextView) itemView.findViewById(R.id.labelOff)).setText(discount);
        } else {
            String discount1 = discount.substring(0, value);

            SpannableStringBuilder spanBuilder = new SpannableStringBuilder("%\nOFF");
            // Index 0 is the '%' sign, drawn at 1.5x size. Index 1 is the newline, and indices 2
            // to 5 cover "OFF", drawn in opaque yellow (ARGB 0xFFFFFF00).
            spanBuilder.setSpan(new RelativeSizeSpan(1.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(new ForegroundColorSpan(0xFFffff00), 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ((TextView) itemView.findViewById(R.id.labelPercentage)).setText(discount1);
            ((TextView) itemView.findViewById(R.id.labelOff)).setText(spanBuilder);
        }

    }

    /**
     * Does not notify the adapter, so call notifyDataSetChanged afterwards.
     */
    public void setSkuDetails(List<SkuDetails> skuDetails) {
        this.skuDetailsList = skuDetails;
    }

    public void setDiscounts(List<String> discounts) {
        this.discountList = discounts;
    }

    public void setCurrentDetails(SkuDetails currentDetails) {
        this.currentDetails = currentDetails;
    }

    /**
     * Looks up the row views once so each bind can reuse them.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        private TextView labelTitle;
        private View dot, itemView;
        private RelativeLayout itemRow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            dot = itemView.findViewById(R.id.dot);
            labelTitle = (TextView) itemView.findViewById(R.id.labelTitle);
            itemRow = (RelativeLayout) itemView.findViewById(R.id.item_row);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onIAPOptionClicked(SkuDetails skuDetails);
    }
}
