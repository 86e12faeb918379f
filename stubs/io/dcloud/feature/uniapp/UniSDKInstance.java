// Stand-in for the uni-app host's SDK instance: the host program is not rebuilt here; this only
// hands a module the context that the host gives it.
package io.dcloud.feature.uniapp;

import android.content.Context;

public class UniSDKInstance {
    private final Context context;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
