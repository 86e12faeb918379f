// Stand-in for the uni-app host's JS callback: the host hands one in with each JS call.
package io.dcloud.feature.uniapp.bridge;

/**
 * Only invokeAndKeepAlive exists in this stub; the host's interface also has invoke, for a single
 * answer.
 */
public interface UniJSCallback {
    /** Sends data to JS and keeps the callback usable for later messages. */
    void invokeAndKeepAlive(Object data);
}
