package com.draranor.ocr.task.networkRelatedTask.retrofitTasks.retrofitClients;

import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.task.networkRelatedTask.retrofitTasks.services.PIOCRApiService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one Retrofit client for the PIOCR server, built on first use from
 * AppConstants.PI_OCR_BASE_URL with a Gson converter. clearAPIClient drops it, so the next call
 * builds a new client on the base URL current at that time.
 */
public class RetrofitClientForPIOCRAPI {
    private static Retrofit retrofit = null;

    public static synchronized PIOCRApiService getPIOCRApiService() {
        if (retrofit == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConstants.PI_OCR_BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(PIOCRApiService.class);
    }

    public static synchronized void clearAPIClient() {
        retrofit = null;
    }
}
