/*
 * Shows the skin's info screen; its button opens the launch activity of the package
 * com.maxmpz.audioplayer, then closes this screen.
 */
package com.dortarex.poweramp.skin.somnium.theme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class InfoActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        findViewById(R.id.button1).setOnClickListener(view ->
        {
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.maxmpz.audioplayer");
            // A null intent means no such package resolves, so the tap leaves the screen open.
            if (intent != null)
            {
                startActivity(intent);
                finish();
            }
        });
    }
}
