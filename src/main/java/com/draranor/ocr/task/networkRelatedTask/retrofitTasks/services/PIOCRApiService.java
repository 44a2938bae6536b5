/*
 * Declares the Retrofit endpoints of the OCR backend, each path resolved against the base URL of
 * whatever Retrofit instance creates this interface. Every method returns an unexecuted Call, so
 * the caller decides whether to run it synchronously or asynchronously, and every method takes a
 * caller-built header map that Retrofit adds to the request. Both login endpoints return a
 * PIOCRAuthKey, and the user, purchase, migration and refill endpoints all return the same
 * UserPurchaseInfo shape.
 */
package com.draranor.ocr.task.networkRelatedTask.retrofitTasks.services;

import com.draranor.ocr.model.piocrApiModels.CanvasDescription;
import com.draranor.ocr.model.piocrApiModels.ImageScanResponse;
import com.draranor.ocr.model.piocrApiModels.InAppPurchaseRequest;
import com.draranor.ocr.model.piocrApiModels.PIOCRAuthKey;
import com.draranor.ocr.model.piocrApiModels.RemoteUtilityValues;
import com.draranor.ocr.model.piocrApiModels.UserPurchaseInfo;
import com.draranor.ocr.model.piocrApiModels.newModel.ImageScanRequestByTaskId;
import com.draranor.ocr.model.piocrApiModels.newModel.ImageScanResponseForTaskId;
import com.draranor.ocr.model.piocrApiModels.newModel.PendingImageScan;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface PIOCRApiService {
    /**
     * Sends one image as a multipart form together with the image count, canvas description and
     * platform parts. The canvas object is turned into a part body by the converter registered on
     * the Retrofit instance.
     */
    @Multipart
    @Headers("Accept: application/json")
    @POST("api/v1/upload/")
    Call<ImageScanResponse> getScanResult(
            @Part("num_of_image") RequestBody noOfImage,
            @Part("canvas") CanvasDescription canvasDescription,
            @Part("platform") RequestBody platform,
            @Part MultipartBody.Part image,
            @HeaderMap HashMap<String, String> headers
    );

    /**
     * Uses the same endpoint and the same parts as the upload above. The only difference is that
     * the response is parsed as a PendingImageScan.
     */
    @Multipart
    @Headers("Accept: application/json")
    @POST("api/v1/upload/")
    Call<PendingImageScan> getPendingImageScanRequest(
            @Part("num_of_image") RequestBody noOfImage,
            @Part("canvas") CanvasDescription canvasDescription,
            @Part("platform") RequestBody platform,
            @Part MultipartBody.Part image,
            @HeaderMap HashMap<String, String> headers
    );

    @GET("api/v1/user/")
    Call<UserPurchaseInfo> getUserPurchaseInfo(@HeaderMap HashMap<String, String> headers);

    @GET("api/v1/remote-utility-values/")
    Call<RemoteUtilityValues> getRemoteUtilityValues(@HeaderMap HashMap<String, String> headers);

    /**
     * Shares its name with the multipart upload, but this is a JSON POST to check-result with an
     * ImageScanRequestByTaskId body. Java and Retrofit tell the two apart by their parameter
     * lists.
     */
    @POST("api/v1/check-result/")
    Call<ImageScanResponseForTaskId> getScanResult(
            @HeaderMap HashMap<String, String> headers,
            @Body ImageScanRequestByTaskId imageScanRequestByTaskId
    );

    @POST("api/v1/anonlogin/")
    Call<PIOCRAuthKey> getAuthorizationKeyForAnonymousLogin(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> userInfoMap);

    @POST("api/v1/google/")
    Call<PIOCRAuthKey> getAuthorizationKeyForGoogleLogin(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> userInfoMap);

    @POST("api/v1/purchase/")
    Call<UserPurchaseInfo> getInAppPurchaseResult(@HeaderMap HashMap<String, String> headers,
                                                  @Body InAppPurchaseRequest request);

    @POST("api/v1/data-transfer/")
    Call<UserPurchaseInfo> getUsageMigrationResult(@HeaderMap HashMap<String, String> headers, @Body UserPurchaseInfo userPurchaseInfo);

    @GET("api/v1/claim-refill/")
    Call<UserPurchaseInfo> claimFreeProScanRefill(@HeaderMap HashMap<String, String> headers);
}
