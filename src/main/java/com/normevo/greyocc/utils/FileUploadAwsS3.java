package com.normevo.greyocc.utils;

import android.os.AsyncTask;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;

import java.io.File;

/**
 * Uploads one file to the bucket under the given key. When the upload completes the callback gets
 * the key and the index it was created with; when it fails, null and the index. Started with AsyncTaskInstrumentation.execute, which
 * hands the task an Object[], so the task takes Object parameters.
 */
public class FileUploadAwsS3 extends AsyncTask<Object, Void, Void> {

    private final String key;
    private final TransferUtility transferUtility;
    private final File file;
    private final int index;
    private final OnReceivedCallBack callBack;
    private final String bucketName;

    public FileUploadAwsS3(String key, TransferUtility transferUtility, File file, int index, OnReceivedCallBack callBack, String bucketName) {
        this.key = key;
        this.transferUtility = transferUtility;
        this.file = file;
        this.index = index;
        this.callBack = callBack;
        this.bucketName = bucketName;
    }

    @Override
    protected Void doInBackground(Object... params) {
        transferUtility.upload(bucketName, key, file).setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                if (state == TransferState.COMPLETED && callBack != null) {
                    callBack.onReceived(key, index);
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            }

            @Override
            public void onError(int id, Exception ex) {
                ex.printStackTrace();
                if (callBack != null) {
                    callBack.onReceived(null, index);
                }
            }
        });
        return null;
    }
}
