/*
 * Builds a horizontal, scrollable strip of promoted apps inside a caller's LinearLayout and
 * handles taps on it. Every public loadOfflineCrossList overload fills in defaults and funnels
 * into onLoadOfflineCrossList. The defaults are invisible-when-empty, the small item layout, the
 * full list from KPCrossUtils, a layout-manager value of 1 and null listeners. That method
 * inflates the strip, attaches a KPCrossHItemAdapter, logs an impression to Firebase Analytics,
 * and reports the result through the completion listener and the AdFailedToShowListener. The
 * ad-label flag, holder and failure listener are read at load time, so they must be set before
 * loading.
 */
package com.cyvirex.promolab;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class KPCrossViewController {
    private static final String TAG = KPCrossViewController.class.getName();

    /**
     * Used to inflate layouts, read strings, log analytics and start the store activity, so it
     * must stay valid for as long as the strip can be tapped.
     */
    private Context mCurrentContext;
    /**
     * Stays null until setMoreAppsHolder accepts a view; only showPromoMoreAppsHolder reads it.
     */
    private View mMoreAppsHolder = null;

    private Handler handler;

    // Setup flags
    private boolean showAsAd = true;

    // Listeners
    private AdFailedToShowListener mAdFailedToShowListener;

    /**
     * Sets showAsAd back to false, so a new controller hides the ad label until
     * setCrossPromoAsAd(true) is called.
     */
    public KPCrossViewController(Context _ctx) {
        mCurrentContext = _ctx;
        handler = new Handler();
        showAsAd = false;
    }

    public AdFailedToShowListener getAdFailedToShowListener() {
        return mAdFailedToShowListener;
    }

    public void setAdFailedToShowListener(AdFailedToShowListener _l) {
        mAdFailedToShowListener = _l;
    }

    /**
     * Only affects strips built by later loads; a strip already on screen keeps its label state.
     */
    public void setCrossPromoAsAd(boolean _b) throws Exception {
        showAsAd = _b;
    }

    /**
     * To sets single holder for cross promotion app previewer
     * @param _v View holder.
     * @throws Exception if the view is not a {@link LinearLayout}.
     */
    public void setMoreAppsHolder(View _v) throws Exception{
        // Only a LinearLayout is accepted because the load path casts the holder to LinearLayout
        // to clear it and add the strip.
        if (_v instanceof LinearLayout) {
            mMoreAppsHolder = _v;
        } else {
            throw new Exception("View is not a linear layout");
        }
    }

    /**
     * With no holder set, the load fails inside the try block, and failure is reported through the
     * listeners.
     */
    public void showPromoMoreAppsHolder() {
        loadOfflineCrossList(mMoreAppsHolder, View.INVISIBLE);
    }

    /**
     * Loads cross-promo items with default layout {@link R.layout#smallpromo_itemlayout} into provided {@link View} argument.
     * Has support of {@link LinearLayout} holders only
     * @param _v View object where cross-promo items will be shown.
     */
    public void loadOfflineCrossList(View _v) {
        loadOfflineCrossList(_v, View.INVISIBLE);
    }

    /**
     * Loads cross-promo items with default layout {@link R.layout#smallpromo_itemlayout} into provided {@link View} argument.
     * Has support of {@link LinearLayout} holders only
     * @param _v View object where cross-promo items will be shown.
     * @param _noneAdsIndicator visibility state of the holder in case when no cross-promo item was loaded.
     */
    public void loadOfflineCrossList(View _v, int _noneAdsIndicator) {
        loadOfflineCrossList(_v, R.layout.smallpromo_itemlayout, _noneAdsIndicator);
    }

    public void loadOfflineCrossList(View _v, int _layoutIdRes, int _noneAdsIndicator) {
        loadOfflineCrossList(_v, _layoutIdRes, _noneAdsIndicator, null);
    }

    /**
     * Fetches the full promo list from KPCrossUtils on every call and passes 1 as the
     * layout-manager value.
     */
    public void loadOfflineCrossList(View _v, int _layoutIdRes, int _noneAdsIndicator, KPRequestCompletionListener<Boolean> _l) {
        loadOfflineCrossList(_v, _layoutIdRes, _noneAdsIndicator,
                KPCrossUtils.getPubGPromoAllList(mCurrentContext), _l, 1);
    }

    /**
     * _clweb is notified on every valid item tap, before the store is opened or the internet
     * dialog is shown.
     */
    public void loadOfflineCrossList(View _v, int _layoutIdRes, int _noneAdsIndicator, KPRequestCompletionListener<Boolean> _l,
                                     KPRequestCompletionListener<Boolean> _clweb) {
        loadOfflineCrossList(_v, _layoutIdRes, _noneAdsIndicator,
                KPCrossUtils.getPubGPromoAllList(mCurrentContext), _l, 1, _clweb);
    }

    /**
     * _sc goes unchanged to KPCrossCustomLayoutManager as its second argument.
     */
    public void loadOfflineCrossList(View _v, int _layoutIdRes, int _noneAdsIndicator, KPRequestCompletionListener<Boolean> _l, int _sc) {
        loadOfflineCrossList(_v, _layoutIdRes, _noneAdsIndicator, KPCrossUtils.getPubGPromoAllList(mCurrentContext), _l, _sc);
    }

    public void loadOfflineCrossList(View _v, int _layoutIdRes, int _noneAdsIndicator, List<KPPromoItem> _kpl, KPRequestCompletionListener<Boolean> _l, int _sc) {
        loadOfflineCrossList(_v, _layoutIdRes, _noneAdsIndicator, _kpl, _l, _sc, null);
    }

    public void loadOfflineCrossList(View _v, int _layoutIdRes, int _noneAdsIndicator, List<KPPromoItem> _kpl,
                                     KPRequestCompletionListener<Boolean> _l, int _sc, KPRequestCompletionListener<Boolean> _clweb) {
        onLoadOfflineCrossList(_v, _layoutIdRes, _noneAdsIndicator, _kpl, _l, _sc, _clweb);
    }

    /**
     * Any exception in the body, including a null list or a null holder, is caught at the end and
     * reported as a failed load.
     */
    private void onLoadOfflineCrossList(View _v, int _layoutIdRes, int _noneAdsIndicator, final List<KPPromoItem> kpPromoItemList,
                                        KPRequestCompletionListener<Boolean> _l, int _sc, final KPRequestCompletionListener<Boolean> _clweb) {
        try {
            List<KPPromoItem> values = kpPromoItemList;
            // An empty list skips building the strip and goes to the failure branch, which applies
            // _noneAdsIndicator.
            if (values.size() > 0) {
                if (_v != null) {
                    try {
                        // Clearing the holder first makes a repeated load replace the previous
                        // strip instead of adding a second one; errors here are only logged and
                        // the load continues.
                        _v.setVisibility(View.VISIBLE);
                        ((LinearLayout) _v).removeAllViews();
                    } catch (Exception _ex) { Log.v(KPCrossViewController.class.getName(), "More apps holder problem 1"); }
                }

                // Inflated with no parent, so the root's XML layout params are not applied;
                // lParams below supplies them when the strip is added.
                RelativeLayout mainPromoHolder = (RelativeLayout) LayoutInflater.from(mCurrentContext).inflate(R.layout.horizontal_scroll_layout, null);
                RecyclerView gview = (RecyclerView) mainPromoHolder.findViewById(R.id.moreappsholder);
                gview.setHasFixedSize(true);
                gview.setLayoutManager(new KPCrossCustomLayoutManager(mCurrentContext, _sc, RecyclerView.HORIZONTAL, false));
                // When shown, the label opens a dialog with the two attribution strings and a
                // single OK button that dismisses it.
                if (showAsAd) {
                    try {
                        mainPromoHolder.findViewById(R.id.cross_ad_label).setVisibility(View.VISIBLE);
                        mainPromoHolder.findViewById(R.id.cross_ad_label).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog adb = new AlertDialog.Builder(mCurrentContext).create();
                                adb.setTitle(mCurrentContext.getString(R.string.ad_attribution_1));
                                adb.setMessage(mCurrentContext.getString(R.string.ad_attribution_2));
                                adb.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                adb.show();
                            }
                        });
                    } catch (Exception _ex) { }
                } else {
                    // INVISIBLE rather than GONE keeps the label's space, so the strip has the
                    // same height either way.
                    mainPromoHolder.findViewById(R.id.cross_ad_label).setVisibility(View.INVISIBLE);
                }
                // The strip fills the holder's width, wraps its height and takes layout weight 81
                // inside the holder.
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Float.parseFloat("81"));
                ((LinearLayout) _v).addView(mainPromoHolder, lParams);

                KPCrossHItemAdapter mRecyclerAdapter = new KPCrossHItemAdapter(kpPromoItemList, mCurrentContext, _layoutIdRes);
                gview.setAdapter(mRecyclerAdapter);
                // The listener captures the same list the adapter shows, so positions map directly
                // to list entries.
                mRecyclerAdapter.setOnItemClickListener(new KPCrossHItemAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A position at or past the list's end is ignored, so a stale tap does
                        // nothing.
                        if (kpPromoItemList.size() > position) {
                            if (_clweb != null) {
                                _clweb.requestComplete(true);
                            }
                            
                            final KPPromoItem kpi = kpPromoItemList.get(position);
                            Bundle mbclbk = new Bundle();
                            mbclbk.putString("user_clicked_for", kpi.getItemvalue());
                            // Network presence is checked at tap time, separately from the
                            // impression check made at load time.
                            if (KPCrossUtils.isNetworkPresent(mCurrentContext)) {
                                try {
                                    mbclbk.putString("user_clicked_status", "has_internet");
                                    FirebaseAnalytics.getInstance(mCurrentContext).logEvent("user_clicked_record", mbclbk);
                                } catch (Exception ex) {}
                                // Host app package is passed as the install referrer source.
                                Uri uri = Uri.parse(kpi.getItemvalue() + "&referrer=utm_source%3D"
                                        + mCurrentContext.getApplicationContext().getPackageName());
                                // FLAG_ACTIVITY_NEW_TASK is needed when mCurrentContext is not an
                                // Activity. For example, an item value "V?id=a" in host package
                                // "p" opens "V?id=a&referrer=utm_source%3Dp".
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                mCurrentContext.startActivity(intent);
                            } else {
                                try {
                                    mbclbk.putString("user_clicked_status", "no_internet");
                                    FirebaseAnalytics.getInstance(mCurrentContext).logEvent("user_clicked_record", mbclbk);
                                } catch (Exception ex) {}
                                if (mCurrentContext != null) {
                                    // The dialog receives the tapped item, so it can act on the
                                    // same item once the user responds.
                                    KPCrossUtils.showAskForInternetActivationDialog(mCurrentContext, kpi, null);
                                }
                            }
                        }
                    }
                });

                // One impression event per successful load; its name depends on network state at
                // that moment. Analytics errors are swallowed so they cannot fail the load.
                try {
                    if (KPCrossUtils.isNetworkPresent(mCurrentContext)) {
                        FirebaseAnalytics.getInstance(mCurrentContext).logEvent("online_impr_count", new Bundle());
                    } else {
                        FirebaseAnalytics.getInstance(mCurrentContext).logEvent("offline_impr_count", new Bundle());
                    }
                } catch (Exception galog) {}

                // Success is reported only after the strip, adapter and click handling are all in
                // place.
                if (_l != null) {
                    _l.requestComplete(true);
                }
            } else {
                // An empty list is logged under the same event name as taps, told apart by the
                // "no_app" status.
                try {
                    Bundle mbclbk = new Bundle();
                    mbclbk.putString("user_clicked_status", "no_app");
                    FirebaseAnalytics.getInstance(mCurrentContext).logEvent("user_clicked_record", mbclbk);
                } catch (Exception galog) {}

                // The holder takes the caller's chosen visibility, which defaults to INVISIBLE
                // through the shorter overloads.
                _v.setVisibility(_noneAdsIndicator);
                if (mAdFailedToShowListener != null) {
                    mAdFailedToShowListener.onFailedToLoadAd();
                }
                // Callback Listener.
                if (_l != null) {
                    _l.requestComplete(false);
                }
            }
        } catch (Exception _ex) {
            // Callback Listener.
            if (_l != null) {
                _l.requestComplete(false);
            }
            if (mAdFailedToShowListener != null) {
                mAdFailedToShowListener.onFailedToLoadAd();
            }
            _ex.printStackTrace();
            Log.v(KPCrossViewController.class.getName(), "More apps holder problem 2");
        }
    }

    /**
     * Listener for failed to load ad notify.
     */
    public interface AdFailedToShowListener {
        void onFailedToLoadAd();
    }
}
