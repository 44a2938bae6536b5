/*
 * Static billing values: one base64 public key string and four product id strings, which callers
 * pass to BillingManager or compare with purchase skus.
 */
package org.zenvovan.inappbilling.BillingModule;

public class BillingConstants {
    public static String BASE_64_ENCODED_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4b4wIwirJwlTXB24jIKy" +
            "2xLLMMvKCyALfPZRELaZTlpye+TayVffnxg/UOlj4l2X6A9nHYR2OtYEg9/27qg9" +
            "yr1dJLBiy2STPvd7C5px2a4k/OllpHJi6yF6gKQewiR+82eHMM6uegJ0u7VOUxZd" +
            "9j/JK6vyklDp7WXncgfdA89BQyf4/dyC2Dyv8EBYdYofYq296L5GiEQ9Br5kFTs1" +
            "Krj2wAtINVQtB0r0OQXi9jTp9HcjXuYWzP5uk4dv94dWIbICl8XBskjdJF+QUpO1" +
            "gt72kwiYsKxZKiKgxfu+VHy3zjE3YyeegeJ+E/3yxkcWVkgvltOo96LhWWOTgpZC" +
            "ywIDAQAB";

    /**
     * MainActivity compares Purchase.getSku() with monthly_skuId and lifetime_skuId; like the key,
     * these fields are static but not final, so any code can reassign them.
     */
    public static String monthly_skuId = "com.draranor.image_to_text_ocr_scanner";
    public static String six_months_skuId = "com.draranor.audio_video_manager_ad_remover_for_six_months";
    public static String yearly_skuId = "com.draranor.audio_video_manager_ad_remover_for_one_year";
    public static String lifetime_skuId = "com.draranor.audio_video_manager_ad_remover_for_lifetime";
}
