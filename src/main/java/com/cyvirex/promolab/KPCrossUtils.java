/*
 * Builds promotion entries from numbered KPCrossSettings keys, caches them in static lists, and
 * hands out random picks or size-limited, shuffled subsets of them. The publisher and global lists
 * are filled lazily: each getter reloads from settings whenever its list is empty, and the
 * combined list is built from both only once. Around these sit helpers for an internet-prompt
 * dialog, view-tree timing, network checks, unit conversion, YouTube URL parsing, JSON and HTML
 * detection, and device strings that are computed once and then cached in static fields. All
 * cached state is static and shared by every caller in the process.
 */
package com.cyvirex.promolab;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static except canResolveIntent, so the cached lists, the package list and the
 * device strings live for as long as the class stays loaded.
 */
public class KPCrossUtils {
  private static String TAG = KPCrossUtils.class.getSimpleName();

  /**
   * 展示申请联网激活窗.
   */
  public static void showAskForInternetActivationDialog(final Context context, final KPPromoItem bean_promo,
                                                        final KPRequestCompletionListener<Boolean> promoCallback) {
    final Dialog dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(true);
    LayoutInflater inflater = LayoutInflater.from(context);
    LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.internet_dialog, null);
    // Any exception while building the banner, such as a null bean_promo or a missing holder view,
    // is swallowed, so the dialog still shows its title and buttons without an image.
    try {
      ((LinearLayout) layout.findViewById(R.id.adFrameLayoutHolder)).removeAllViews();
      ImageView banner_ad_image = new ImageView(context);
      banner_ad_image.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      banner_ad_image.setScaleType(ImageView.ScaleType.FIT_CENTER);
      // A 15 dp padding becomes pixels with rounding, e.g. at density 3.0 it is (int)(45 + 0.5) =
      // 45 px.
      int padding = KPCrossUtils.dip2px(context, (float) 15);
      banner_ad_image.setPadding(padding, padding, padding, padding);
      // Picasso loads the image asynchronously, so the dialog can appear before the banner is
      // filled.
      Picasso.get().load(bean_promo.getImglink()).into(banner_ad_image);
      ((LinearLayout) layout.findViewById(R.id.adFrameLayoutHolder)).addView(banner_ad_image);
      ((LinearLayout) layout.findViewById(R.id.adFrameLayoutHolder)).setGravity(17);
    } catch (Exception localException) {
    }
    ((TextView) layout.findViewById(R.id.title_text)).setText(context.getString(R.string.need_internet_forapp_txt));

