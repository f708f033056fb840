/*
 * Checks that the package's launch intent reaches InfoActivity and that its three views show the
 * expected strings. It also checks that button1 starts the host and finishes the activity only
 * when a host is registered. Robolectric resets the package manager between tests, so the second
 * test runs without the host the first one added.
 */
package com.dortarex.poweramp.skin.somnium.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest
{
    private InfoActivity launch()
    {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(R.class.getPackage().getName());
        // Fails early if the manifest's launcher activity is not InfoActivity.
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheSkinAndStartsTheHost()
    {
        InfoActivity activity = launch();
        assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.title)).getText());
        assertEquals(activity.getString(R.string.installation_ok), ((TextView) activity.findViewById(R.id.msg1)).getText());
        assertEquals(activity.getString(R.string.start_poweramp), ((TextView) activity.findViewById(R.id.button1)).getText());

        // Adding the host after setup still works, because the launch intent is looked up on each
        // click, not at creation.
        ComponentName host = HostExample.installHost(activity.getPackageManager());
        activity.findViewById(R.id.button1).performClick();
        assertEquals(host, shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startsNothingWithoutTheHost()
    {
        InfoActivity activity = launch();
        activity.findViewById(R.id.button1).performClick();
        // Without installHost the launch intent is null, so nothing starts and finish() is never
        // called.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
