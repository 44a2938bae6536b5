/*
 * Sends a one-time install notice and fetches two sets of remote settings, copying every returned
 * key and value into KPCrossSettings. Each request carries the same device-description parameter,
 * which getEncryptedSettingsExtraParam builds once and caches in settings_eparam. A settings
 * response is read as plain JSON or, when that fails, decrypted with EConstants first. Every call
 * uses OkHttp's blocking execute, so it must run off the Android main thread. Results are reported
 * through a Handler message and an optional completion listener.
 */
package com.cyvirex.promolab;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KPApiManager {
    public static final String TAG = "KPApiManager";

    /**
     * The first getInstance call that finds a network creates this; later calls return it and
     * ignore their own context argument.
     */
    private static KPApiManager mAppManager;
    public Context mContext;

    /**
     * Every request calls newBuilder().build() on this client, and OkHttp gives the derived client
     * the same connection pool and settings.
     */
    public final OkHttpClient client = new OkHttpClient();

    public static final String GET_COMMON_SETTINGS = "get_common_settings";
    public static final String GET_APP_SETTINGS = "get_app_settings", new_install = "new_install";

    // to store encrypted settings extra param value
    public String settings_eparam = "";

    /**
     * Joined in front of the action name when the two settings URLs are built.
     */
    public static String getLiveApiEndPoint() {
        return "";
    }

    /**
     * The network check runs before the instance check, so with no connection this throws even
     * when an instance already exists.
     */
    public static KPApiManager getInstance(Context context) throws Exception {
        if(!KPCrossUtils.isNetworkPresent(context)){
            throw new Exception("No network");
        }
        if (mAppManager == null) {
            mAppManager = new KPApiManager(context);
        }

        return mAppManager;
    }

    protected KPApiManager(Context context) {
        mContext = context;
    }

    /**
     * Reads device details and encrypts them only while the cache is empty. Otherwise it returns
     * the cached value. The plain form looks like
     * timezone=X&carrier=Y&brand=Z&devicemodel=M&deviceversion=V, with every value upper-cased.
     */
    private String getEncryptedSettingsExtraParam(){
        if(settings_eparam != null && settings_eparam.length()>0){
            return settings_eparam;
        }
        String edata = "";

        final String tz = "timezone="+ KPCrossUtils.getTimeZone().toUpperCase();
        final String ca = "&carrier="+ KPCrossUtils.getCarrierName(mContext).toUpperCase();
        final String br = "&brand="+ KPCrossUtils.getBrand().toUpperCase();
        final String dm = "&devicemodel="+ KPCrossUtils.getModel().toUpperCase();
        final String dv = "&deviceversion="+ KPCrossUtils.getDeviceVersion().toUpperCase();
        final String ed = tz.concat(ca).concat(br).concat(dm).concat(dv);

        // The key joins a decoded fragment, the ten-character '*' run from EConstants and a second
        // decoded fragment. If encryption throws, edata stays empty and the cached parameter
        // becomes just "&edata=".
        try {
            String emptyString = StringXORer.decode("",new String(Base64.decode(EConstants.STRING_DATA_ENCRYPTION_KEY_P1_1)))
                    .concat(EConstants.STRING_DATA_ENCRYPTION_KEY_MIDDLE)
                    .concat(StringXORer.decode("",new String(Base64.decode(""))));
            String emptyIv = StringXORer.decode("",new String(Base64.decode("")));
            edata = EConstants.java_aes_encrypt(ed,emptyString,emptyIv);
        }
        catch (Exception e) {
        }
        // Uri.encode escapes '+', '/' and '=' from the Base64 text so they survive as a query
        // value.
        settings_eparam = "&edata="+Uri.encode(edata);
        return settings_eparam;
    }


    /**
     * Runs only while FIRST_RUN is false. A non-2xx status throws IOException and a non-JSON body
     * throws JSONException; both leave FIRST_RUN unchanged, so the next call sends the notice
     * again.
     */
    public void onNewInstall() throws Exception{
        if(!KPCrossSettings.getInstance(mContext).getBoolValue(KPCrossConstants.FIRST_RUN)){
            String packname = mContext.getApplicationContext().getPackageName();

            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Appending "" always yields a String, so a null stored id is sent as the text "null".
            multipart.addFormDataPart("user_id", KPCrossSettings.getInstance(mContext).getStringValue(KPCrossConstants.USER_UNIQUE_ID)+"");
            multipart.addFormDataPart("package_name", packname);
            MultipartBody requestBody = multipart.build();

            String urlCreate = "https://api.crosspromo.example/api/" + new_install + "?package_name=" + packname+getEncryptedSettingsExtraParam();
            Request requestCall = new Request.Builder()
                    .url(urlCreate)
                    .post(requestBody)
                    .build();
            final Call call = client.newBuilder()
                    .build().newCall(requestCall);
            final Response response = call.execute();
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            }
            String textResponse = response.body().string();
            JSONObject json = new JSONObject(textResponse);
            boolean success = json.optBoolean("success");
            if(success){
                // The branch runs only when FIRST_RUN was false, so negating it stores true, and
                // later calls skip the request.
                KPCrossSettings.getInstance(mContext).setBoolValue(KPCrossConstants.FIRST_RUN, !KPCrossSettings.getInstance(mContext).getBoolValue(KPCrossConstants.FIRST_RUN));
            }
        }
    }


    /**
     * An HTTP error status escapes as IOException before the handler or listener hear anything.
     * Every later failure is caught below and reported as handler message 0 and listener false.
     */
    public void getPublishersAppSettings(final KPRequestCompletionListener<Boolean> completionListener, final Handler handler) throws Exception{
        String packname = mContext.getApplicationContext().getPackageName();
        String urlCreate = getLiveApiEndPoint()+ GET_APP_SETTINGS + "?package_name=" + packname+getEncryptedSettingsExtraParam();
        Request requestCall = new Request.Builder()
                .url(urlCreate)
                .build();
        final Call call = client.newBuilder()
                .build().newCall(requestCall);
        final Response response = call.execute();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        // string() consumes the body, so resultStr is the only copy of the response text.
        String resultStr = response.body().string();
        try {
            boolean encryptionJob = false;
            JSONObject mainJson = null;
            // A body that does not parse as JSON is taken to be encrypted and handed to the
            // decrypt branch.
            try {
                mainJson = new JSONObject(resultStr);
            }
            catch (Exception e) {
                encryptionJob = true;
            }
            if(encryptionJob){
                // Decrypts with the same key and IV pieces used for edata. Any failure leaves
                // mainJson null, which leads to the "can't be read" exception below.
                try {
                    String emptyString = StringXORer.decode("",new String(Base64.decode(EConstants.STRING_DATA_ENCRYPTION_KEY_P1_1)))
                            .concat(EConstants.STRING_DATA_ENCRYPTION_KEY_MIDDLE)
                            .concat(StringXORer.decode("",new String(Base64.decode(""))));
                    String emptyIv = StringXORer.decode("",new String(Base64.decode("")));
                    String s = EConstants.java_aes_decrypt(resultStr,emptyString,emptyIv);
                    mainJson = new JSONObject(s);
                }
                catch (Exception e) {
                }
            }

            if (mainJson != null) {
                // optBoolean returns false when "success" is missing or not a boolean, so such
                // replies count as failures.
                boolean success = mainJson.optBoolean("success");
                if (success) {
                    // Each element must be a JSON object, and each entry is stored under its own
                    // key by JSON type. For example, {"CROSS_PROMO_COUNT":3} goes to setIntValue.
                    // A non-object element is skipped on its own, and values such as nested arrays
                    // or null are ignored.
                    JSONArray messageArray = mainJson.optJSONArray("message");
                    if (messageArray != null) {
                        int length = messageArray.length();
                        for (int i = 0; i < length; i++) {
                            try {
                                JSONObject messageJson = messageArray.getJSONObject(i);
                                Iterator<String> keys = messageJson.keys();

                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    Object value = messageJson.get(key);
                                    // Android's org.json parses whole numbers as Integer when they
                                    // fit and as Long otherwise, so 5000000000 reaches
                                    // setLongValue; fractions become Double.
                                    if (value instanceof Integer) {
                                        KPCrossSettings.getInstance(mContext).setIntValue(key, messageJson.getInt(key));
                                    } else if (value instanceof String) {
                                        KPCrossSettings.getInstance(mContext).setStringValue(key, messageJson.getString(key));
                                    } else if (value instanceof Boolean) {
                                        KPCrossSettings.getInstance(mContext).setBoolValue(key, messageJson.getBoolean(key));
                                    } else if (value instanceof Long) {
                                        KPCrossSettings.getInstance(mContext).setLongValue(key, messageJson.getLong(key));
                                    } else if (value instanceof Double) {
                                        KPCrossSettings.getInstance(mContext).setDoubleValue(key, messageJson.getDouble(key));
                                    }
                                }
                            }
                            catch (Exception e) {}
                        }
                    }
                    // Processed after "message", so a key present in both arrays ends up with this
                    // array's value.
                    JSONArray messageArray1 = mainJson.optJSONArray("app_settings");
                    if (messageArray1 != null) {
                        int length1 = messageArray1.length();
                        for (int i = 0; i < length1; i++) {
                            try {
                                JSONObject messageJson = messageArray1.getJSONObject(i);
                                Iterator<String> keys = messageJson.keys();

                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    Object value = messageJson.get(key);
                                    if (value instanceof Integer) {
                                        KPCrossSettings.getInstance(mContext).setIntValue(key, messageJson.getInt(key));
                                    } else if (value instanceof String) {
                                        KPCrossSettings.getInstance(mContext).setStringValue(key, messageJson.getString(key));
                                    } else if (value instanceof Boolean) {
                                        KPCrossSettings.getInstance(mContext).setBoolValue(key, messageJson.getBoolean(key));
                                    } else if (value instanceof Long) {
                                        KPCrossSettings.getInstance(mContext).setLongValue(key, messageJson.getLong(key));
                                    } else if (value instanceof Double) {
                                        KPCrossSettings.getInstance(mContext).setDoubleValue(key, messageJson.getDouble(key));
                                    }
                                }
                            }
                            catch (Exception e) {}
                        }
                    }
                    // Success is signalled only after every key is stored: handler message 1, then
                    // listener true.
                    if (handler != null)
                        handler.sendEmptyMessage(1);
                    if (completionListener != null) {
                        completionListener.requestComplete(true);
                    }
                } else {
                    // Turning a false success flag into an exception sends it to the single
                    // failure path below.
                    throw new JSONException("The settings request did not succeed");
                }
            } else {
                throw new JSONException("The settings response can't be read");
            }
        }
        catch (Exception e) {
            // Failure path: handler message 0, then listener false.
            if (handler != null)
                handler.sendEmptyMessage(0);
            if (completionListener != null) {
                completionListener.requestComplete(false);
            }
        }
        // Reached on both the success path and the caught-failure path, but not when execute or
        // the status check threw earlier.
        if (response != null) {
            try {
                response.body().close();
            } catch (Exception e) {}
        }
    }


    /**
     * Same flow as getPublishersAppSettings but for GET_COMMON_SETTINGS. Both write into the same
     * KPCrossSettings store, so on a shared key the method that runs later wins.
     */
    public void getCommonAppSettings(final KPRequestCompletionListener<Boolean> completionListener, final Handler handler) throws Exception{
        String packname = mContext.getApplicationContext().getPackageName();
        String urlCreate = getLiveApiEndPoint()+ GET_COMMON_SETTINGS + "?package_name=" + packname+getEncryptedSettingsExtraParam();
        Request requestCall = new Request.Builder()
                .url(urlCreate)
                .build();
        final Call call = client.newBuilder()
                .build().newCall(requestCall);
        final Response response = call.execute();
        if (!response.isSuccessful()) {
            // As in the per-app method, this status error is not caught here, so the handler and
            // listener get no message.
            throw new IOException("Unexpected code " + response);
        }
        String resultStr = response.body().string();
        try {
            boolean encryptionJob = false;
            JSONObject mainJson = null;
            try {
                // Plain JSON is tried first, and a parse failure selects decryption.
                mainJson = new JSONObject(resultStr);
            }
            catch (Exception e) {
                encryptionJob = true;
            }
            if(encryptionJob){
                // If decryption or parsing fails, mainJson stays null and the request is reported
                // as unreadable.
                try {
                    String emptyString = StringXORer.decode("",new String(Base64.decode(EConstants.STRING_DATA_ENCRYPTION_KEY_P1_1)))
                            .concat(EConstants.STRING_DATA_ENCRYPTION_KEY_MIDDLE)
                            .concat(StringXORer.decode("",new String(Base64.decode(""))));
                    String emptyIv = StringXORer.decode("",new String(Base64.decode("")));
                    String s = EConstants.java_aes_decrypt(resultStr,emptyString,emptyIv);
                    mainJson = new JSONObject(s);
                }
                catch (Exception e) {}
            }

            if (mainJson != null) {
                boolean success = mainJson.optBoolean("success");
                if (success) {
                    // Entries are stored by JSON type; a value of any other type is skipped
                    // without error.
                    JSONArray messageArray = mainJson.optJSONArray("message");
                    if (messageArray != null) {
                        int length = messageArray.length();
                        for (int i = 0; i < length; i++) {
                            try {
                                JSONObject messageJson = messageArray.getJSONObject(i);
                                Iterator<String> keys = messageJson.keys();

                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    Object value = messageJson.get(key);
                                    if (value instanceof Integer) {
                                        KPCrossSettings.getInstance(mContext).setIntValue(key, messageJson.getInt(key));
                                    } else if (value instanceof String) {
                                        KPCrossSettings.getInstance(mContext).setStringValue(key, messageJson.getString(key));
                                    } else if (value instanceof Boolean) {
                                        KPCrossSettings.getInstance(mContext).setBoolValue(key, messageJson.getBoolean(key));
                                    } else if (value instanceof Long) {
                                        KPCrossSettings.getInstance(mContext).setLongValue(key, messageJson.getLong(key));
                                    } else if (value instanceof Double) {
                                        KPCrossSettings.getInstance(mContext).setDoubleValue(key, messageJson.getDouble(key));
                                    }
                                }
                            }
                            catch (Exception e) {}
                        }
                    }
                    // Runs after "message", so this array's values override duplicates from it.
                    JSONArray messageArray1 = mainJson.optJSONArray("app_settings");
                    if (messageArray1 != null) {
                        int length1 = messageArray1.length();
                        for (int i = 0; i < length1; i++) {
                            try {
                                JSONObject messageJson = messageArray1.getJSONObject(i);
                                Iterator<String> keys = messageJson.keys();

                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    Object value = messageJson.get(key);
                                    if (value instanceof Integer) {
                                        KPCrossSettings.getInstance(mContext).setIntValue(key, messageJson.getInt(key));
                                    } else if (value instanceof String) {
                                        KPCrossSettings.getInstance(mContext).setStringValue(key, messageJson.getString(key));
                                    } else if (value instanceof Boolean) {
                                        KPCrossSettings.getInstance(mContext).setBoolValue(key, messageJson.getBoolean(key));
                                    } else if (value instanceof Long) {
                                        KPCrossSettings.getInstance(mContext).setLongValue(key, messageJson.getLong(key));
                                    } else if (value instanceof Double) {
                                        KPCrossSettings.getInstance(mContext).setDoubleValue(key, messageJson.getDouble(key));
                                    }
                                }
                            }
                            catch (Exception e) {}
                        }
                    }
                    // Reported only once both arrays are stored.
                    if (handler != null)
                        handler.sendEmptyMessage(1);
                    if (completionListener != null) {
                        completionListener.requestComplete(true);
                    }
                } else {
                    throw new JSONException("The settings request did not succeed");
                }
            } else {
                throw new JSONException("The settings response can't be read");
            }
        }
        catch (Exception e) {
            // Every caught failure, including a false success flag, ends here.
            if (handler != null)
                handler.sendEmptyMessage(0);
            if (completionListener != null) {
                completionListener.requestComplete(false);
            }
        }
        if (response != null) {
            try {
                response.body().close();
            } catch (Exception e) {}
        }
    }



}
