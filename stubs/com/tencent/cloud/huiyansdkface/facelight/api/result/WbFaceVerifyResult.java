// Stand-in for the face verification SDK's result: a success carries the will check's video, a
// failure its error.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceVerifyResult {
    private final boolean success;
    private final WillResult willResult;
    private final WbFaceError error;

    public WbFaceVerifyResult(boolean success, WillResult willResult, WbFaceError error) {
        this.success = success;
        this.willResult = willResult;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public WillResult getWillResult() {
        return willResult;
    }

    public WbFaceError getError() {
        return error;
    }

    @Override
    public String toString() {
        return success ? "success, video " + willResult.getVideoPath() : "failed, " + error.getDesc();
    }

    public static class WillResult {
        private final String videoPath;

        public WillResult(String videoPath) {
            this.videoPath = videoPath;
        }

        public String getVideoPath() {
            return videoPath;
        }
    }
}
