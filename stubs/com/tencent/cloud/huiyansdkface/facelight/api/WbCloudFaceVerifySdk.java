// Stand-in for the face verification SDK: its login server, camera and licence server cannot be had
// here. Login checks the parameters and that no earlier run is still open; verification keeps the
// licence check in force, and as no licence can be verified here, it always refuses. Every answer
// comes on the main looper after the call returns, as the real login does.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean running;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void initWillSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        String[] values = ((InputData) data.getSerializable("inputData")).values;
        String[] names = {"faceId", "orderNo", "appId", "version", "nonce", "userId", "sign", "licence"};
        WbFaceError error = null;
        if (running) {
            error = new WbFaceError("WBFaceErrorDomainBusy", "an earlier run is not released yet");
        } else {
            for (int i = 0; i < names.length && error == null; i++) {
                if (values[i] == null || values[i].isEmpty()) {
                    error = new WbFaceError("WBFaceErrorDomainParams", names[i] + " is empty");
                }
            }
        }
        running |= error == null;
        WbFaceError answer = error;
        mainHandler.post(() -> {
            if (answer == null) {
                listener.onLoginSuccess();
            } else {
                listener.onLoginFailed(answer);
            }
        });
    }

    /**
     * The context is ignored here and no verification page opens, whereas the real SDK uses the
     * context to start its own verification activity.
     */
    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        WbFaceError refused = new WbFaceError("WBFaceErrorDomainLicence", "licence refused: it cannot be verified here");
        mainHandler.post(() -> listener.onFinish(new WbFaceVerifyResult(false, null, refused)));
    }

    public void release() {
        running = false;
    }

    public static class InputData implements Serializable {
        private final String[] values;

        public InputData(String faceId, String orderNo, String appId, String version, String nonce,
                         String userId, String sign, FaceVerifyStatus.Mode mode, String licence) {
            values = new String[] {faceId, orderNo, appId, version, nonce, userId, sign, licence};
        }
    }
}
