// Stand-in for the uni-app host's annotation that marks a module method JS may call.
package io.dcloud.feature.uniapp.annotation;

/**
 * With no retention given, this stub's marks are not visible by reflection at run time, unlike the
 * host's annotation, which it reads at run time.
 */
public @interface UniJSMethod {
    boolean uiThread();
}
