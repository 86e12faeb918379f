/*
 * Shows one full-width text view that, when tapped, finishes the activity and hands back a
 * "respond" string extra, which Face.onActivityResult logs.
 */
package com.zennera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativePageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);

        TextView tv = new TextView(this);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(30);
        tv.setText("点击我将返回 并携带参数返回");
        // Full width and 300 pixels tall.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
        container.addView(tv, params);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent();
              intent.putExtra("respond", "我是原生页面");
              // Passes Face.REQUEST_CODE as the result code; Face checks only the request code and
              // the extra, so this value does not change which branch runs.
              setResult(Face.REQUEST_CODE, intent);
              finish();
            }
        });

        setContentView(container);
    }
}
