/*
 * Each getTransferUtility call builds a fresh anonymous S3 client and wraps it in a transfer
 * utility bound to the application context. The static endpoint is read once from a system
 * property when the class loads and can be replaced by setEndpoint. It is shared by every instance
 * and affects only clients built after it is set, so it must be set before the utility is made.
 */
package com.normevo.greyocc.utils;

import android.content.Context;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

/**
 * Builds the S3 transfer utility used for chat files. Requests go unsigned. The endpoint is the
 * SDK's default S3 endpoint unless one is set with setEndpoint (for example the club-server
 * stand-in's root "http://127.0.0.1:8080"); a set endpoint is addressed path style, bucket after
 * the host.
 */
public class AWSUtil {

    // A "greyocc.s3Endpoint" system property (e.g. the club-server stand-in's root) sets it at start.
    private static String endpoint = System.getProperty("greyocc.s3Endpoint");

    public static void setEndpoint(String s3Endpoint) {
        endpoint = s3Endpoint;
    }

    public TransferUtility getTransferUtility(Context context) {
        AmazonS3Client s3Client = new AmazonS3Client(new AnonymousAWSCredentials());
        // A null or empty endpoint keeps the SDK's default endpoint and its default bucket
        // addressing.
        if (endpoint != null && !endpoint.isEmpty()) {
            s3Client.setEndpoint(endpoint);
            s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        }
        return new TransferUtility(s3Client, context.getApplicationContext());
    }
}
