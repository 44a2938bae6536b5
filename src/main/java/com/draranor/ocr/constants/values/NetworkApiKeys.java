/*
 * Names the HTTP header keys, header values and request field names used to build network
 * requests, as fixed strings shared by callers.
 */
package com.draranor.ocr.constants.values;

public class NetworkApiKeys {
    /**
     * Ends with a space, so a token appended straight after it forms a separate word with no extra
     * separator needed.
     */
    public static final String AUTHORIZATION_VALUE_PREFIX = "Token ";
    public static final String CONTENT_TYPE_APPLICATION = "application/json";
    public static final String AUTHORIZATION_KEY = "Authorization";
    public static final String CONTENT_TYPE_KEY = "Content-Type";
    public static final String API_SECRET_KEY = "Api-Secret";
    public static final String ANDROID_PLATFORM = "android";
    public static final String START_TIME_KEY = "startTime";
    public static final String END_TIME_KEY = "endTime";
    public static final String PLATFORM_KEY = "platform";


    /**
     * Field names for the token exchange. grant_type, client_id, client_secret and code are the
     * names OAuth 2.0 gives these token request parameters.
     */
    public static final String GRANT_TYPE_KEY = "grant_type";
    public static final String CLIENT_ID_KEY = "client_id";
    public static final String CLIENT_SECRET_KEY = "client_secret";
    public static final String REDIRECT_URL_KEY = "redirect_url";
    public static final String AUTH_CODE_KEY = "code";
    public static final String ACCESS_TOKEN_KEY = "access_token";
    public static final String DEVICE_ID_KEY = "device_id";


}
