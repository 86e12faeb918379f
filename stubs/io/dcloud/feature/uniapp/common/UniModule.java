// Stand-in for the uni-app host's module base class: the host sets mUniSDKInstance on a module it
// creates and hands it the results of the activities that the module starts.
package io.dcloud.feature.uniapp.common;

import android.content.Intent;

import io.dcloud.feature.uniapp.UniSDKInstance;

public class UniModule {
    public UniSDKInstance mUniSDKInstance;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
