// Stand-in for the face verification SDK's verify status: only the mode that the plugin asks for.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    public enum Mode {
        GRADE
    }
}
