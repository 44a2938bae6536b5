/*
 * Gson target holding the single "key" value from the JSON, which is null when that key is absent.
 */
package com.draranor.ocr.model.piocrApiModels;

import com.google.gson.annotations.SerializedName;

public class PIOCRAuthKey {
    @SerializedName("key")
    private String authKeyFromPIOCRApi;

    public String getAuthKeyFromPIOCRApi() {
        return authKeyFromPIOCRApi;
    }

    public void setAuthKeyFromPIOCRApi(String authKeyFromPIOCRApi) {
        this.authKeyFromPIOCRApi = authKeyFromPIOCRApi;
    }
}
