/*
 * Manages ads for one activity: initRewardAd configures and loads the shared rewarded-ad
 * controller, and loadBannerAd builds a banner controller that fills a holder layout. The pause,
 * resume and destroy methods pass activity lifecycle events on to those controllers. Banner
 * lifecycle calls do nothing until loadBannerAd has built a controller. Rewarded-ad calls always
 * go through the controller's getInstance().
 */
package com.draranor.ocr.task.utilityTasks;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.adcontroller.KPBannerController;
import com.draranor.ocr.adcontroller.KPRewardAdController;
import com.draranor.ocr.billing.Constant;
import com.draranor.ocr.util.AIBUtils;

public class AdShowingTask {
    private Activity activity;
    /**
     * Last banner controller built by loadBannerAd; null until a build succeeds. The banner
     * lifecycle methods act on this instance.
     */
    private KPBannerController kpBannerController;

    public AdShowingTask(Activity activity){
        this.activity = activity;
    }

    public void initRewardAd() {

        try{
            // Both ad unit ids come from string resources. The object returned by build() is not
            // kept, and the controller is then reached through getInstance().
            KPRewardAdController.Builder kpBuilder = new KPRewardAdController.Builder(this.activity);


            kpBuilder.setAdmobRewardedId(this.activity.getResources().getString(R.string.admob_rewarded));

            kpBuilder.setUnityGamId(this.activity.getResources().getString(R.string.unitygame_id));

            kpBuilder.build();
            KPRewardAdController.getInstance().initAndLoadAdmobRewardAds();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void loadBannerAd(LinearLayout bannerHolder){
        // For a paid user the holder is emptied and collapsed to zero height, and no controller is
        // built.
        if(Constant.UserType == Constant.UserType.PAID){
            bannerHolder.removeAllViews();
            bannerHolder.getLayoutParams().height = 0;
            return;
        }
        // A holder that already has a child view is left alone, so repeated calls do not request a
        // second banner.
        if(bannerHolder.getChildCount()!=0)return;

        // Restores a height of 50 dp, converted to pixels, when an earlier paid-user pass
        // collapsed the holder to 0.
        if(bannerHolder.getLayoutParams().height == 0){
            bannerHolder.getLayoutParams().height = AIBUtils.dip2px(this.activity, 50.0F);
        }

        try {

            KPBannerController.Builder kpBuilder = new KPBannerController.Builder(this.activity);

            kpBuilder.setAdmobBannerId(this.activity.getResources().getString(R.string.admob_banner))
                    .setFanBannerId(this.activity.getResources().getString(R.string.fan_banner))
                    .setAdmobAdSize(AdSize.BANNER)
                    .setAdPriorityPolicy(10)
                    .setBannerHolder(bannerHolder);

            // Replaces any earlier controller reference, so later pause, resume and destroy calls
            // act only on the newest banner.
            kpBannerController = kpBuilder.build();

            kpBannerController.requestBannerAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroyBannerAd(){
        if(this.kpBannerController!=null) {
            kpBannerController.onBannerDestroy();
        }
    }

    public void pauseBannerAd(){
        if(this.kpBannerController!=null)
            kpBannerController.onBannerPause();
    }

    public void pauseRewardedVideoAd(){
        try{
            // Exceptions from the controller are printed and swallowed, so the activity's
            // lifecycle callback carries on.
            KPRewardAdController.getInstance().onPause(activity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void resumeBannerAd(){
        if(this.kpBannerController!=null)
            kpBannerController.onBannerResume();
    }

    public void resumeRewardedVideoAd(){
        try{
            KPRewardAdController.getInstance().onResume(activity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