    ((TextView) layout.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
      // Cancel only closes the dialog and never calls promoCallback.
      public void onClick(View arg0) {
        dialog.dismiss();
      }
    });
    ((TextView) layout.findViewById(R.id.btn_exit)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        // The callback gets true before the system Settings screen opens. A null callback is
        // allowed and simply skipped.
        if (promoCallback != null) {
          promoCallback.requestComplete(true);
        }
        dialog.getContext().startActivity(new Intent(Settings.ACTION_SETTINGS));
        dialog.dismiss();
      }
    });
    dialog.setContentView(layout);
    dialog.show();
  }

  /**
   * The observer and listener from the most recent runAfterBeingDrawn call, kept so that a later
   * call can remove a listener that has not fired yet.
   */
  private static ViewTreeObserver likeVto;
  private static ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

  /**
   * Both lists are filled by the onLoad methods and read back through the getters, which reload a
   * list whenever it is empty.
   */
  private static List<KPPromoItem> mOrgPublisherPromoList = new ArrayList<>();
  private static List<KPPromoItem> mOrgGlobalPromoList = new ArrayList<>();

  /**
   * This is set once by getPubGPromoAllList when empty and is not cleared anywhere in this class,
   * so later reloads of the source lists do not reach it.
   */
  private static List<KPPromoItem> mPubGPromoAllList = new ArrayList<>();

  /**
   * Matches a '<' followed by a lowercase letter and, anywhere later, a '>', e.g. "x <b> y".
   * Uppercase tags such as "<B>" do not match.
   */
  static Pattern htmlpattern = Pattern.compile("<[a-z][\\s\\S]*>");

  public static void onLoadPublisherPromoList(Context context) {
    mOrgPublisherPromoList.clear();
    int obj_promo_cnt = KPCrossSettings.getInstance(context).getIntValue("CROSS_PROMO_COUNT");
    // A count of zero or less leaves the list empty, so every later getter call runs this load
    // again.
    if (obj_promo_cnt > 0) {
      for (int i = 0; i < obj_promo_cnt; i++) {
        // Keys are 1-based, so i = 0 reads promo_value_1, promo_img_1 and so on.
        int icnt = i + 1;

        KPPromoItem org_ebean_promo;

        String philink = "promo_value_" + icnt;
        String imglink = "promo_img_" + icnt;
        String imgexplin = "promo_big_img_" + icnt;
        String titile_link = "promo_title_" + icnt;
        String actiontext_link = "promo_action_" + icnt;
        String download_txt_link = "promo_download_" + icnt;
        String description_txt_link = "promo_desc_" + icnt;
        String location_txt_link = "promo_location_" + icnt;
        String carrier_txt_link = "promo_carrier_" + icnt;

        // The check is a plain substring test, so "http" anywhere in the value, not only at its
        // start, selects the direct-link branch.
        if (KPCrossSettings.getInstance(context).getStringValue(philink).contains("http")) {
          org_ebean_promo = new KPPromoItem(
                  KPCrossSettings.getInstance(context).getStringValue(titile_link),
                  KPCrossSettings.getInstance(context).getStringValue(actiontext_link),
                  KPCrossSettings.getInstance(context).getStringValue(philink),
                  KPCrossSettings.getInstance(context).getStringValue(imglink),
                  KPCrossSettings.getInstance(context).getStringValue(imgexplin),
                  KPCrossSettings.getInstance(context).getStringValue(download_txt_link),
                  KPCrossSettings.getInstance(context).getStringValue(description_txt_link),
                  KPCrossSettings.getInstance(context).getStringValue(location_txt_link),
                  KPCrossSettings.getInstance(context).getStringValue(carrier_txt_link));
          mOrgPublisherPromoList.add(org_ebean_promo);
          Picasso.get().load(KPCrossSettings.getInstance(context).getStringValue(imglink)).fetch();
        } else {
          // getPkgAppsList returns its cached names, so the PackageManager is only queried while
          // that cache holds at most one name.
          List<String> lstInstalledApps = KPCrossUtils.getPkgAppsList(context, false);
          if (!lstInstalledApps.contains(KPCrossSettings.getInstance(context).getStringValue(philink))) {
            org_ebean_promo = new KPPromoItem(
                    KPCrossSettings.getInstance(context).getStringValue(titile_link),
                    KPCrossSettings.getInstance(context).getStringValue(actiontext_link),
                    "market://details?id=" + KPCrossSettings.getInstance(context).getStringValue(philink),
                    KPCrossSettings.getInstance(context).getStringValue(imglink),
                    KPCrossSettings.getInstance(context).getStringValue(imgexplin),
                    KPCrossSettings.getInstance(context).getStringValue(download_txt_link),
                    KPCrossSettings.getInstance(context).getStringValue(description_txt_link),
                    KPCrossSettings.getInstance(context).getStringValue(location_txt_link),
                    KPCrossSettings.getInstance(context).getStringValue(carrier_txt_link));
            mOrgPublisherPromoList.add(org_ebean_promo);
            Picasso.get().load(KPCrossSettings.getInstance(context).getStringValue(imglink)).fetch();
          }
        }
      }
    }
  }

  /**
   * Mirrors onLoadPublisherPromoList, but reads the gb_-prefixed keys up to
   * GLOBAL_CROSS_PROMO_COUNT and fills the global list.
   */
  public static void onLoadGlobalPromoList(Context context) {
    mOrgGlobalPromoList.clear();
    int gb_promo_cnt = KPCrossSettings.getInstance(context).getIntValue("GLOBAL_CROSS_PROMO_COUNT");
    if (gb_promo_cnt > 0) {
      for (int i = 0; i < gb_promo_cnt; i++) {
        int icnt = i + 1;

        KPPromoItem org_ebean_promo;

        String philink = "gb_promo_value_" + icnt;
        String imglink = "gb_promo_img_" + icnt;
        String imgexplin = "gb_promo_big_img_" + icnt;
        String titile_link = "gb_promo_title_" + icnt;
        String actiontext_link = "gb_promo_action_" + icnt;
        String download_txt_link = "gb_promo_download_" + icnt;
        String description_txt_link = "gb_promo_desc_" + icnt;
        String location_txt_link = "gb_promo_location_" + icnt;
        String carrier_txt_link = "gb_promo_carrier_" + icnt;


        if (KPCrossSettings.getInstance(context).getStringValue(philink).contains("http")) {
          org_ebean_promo = new KPPromoItem(
                  KPCrossSettings.getInstance(context).getStringValue(titile_link),
                  KPCrossSettings.getInstance(context).getStringValue(actiontext_link),
                  KPCrossSettings.getInstance(context).getStringValue(philink),
                  KPCrossSettings.getInstance(context).getStringValue(imglink),
                  KPCrossSettings.getInstance(context).getStringValue(imgexplin),
                  KPCrossSettings.getInstance(context).getStringValue(download_txt_link),
                  KPCrossSettings.getInstance(context).getStringValue(description_txt_link),
                  KPCrossSettings.getInstance(context).getStringValue(location_txt_link),
                  KPCrossSettings.getInstance(context).getStringValue(carrier_txt_link));
          mOrgGlobalPromoList.add(org_ebean_promo);
          Picasso.get().load(KPCrossSettings.getInstance(context).getStringValue(imglink)).fetch();
        } else {
          List<String> lstInstalledApps = KPCrossUtils.getPkgAppsList(context, false);
          if (!lstInstalledApps.contains(KPCrossSettings.getInstance(context).getStringValue(philink))) {
            org_ebean_promo = new KPPromoItem(
                    KPCrossSettings.getInstance(context).getStringValue(titile_link),
                    KPCrossSettings.getInstance(context).getStringValue(actiontext_link),
                    "market://details?id=" + KPCrossSettings.getInstance(context).getStringValue(philink),
                    KPCrossSettings.getInstance(context).getStringValue(imglink),
                    KPCrossSettings.getInstance(context).getStringValue(imgexplin),
                    KPCrossSettings.getInstance(context).getStringValue(download_txt_link),
                    KPCrossSettings.getInstance(context).getStringValue(description_txt_link),
                    KPCrossSettings.getInstance(context).getStringValue(location_txt_link),
                    KPCrossSettings.getInstance(context).getStringValue(carrier_txt_link));
            mOrgGlobalPromoList.add(org_ebean_promo);
            Picasso.get().load(KPCrossSettings.getInstance(context).getStringValue(imglink)).fetch();
          }
        }
      }
    }
  }


  /**
   * Returns the cached list itself, not a copy, so any change a caller makes changes the cache.
   */
  public static List<KPPromoItem> getGlobalPromoList(Context context) {
    if (mOrgGlobalPromoList.size() <= 0) {
      onLoadGlobalPromoList(context);
    }
    return mOrgGlobalPromoList;
  }

  /**
   * With 1 to listsize items, the cached list is returned unshuffled. With more than listsize
   * items and listsize > 0, the first listsize items are copied and the copy is shuffled, e.g. 6
   * items with listsize 4 gives 4 shuffled items. In every other case, such as listsize 0 with 3
   * items, the cached list itself is shuffled in place and returned whole.
   */
  public static List<KPPromoItem> getGlobalPromoList(Context context, int listsize) {
    List<KPPromoItem> returnlist = getGlobalPromoList(context);
    if (returnlist.size() > 0 && returnlist.size() <= listsize) {
      return returnlist;
    } else {
      if (listsize > 0 && returnlist.size() > listsize) {
        returnlist = new ArrayList<>(getGlobalPromoList(context).subList(0, listsize));
      }
      Collections.shuffle(returnlist);
      return returnlist;
    }
  }


  /**
   * Like getGlobalPromoList, this returns the live cached list and reloads it from settings while
   * it is empty.
   */
  public static List<KPPromoItem> getPublisherPromoList(Context context) {
    if (mOrgPublisherPromoList.size() <= 0) {
      onLoadPublisherPromoList(context);
    }
    return mOrgPublisherPromoList;
  }

  /**
   * Global items are added first, then publisher items, and the whole list is shuffled once, so
   * its order stays fixed for later calls.
   */
  public static List<KPPromoItem> getPubGPromoAllList(Context context) {
    if (mPubGPromoAllList.size() <= 0) {
      List<KPPromoItem> returnBean = new ArrayList<>(KPCrossUtils.getGlobalPromoList(context));
      returnBean.addAll(KPCrossUtils.getPublisherPromoList(context));

      Collections.shuffle(returnBean);
      mPubGPromoAllList.addAll(returnBean);
    }

    return mPubGPromoAllList;
  }

  /**
   * If the combined list has 1 to dataSize items, the cached combined list is returned as is. If
   * it is empty, or dataSize is zero or negative, a new empty list is returned. Only when dataSize
   * > 0 and the combined list is longer than dataSize is a fresh mix built from the two source
   * lists.
   */
  public static List<KPPromoItem> getPubGPromoList(Context context, int dataSize) {

    if (getPubGPromoAllList(context).size() > 0 && getPubGPromoAllList(context).size() <= dataSize) {
      return getPubGPromoAllList(context);
    } else {
      if (dataSize <= 0 || getPubGPromoAllList(context).size() <= dataSize) {
        List<KPPromoItem> returnlist = new ArrayList<>();
        return returnlist;
      } else {
        // dataSize 5 gives localsize 2, so at most 2 global and 2 publisher items, 4 in all. A
        // source with fewer than localsize items contributes its whole list. So does every source
        // when dataSize is 1, because localsize is then 0. The shuffled result is then cut to
        // dataSize items.
        int localsize = dataSize / 2;

        List<KPPromoItem> returnBean;
        List<KPPromoItem> returnBean2;
        // When a source is too small, returnBean refers to the live cached list rather than a
        // copy.
        if (localsize > 0 && KPCrossUtils.getGlobalPromoList(context).size() >= localsize)
          returnBean = new ArrayList<>(KPCrossUtils.getGlobalPromoList(context).subList(0, localsize));
        else returnBean = KPCrossUtils.getGlobalPromoList(context);

        if (localsize > 0 && KPCrossUtils.getPublisherPromoList(context).size() >= localsize)
          returnBean2 = new ArrayList<>(KPCrossUtils.getPublisherPromoList(context).subList(0, localsize));
        else returnBean2 = KPCrossUtils.getPublisherPromoList(context);

        // Copying into returnBean3 keeps the shuffle below from reordering the cached lists that
        // returnBean or returnBean2 may still reference.
        List<KPPromoItem> returnBean3 = new ArrayList<>(returnBean);
        returnBean3.addAll(returnBean2);

        Collections.shuffle(returnBean3);
        if (returnBean3.size() > dataSize) {
          returnBean3 = new ArrayList<>(returnBean3.subList(0, dataSize));
        }
        return returnBean3;
      }
    }
  }

  /**
   * With 3 entries, randInt(0, 2) picks index 0, 1 or 2 with equal chance. A list of size 1
   * returns its only entry without a draw.
   */
  public static KPPromoItem getRandomGlobalPromoItem(Context context) {
    KPPromoItem promo_org;
    if (KPCrossUtils.getGlobalPromoList(context).size() == 1) {
      promo_org = KPCrossUtils.getGlobalPromoList(context).get(0);
    } else {
      // randInt includes max, so the draw uses the last index as max. An empty list always yields
      // null.
      int rand_buy_app = KPCrossUtils.randInt(0, Math.max(0, KPCrossUtils.getGlobalPromoList(context).size() - 1));
      if (KPCrossUtils.getGlobalPromoList(context).size() > rand_buy_app) {
        promo_org = KPCrossUtils.getGlobalPromoList(context).get(rand_buy_app);
      } else {
        promo_org = null;
      }
    }
    return promo_org;
  }

  /**
   * This can return null while the global list still has entries, because it reads only the
   * publisher list.
   */
  public static KPPromoItem getRandomPublisherPromoItem(Context context) {
    KPPromoItem promo_org;
    if (KPCrossUtils.getPublisherPromoList(context).size() == 1) {
      promo_org = KPCrossUtils.getPublisherPromoList(context).get(0);
    } else {
      // As in getRandomGlobalPromoItem, the draw uses the last index as max, and an empty list
      // always returns null.
      int rand_buy_app = KPCrossUtils.randInt(0, Math.max(0, KPCrossUtils.getPublisherPromoList(context).size() - 1));
      if (KPCrossUtils.getPublisherPromoList(context).size() > rand_buy_app) {
        promo_org = KPCrossUtils.getPublisherPromoList(context).get(rand_buy_app);
      } else {
        promo_org = null;
      }
    }
    return promo_org;
  }

  public static KPPromoItem getRandomPromoItem(Context context) {
    KPPromoItem promo_org;
    if (KPCrossUtils.getGlobalPromoList(context).size() == 1) {
      promo_org = KPCrossUtils.getGlobalPromoList(context).get(0);
    } else {
      // This draws from the global list only, with the last index as max, and an empty list
      // always returns null.
      int rand_buy_app = KPCrossUtils.randInt(0, Math.max(0, KPCrossUtils.getGlobalPromoList(context).size() - 1));
      if (KPCrossUtils.getGlobalPromoList(context).size() > rand_buy_app) {
        promo_org = KPCrossUtils.getGlobalPromoList(context).get(rand_buy_app);
      } else {
        promo_org = null;
      }
    }
    return promo_org;
  }

  /**
   * The checks are case-sensitive, so "<HTML>" on its own returns false while "a <b>" returns
   * true. A null argument throws from the matcher call.
   */
  public static boolean isHtml(String stting_string) {
    Matcher matcher = htmlpattern.matcher(stting_string);
    if (stting_string.contains("/>")
            || stting_string.contains("head>")
            || stting_string.contains("body>")
            || stting_string.contains("html>")
            || stting_string.contains("<html")
            || stting_string.startsWith("<!DOCTYPE")
            || matcher.find()) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Only one listener is tracked at a time. A second call made before the first layout pass
   * removes the earlier listener, so the earlier runnable never runs. The runnable runs on the
   * next global layout after registration.
   */
  public static void runAfterBeingDrawn(final View view, final Runnable runnable) {
    // The isAlive check is needed because removing a listener through a dead ViewTreeObserver
    // throws IllegalStateException.
    if (KPCrossUtils.likeVto != null && KPCrossUtils.likeVto.isAlive() && KPCrossUtils.mOnGlobalLayoutListener != null) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
        KPCrossUtils.likeVto.removeGlobalOnLayoutListener(KPCrossUtils.mOnGlobalLayoutListener);
      } else {
        KPCrossUtils.likeVto.removeOnGlobalLayoutListener(KPCrossUtils.mOnGlobalLayoutListener);
      }
    }

    // The observer is captured now so that a later call can remove this listener through it.
    KPCrossUtils.likeVto = view.getViewTreeObserver();
    KPCrossUtils.mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // This runs once, on the first global layout pass, and then removes itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
          // Removal goes through the view's current observer, because the stored one may no longer
          // be alive by the time layout happens.
          view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
          view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // The static fields are cleared only if they still point at this listener, so a
        // registration from a newer call is left in place.
        if (KPCrossUtils.mOnGlobalLayoutListener == this) {
          KPCrossUtils.likeVto = null;
          KPCrossUtils.mOnGlobalLayoutListener = null;
        }
        runnable.run();
      }
    };

    KPCrossUtils.likeVto.addOnGlobalLayoutListener(KPCrossUtils.mOnGlobalLayoutListener);
  }

  /**
   * Unlike runAfterBeingDrawn, nothing is tracked here, so each call registers its own listener
   * and each runnable runs on the next pre-draw.
   */
  public static void runJustBeforeBeingDrawn(final View view, final Runnable runnable) {
    final ViewTreeObserver vto = view.getViewTreeObserver();
    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        runnable.run();
        // The listener removes itself after one run, and returning true lets that frame draw
        // normally.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
      }
    });
  }

  /**
   * startSync and startSyncBackground both start KPSyncService and differ only in the
   * SYNC_BACKGROUND boolean extra.
   */
  public static void startSync(Context context) {
    Intent intent = new Intent(context, KPSyncService.class);
    context.startService(intent);
  }

  public static void startSyncBackground(Context context) {
    Intent intent = new Intent(context, KPSyncService.class);
    intent.putExtra("SYNC_BACKGROUND", true);
    context.startService(intent);
  }

  private static SecureRandom random = new SecureRandom();

  /**
   * 130 random bits are written in base 32, five bits per digit, which gives at most 26
   * characters. Leading zero digits are dropped, so the result can be shorter.
   */
  public static String getRandomSessionString() {
    return new BigInteger(130, random).toString(32);
  }

  /**
   * Returns true when the active network is connected or connecting. Otherwise it falls back to
   * Wi-Fi being enabled with its network state equal to CONNECTED. Any exception is logged and
   * yields false.
   */
  public static boolean isNetworkPresent(Context context) {
    try {
      boolean returndata = false;
      ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      if (connMgr != null) {
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null) {
          returndata = networkInfo.isConnectedOrConnecting();
        }
      }
      if (returndata) {
        return returndata;
      } else {
        // If the connectivity service was null, connMgr.getNetworkInfo throws here and the catch
        // returns false.
        WifiManager obj_wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        NetworkInfo.State wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (obj_wifi.isWifiEnabled() && wifi.toString().equalsIgnoreCase("CONNECTED")) {
          returndata = true;
        } else {
          returndata = false;
        }
        return returndata;
      }
    } catch (Exception e) {
      Log.e("Network Avail Error", e.getMessage());
    }
    return false;
  }


  /**
   * A null or empty value returns false, and anything else must fully match Android's
   * EMAIL_ADDRESS pattern.
   */
  public final static boolean isValidEmail(CharSequence target) {
    return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
  }

  /**
   * Both bounds are inclusive, e.g. randInt(2, 5) is nextInt(4) + 2, giving 2 to 5. max must be at
   * least min, or nextInt gets a bound of zero or less and throws IllegalArgumentException.
   */
  public static int randInt(int min, int max) {
    Random rand = new Random();
    return rand.nextInt((max - min) + 1) + min;
  }

  /**
   * Copies in 1 KB chunks until read returns -1. Neither stream is flushed or closed, so the
   * caller keeps ownership of both.
   */
  public static void copyFile(InputStream in, OutputStream out) throws IOException {
    byte[] buffer = new byte[1024];
    int read;
    while ((read = in.read(buffer)) != -1) {
      out.write(buffer, 0, read);
    }
  }

  public static String getAppName(Context context) {
    return context.getResources().getString(R.string.app_name);
  }

  /**
   * Returns the 32-character lowercase hex MD5 of the string's bytes in the platform default
   * charset. Any exception, including one from a null input, returns an empty string.
   */
  public static String getMd5(String in) {
    MessageDigest digest;
    try {
      digest = MessageDigest.getInstance("MD5");
      digest.update(in.getBytes());
      byte[] bytes = digest.digest();
      int len = bytes.length;
      // Each byte takes two hex characters, so 16 digest bytes need a capacity of 32.
      StringBuilder sb = new StringBuilder(len << 1);
      for (int i = 0; i < len; i++) {
        // Masking with 0xff makes negative bytes format as two hex digits, e.g. byte -1 becomes
        // "ff".
        sb.append(String.format("%02x", bytes[i] & 0xff));
      }
      return sb.toString();
    } catch (Exception ex) {
    }
    return "";
  }

  /**
   * Package names of installed applications, filled by getPkgAppsList and shared by both promo
   * loaders.
   */
  private static List<String> installedPackages = new ArrayList<>();

  /**
   * forceReload empties the cache first. The method returns the live static list, and an exception
   * during the query leaves whatever names were already added.
   */
  public static List<String> getPkgAppsList(Context context, boolean forceReload) {
    try {
      if (forceReload) {
        installedPackages.clear();
      }
      // The cache is reused only when it holds more than one name, so an empty list or a single
      // entry triggers a new query.
      if (installedPackages.size() > 1) {
        return installedPackages;
      } else {
        final PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> appinfo = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo applicationInfo : appinfo) {
          installedPackages.add(applicationInfo.packageName);
        }
      }
    } catch (Exception localException) {
    }
    return installedPackages;
  }

  /**
   * 根据手机的分辨率从 dp 的单位转成为 px(像素).
   */
  public static int dpToPx(int dp) {
    // Uses the system display density and truncates the result, e.g. 3 dp at density 1.5 gives
    // (int) 4.5 = 4, whereas dip2px rounds the same value to 5.
    float density = Resources.getSystem().getDisplayMetrics().density;
    return (int) (dp * density);
  }

  /**
   * 根据手机的分辨率从 px(像素) 的单位转成为 dp.
   */
  public static int pxToDp(int px) {
    // Truncates as well, e.g. 5 px at density 1.5 gives (int) 3.33 = 3.
    float density = Resources.getSystem().getDisplayMetrics().density;
    return (int) (px / density);
  }

  @SuppressWarnings("deprecation")
  public static Drawable getDrawable(Context context, int res) {
    // From Lollipop on, the theme-aware overload is used, so themed attributes in the drawable
    // resolve against the context's theme.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      return context.getResources().getDrawable(res, context.getTheme());
    } else {
      return context.getResources().getDrawable(res);
    }
  }

  /**
   * Returns true and starts an activity only if the Google Play Store app (package
   * com.android.vending) is among the resolvers of the URL. Otherwise nothing is started and the
   * result is false.
   */
  public static boolean onOpenGoogelPlayWithoutChooser(Context context, String marketUrl) {
    boolean returnvalue = false;
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
    PackageManager pm = context.getPackageManager();
    List<ResolveInfo> infoList = pm.queryIntentActivities(intent, 0);

    ComponentName componentName = null;
    for (ResolveInfo info : infoList) {
      // The first matching resolver wins, and the loop stops right after starting it.
      if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
        componentName = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
        // FLAG_ACTIVITY_NEW_TASK allows the start from a non-Activity context, such as an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setComponent(componentName);
        context.startActivity(intent);
        returnvalue = true;
        break;
      }
    }

    return returnvalue;
  }

  public static int getDeviceScreenWidth(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics displaymetrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(displaymetrics);
    int deviceWidth = displaymetrics.widthPixels;
    return deviceWidth;
  }

  public static int getDeviceScreenHeight(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics displaymetrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(displaymetrics);
    int deviceHeight = displaymetrics.heightPixels;
    return deviceHeight;
  }

  /**
   * Adding 0.5 before the int cast rounds half up for positive values, e.g. 15 dp at density 1.5
   * is 22.5 + 0.5, giving 23 px.
   */
  public static int dip2px(Context context, float dipValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dipValue * scale + 0.5f);
  }

  /**
   * Rounds the same way, e.g. 45 px at density 3.0 is 15.0 + 0.5, giving 15 dp.
   */
  public static int px2dip(Context context, float pxValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (pxValue / scale + 0.5f);
  }

  /**
   * Uses binary units: 1536 gives "1.50 kb" and 500 gives "0.49 kb". Sizes of 1024^4 bytes or more
   * return an empty string. The decimal separator follows the default locale.
   */
  public static String getStringSizeLengthFile(long size) {

    DecimalFormat df = new DecimalFormat("0.00");

    float sizeKb = 1024f;

    float sizeMb = sizeKb * sizeKb;

    float sizeGb = sizeMb * sizeKb;

    float sizeTerra = sizeGb * sizeKb;


    // Negative sizes are below sizeMb too, so they are formatted as negative kb values.
    if (size < sizeMb)

      return df.format(size / sizeKb) + " kb";

    else if (size < sizeGb)

      return df.format(size / sizeMb) + " mb";

    else if (size < sizeTerra)

      return df.format(size / sizeGb) + " gb";


    return "";

  }

  /*Get Youtube Data*/


  static final String youTubeUrlRegEx = "^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/";
  static final String[] videoIdRegex = {"\\?vi?=([^&]*)", "watch\\?.*v=([^&]*)", "(?:embed|vi?)/([^/?]*)", "^([A-Za-z0-9\\-]*)"};
  static final String[] videoListIdRegex = {"playlist\\?.*list=([^&]*)"};

  /**
   * The last pattern is anchored at the start and may match an empty run, so find always succeeds
   * there and the result is never null. Input with no recognisable id yields an empty string.
   */
  public static String extractVideoIdFromUrl(String url) {
    String id = null;
    String ytUrl = youTubeLinkWithoutProtocolAndDomain(url);

    for (String regex : KPCrossUtils.videoIdRegex) {
      Pattern compiledPattern = Pattern.compile(regex);
      Matcher matcher = compiledPattern.matcher(ytUrl);

      if (matcher.find()) {
        id = matcher.group(1);
        break;
      }
    }

    return id;
  }

  public static String extractVideoListIdFromUrl(String url) {
    String id = null;
    String ytUrl = youTubeLinkWithoutProtocolAndDomain(url);

    for (String regex : KPCrossUtils.videoListIdRegex) {
      Pattern compiledPattern = Pattern.compile(regex);
      Matcher matcher = compiledPattern.matcher(ytUrl);

      if (matcher.find()) {
        id = matcher.group(1);
        break;
      }
    }

    return id;
  }

  public static String youTubeLinkWithoutProtocolAndDomain(String url) {
    Pattern compiledPattern = Pattern.compile(youTubeUrlRegEx);
    Matcher matcher = compiledPattern.matcher(url);

    if (matcher.find()) {
      String ytUrl = matcher.group();
      // replace removes every literal occurrence of the matched prefix, not only the leading one.
      return url.replace(ytUrl, "");
    }

    return url;
  }

  /**
   * True when at least one activity can handle the intent. Unlike the other members it is an
   * instance method.
   */
  private boolean canResolveIntent(Context context, Intent intent) {
    List<ResolveInfo> resolveInfo = context.getApplicationContext().getPackageManager().queryIntentActivities(intent, 0);
    return resolveInfo != null && !resolveInfo.isEmpty();
  }

  /*Get Youtube Data*/

  public static boolean isJSON(String string_txt) {
    // Object parsing is tried first and array parsing second, e.g. "[1,2]" fails as an object but
    // passes as an array. Text that neither parser accepts returns false.
    try {
      new JSONObject(string_txt);
    } catch (JSONException jex_obj1) {
      try {
        new JSONArray(string_txt);
      } catch (JSONException jex_obj2) {
        return false;
      }
    }
    return true;
  }

  /**
   * The second argument of each getStringValue call serves as its default. The store name is
   * URL-encoded with UTF-8, so a space becomes "+", e.g. "My Apps" becomes "My+Apps".
   */
  public static String getAppStoreCompanyLink(Activity activityobj, String allapp_storename) {
    try {
      return KPCrossSettings.getInstance(activityobj).getStringValue("MORE_APP_LINK",
              activityobj.getResources().getString(R.string.appstore_link_prefix) +
                      URLEncoder.encode(KPCrossSettings.getInstance(activityobj).getStringValue("STORE_NAME", allapp_storename), "UTF-8"));
    } catch (Exception ex) {

    }
    // This fallback runs only if the first attempt threw, and it replaces just the spaces, e.g.
    // "My Apps" becomes "My%20Apps".
    return KPCrossSettings.getInstance(activityobj).getStringValue("MORE_APP_LINK",
            activityobj.getResources().getString(R.string.appstore_link_prefix) +
                    KPCrossSettings.getInstance(activityobj).getStringValue("STORE_NAME", allapp_storename).replace(" ", "%20"));
  }


  public static void onStart(Activity activity) {

  }

  public static void onResume(Activity activity) {

  }

  public static void onPause(Activity activity) {

  }

  public static void onStop(Activity activity) {

  }

  public static void onDestroy(Activity activity) {

  }

  /**
   * True when the two values share any set bit, e.g. (0b0110, 0b0010) and (0b0100, 0b0110) are
   * both true. A flag of 0 is always false.
   */
  public static boolean bitMaskContainsFlag(int array, int flag) {
    return (array & flag)
            != 0;
  }

  /**
   * Each string is computed on first request and reused while it is non-empty, so a fallback value
   * such as "nocarrier" is cached too and never retried.
   */
  private static String umtimezone;
  private static String ubrand;
  private static String umodel;
  private static String udeviceversion;
  private static String ucarriername;

  /**
   * Every run of non-alphanumeric characters becomes one underscore, e.g. "America/New_York"
   * becomes "America_New_York". If the lookup throws, "notimezone" is returned.
   */
  public static String getTimeZone() {
    if (KPCrossUtils.umtimezone != null && KPCrossUtils.umtimezone.length() > 0) {
      return KPCrossUtils.umtimezone;
    } else {
      KPCrossUtils.umtimezone = "notimezone";
      try {
        TimeZone mytimeZone = TimeZone.getDefault();
        KPCrossUtils.umtimezone = mytimeZone.getID();
        KPCrossUtils.umtimezone = KPCrossUtils.umtimezone.replaceAll("[^a-zA-Z0-9]+", "_");
      } catch (Exception localException) {
      }
      return KPCrossUtils.umtimezone;
    }
  }

  /**
   * Build.BRAND is cleaned with the same rule, e.g. "Foo Bar" becomes "Foo_Bar". getModel does the
   * same with Build.MODEL.
   */
  public static String getBrand() {
    if (KPCrossUtils.ubrand != null && KPCrossUtils.ubrand.length() > 0) {
      return KPCrossUtils.ubrand;
    } else {
      KPCrossUtils.ubrand = "nobrand";
      KPCrossUtils.ubrand = Build.BRAND;
      KPCrossUtils.ubrand = KPCrossUtils.ubrand.replaceAll("[^a-zA-Z0-9]+", "_");
      return KPCrossUtils.ubrand;
    }
  }

  public static String getModel() {
    if (KPCrossUtils.umodel != null && KPCrossUtils.umodel.length() > 0) {
      return KPCrossUtils.umodel;
    } else {
      KPCrossUtils.umodel = "nomodel";
      KPCrossUtils.umodel = Build.MODEL;

      KPCrossUtils.umodel = KPCrossUtils.umodel.replaceAll("[^a-zA-Z0-9]+", "_");
      return KPCrossUtils.umodel;
    }
  }

  /**
   * Dots are kept here, so "4.4.2" is unchanged while "8.1 beta" becomes "8.1_beta".
   */
  public static String getDeviceVersion() {
    if (KPCrossUtils.udeviceversion != null && KPCrossUtils.udeviceversion.length() > 0) {
      return KPCrossUtils.udeviceversion;
    } else {
      KPCrossUtils.udeviceversion = "0.0";
      KPCrossUtils.udeviceversion = Build.VERSION.RELEASE;
      KPCrossUtils.udeviceversion = KPCrossUtils.udeviceversion.replaceAll("[^.a-zA-Z0-9]+", "_");
      return KPCrossUtils.udeviceversion;
    }
  }

  /**
   * Falls back to "nocarrier" when there is no telephony service, when the operator name is null
   * or empty, or when the lookup throws. A real name is cleaned like the other device strings.
   */
  public static String getCarrierName(Context context) {
    if (KPCrossUtils.ucarriername != null && KPCrossUtils.ucarriername.length() > 0) {
      return KPCrossUtils.ucarriername;
    } else {
      KPCrossUtils.ucarriername = "nocarrier";
      try {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
          KPCrossUtils.ucarriername = manager.getNetworkOperatorName();

          if (KPCrossUtils.ucarriername != null && KPCrossUtils.ucarriername.length() > 0) {
            KPCrossUtils.ucarriername = KPCrossUtils.ucarriername.replaceAll("[^a-zA-Z0-9]+", "_");
          } else {
            KPCrossUtils.ucarriername = "nocarrier";
          }
        }

      } catch (Exception ex) {
      }
      return KPCrossUtils.ucarriername;
    }
  }

}
