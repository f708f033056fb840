/*
 * Loads the package's resources by package name through the package manager, as a host would. The
 * first test needs poweramp_skins to hold only style references with Somnium first. It also needs
 * the names and authors arrays to match that length, with the first name equal to app_name. The
 * second test applies Somnium to a new theme and inflates six layouts under it; any failed
 * inflation throws and fails the test.
 */
package com.dortarex.poweramp.skin.somnium.theme;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkinLoadingTest
{
    private Resources skin() throws PackageManager.NameNotFoundException
    {
        return RuntimeEnvironment.getApplication().getPackageManager()
            .getResourcesForApplication(R.class.getPackage().getName());
    }

    @Test
    public void arraysListTheSkinStyles() throws Exception
    {
        Resources skin = skin();
        TypedArray styles = skin.obtainTypedArray(R.array.poweramp_skins);
        String[] names = skin.getStringArray(R.array.poweramp_skin_names);
        // The default 0 matches no real style id, so a non-reference first entry fails here.
        assertEquals(R.style.Somnium, styles.getResourceId(0, 0));
        for (int i = 0; i < styles.length(); i++)
        {
            assertEquals("style", skin.getResourceTypeName(styles.getResourceId(i, 0)));
        }
        assertEquals(styles.length(), names.length);
        assertEquals(styles.length(), skin.getStringArray(R.array.poweramp_skin_authors).length);
        assertEquals(skin.getString(R.string.app_name), names[0]);
    }

    @Test
    public void layoutsInflateUnderTheSkinTheme() throws Exception
    {
        Resources skin = skin();
        Resources.Theme theme = skin.newTheme();
        theme.applyStyle(R.style.Somnium, true);
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme));
        for (int layout : new int[] {R.layout.activity_player_ui, R.layout.activity_eq, R.layout.activity_lock_screen,
            R.layout.deck_controls_hor, R.layout.lock_screen_clock, R.layout.lock_screen_unlock})
        {
            inflater.inflate(skin.getLayout(layout), null);
        }
    }
}
