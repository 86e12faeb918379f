/*
 * Bridges a uni-app page to the face-verify SDK's will-check flow. initFace stores the caller's
 * callback and the verification parameters in fields. openCloudFaceService then packs those fields
 * with fixed options into a Bundle, and startFaceVerify logs in to the SDK and, on success, starts
 * the face check. Each stage reports to the same kept-alive callback as a JSON object whose "type"
 * is openSuccess, openError, faceSuccess or faceError. The fields must be set by initFace before
 * the service is opened, because the input data is built from them. A separate path opens
 * NativePageActivity for a result under REQUEST_CODE and logs the string it returns.
 */
package com.zennera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class Face extends UniModule {
    /**
     * Set in initFace and reused by every listener below, so each stage's result reaches the same
     * JS callback.
     */
    UniJSCallback uniCallback;
    String TAG = "人脸页面_:";

    /**
     * Request code shared by gotoNativePage and onActivityResult; NativePageActivity also passes
     * it back as its result code.
     */
    public static int REQUEST_CODE =1000;
    private String appid="";
    private String userId="";

    private String faceId;
    private String nonce="";
    private String orderNo;
    private String licence="";
    private String sign="";

    public  void openCloudFaceService(){
        Log.d(TAG,"openCloudFaceService");
        /*必要的参数*/
        Bundle data = new Bundle();
        // The SDK input takes the fields in this fixed order, plus a fixed "1.0.0" string and
        // GRADE mode; faceId and orderNo start as null rather than empty until initFace sets them.
        data.putSerializable("inputData",new WbCloudFaceVerifySdk.InputData(
                faceId,
                orderNo,
                appid,
                "1.0.0",
                nonce,
                userId,
                sign,
                FaceVerifyStatus.Mode.GRADE,
                licence
        ));

        data.putBoolean("videoUpload", true);                 //可选配置,是否上传录制的视频
        data.putBoolean("playVoice", true);                    //可选配置,是否开启提示音
        data.putString("customerTipsInLive", "");                     //可选配置,人脸识别页面自定义提示文字
        data.putString("customerTipsInUpload", "");                   //可选配置,上传页面自定义提示文字
        data.putString("customerLongTip", "");                   //可选配置,自定义长提示文字信息
        data.putBoolean("isEnableLog", true);                  //可选配置,是否打开sdk内部log日志

        /*意愿性刷脸*/
        startFaceVerify(data);
    }

    /**
     * Adds the will-check video options to the shared Bundle, then runs two SDK steps in order:
     * initWillSdk logs in, and only its onLoginSuccess starts the face check, so a failed login
     * never starts the check.
     */
    private void startFaceVerify(Bundle data){
        data.putBoolean("recordWillVideo", true);                //可选配置,true表示意愿性刷脸需录制视频
        data.putBoolean("checkWillVideo", true);                 //可选配置,true表示意愿性刷脸需校验视频内容
        data.putBoolean("uploadAndReturnWillVideo", true);       //可选配置,true表示上传、并返回意愿性刷脸生成的视频

        Log.d(TAG,"WbCloudFaceVerifySdk initWillSdk");
        WbCloudFaceVerifySdk.getInstance().initWillSdk(mUniSDKInstance.getContext(), data, new WbCloudFaceVerifyLoginListener() {
                    @Override
                    public void onLoginSuccess() {
                        Log.i(TAG,"onLoginSuccess");
                        JSONObject  response=new JSONObject();
                        response.put("type","openSuccess");
                        response.put("msg","成功");
                        // Reports the login before the check runs, so the JS side gets openSuccess
                        // and later faceSuccess or faceError on the same callback;
                        // invokeAndKeepAlive keeps the callback usable for those later calls.
                        uniCallback.invokeAndKeepAlive(response);
                        //开启sdk进行识别
                       WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(mUniSDKInstance.getContext(), new WbCloudFaceVerifyResultListener() {
                            @Override
                            public void onFinish(WbFaceVerifyResult result) {
                                if (result != null) {
                                    if (result.isSuccess()) {
                                        Log.d(TAG,"意愿性刷脸成功!" + result.toString());
                                        // 录制并校验的视频地址
                                        JSONObject  response=new JSONObject();
                                        response.put("type","faceSuccess");
                                        // The recorded video path comes from the result's will
                                        // result, which uploadAndReturnWillVideo above asks the
                                        // SDK to return.
                                        response.put("videoUrl",result.getWillResult().getVideoPath());
                                        response.put("msg","验证成功");
                                        uniCallback.invokeAndKeepAlive(response);

                                    } else {
                                        Log.d(TAG,"意愿性刷脸失败!" + result.toString());
                                        WbFaceError error = result.getError();
                                        JSONObject  response=new JSONObject();
                                        // The whole error object is stored here, while the
                                        // login-failure path stores only its description.
                                        response.put("error",error);
                                        response.put("type","faceError");
                                        response.put("msg","验证失败");
                                        uniCallback.invokeAndKeepAlive(response);
                                    }
                                } else {
                                    // A null result is only logged; the JS side gets neither
                                    // faceSuccess nor faceError in this case.
                                    Log.e(TAG,"sdk返回结果为空！");
                                }
                                 // Release runs once per finish whatever the outcome, including a
                                 // null result.
                                 WbCloudFaceVerifySdk.getInstance().release();
                            }
                        });
                    }
                    @Override
                    public void onLoginFailed(WbFaceError error) {
                        Log.i(TAG,"onLoginFailed!");
                        if (error != null) {
                            JSONObject  response=new JSONObject();
                            response.put("type","openError");
                            // A params-domain error gets its own message so the JS side can tell
                            // bad input from other launch failures; every other domain falls to
                            // the generic message.
                            if(error.getDomain().equals("WBFaceErrorDomainParams")){
                                response.put("msg","传入参数有误");
                            }else{
                                response.put("msg","拉起失败");
                            }
                            response.put("error",error.getDesc());
                            uniCallback.invokeAndKeepAlive(response);
                        } else {
                            // With a null error nothing is sent to JS; it is only logged.
                            Log.e(TAG,"sdk返回error为空！");
                        }
                    }
                });
    }

    @UniJSMethod(uiThread = true)
    public void initFace(JSONObject option, UniJSCallback callback){
        // Does nothing without a callback, since every SDK stage reports through it.
        if (callback != null) {
            uniCallback = callback;
            // Copies option and reads each key as a string, so a missing key leaves that field
            // null. The copy is also sent back on the same callback once openCloudFaceService
            // returns.
            JSONObject  response=new JSONObject(option);
            appid=  response.getString("appid");
            userId=  response.getString("userId");
            nonce=  response.getString("nonce");
            orderNo=  response.getString("orderNo");
            licence=  response.getString("licence");
            sign=  response.getString("sign");
            faceId=  response.getString("faceId");
            openCloudFaceService();
            callback.invokeAndKeepAlive(response);
        }

    }

    @UniJSMethod(uiThread = false)
    public JSONObject testSyncFunc(){
      JSONObject jsonObject = new JSONObject();

        // json 方式
        jsonObject.put("code", "success");
        return jsonObject;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a result under REQUEST_CODE that carries a "respond" extra, as NativePageActivity
        // sends, is handled here; anything else goes to the base class.
        if (requestCode == Face.REQUEST_CODE && data != null && data.hasExtra("respond")) {
            Log.e("TestModule", "原生页面返回----" + data.getStringExtra("respond"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @UniJSMethod(uiThread = true)
    public void gotoNativePage() {
        // Needs an Activity context because startActivityForResult is an Activity method; with any
        // other context nothing opens.
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            Intent intent = new Intent(mUniSDKInstance.getContext(), NativePageActivity.class);
            ((Activity) mUniSDKInstance.getContext()).startActivityForResult(intent,Face.REQUEST_CODE);
        }
    }
}
