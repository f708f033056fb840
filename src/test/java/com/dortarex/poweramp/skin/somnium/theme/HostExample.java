/*
 * Reads the skin package's names, authors and style arrays by name, as the host would. For each
 * style it builds a theme and inflates six layouts under it, printing each root view's class. It
 * then launches the package's launcher activity and prints three of its texts. Next it registers a
 * host through installHost, which InfoActivityTest also uses, and clicks button1 to print what it
 * started. installHost must run before the click, because the button only starts something when a
 * launch intent for the host resolves.
 */
package com.dortarex.poweramp.skin.somnium.theme;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stands in for the host music player and the launcher, which are not here: loads the skin
 * package as the host does, starts its info screen as the launcher does, and prints what it gets.
 * Run it with: mvn -B test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample
{
    private static final String SKIN = "com.dortarex.poweramp.skin.somnium.theme";
    private static final String HOST = "com.maxmpz.audioplayer";
    private static final String[] LAYOUTS = {"activity_player_ui", "activity_eq", "activity_lock_screen",
        "deck_controls_hor", "lock_screen_clock", "lock_screen_unlock"};

    @Test
    public void run() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        Resources skin = context.getPackageManager().getResourcesForApplication(SKIN);
        // names and authors are read at the same index i as styles, so each must be at least as
        // long as the styles array.
        String[] names = skin.getStringArray(skin.getIdentifier("poweramp_skin_names", "array", SKIN));
        String[] authors = skin.getStringArray(skin.getIdentifier("poweramp_skin_authors", "array", SKIN));
        TypedArray styles = skin.obtainTypedArray(skin.getIdentifier("poweramp_skins", "array", SKIN));
        for (int i = 0; i < styles.length(); i++)
        {
            int style = styles.getResourceId(i, 0);
            System.out.println("skin " + names[i] + " by " + authors[i] + ", style " + skin.getResourceName(style));
            // A fresh theme per style keeps attributes from earlier iterations out; force=true
            // lets the style override values already set.
            Resources.Theme theme = skin.newTheme();
            theme.applyStyle(style, true);
            LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(context, theme));
            for (String layout : LAYOUTS)
            {
                Object root = inflater.inflate(skin.getLayout(skin.getIdentifier(layout, "layout", SKIN)), null);
                System.out.println("    layout " + layout + ": " + root.getClass().getName());
            }
        }
        styles.recycle();

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(SKIN);
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class, launch).setup().get();
        for (int id : new int[] {R.id.title, R.id.msg1, R.id.button1})
        {
            System.out.println("info screen shows: " + ((TextView) activity.findViewById(id)).getText());
        }
        installHost(context.getPackageManager());
        activity.findViewById(R.id.button1).performClick();
        // getNextStartedActivity returns null when nothing was started, so this line needs the
        // host registered above.
        ComponentName started = shadowOf(activity).getNextStartedActivity().getComponent();
        System.out.println("button1 started " + started.getPackageName() + " " + started.getClassName());
    }

    // Registers a stand-in host package with a MAIN/LAUNCHER activity, and returns that activity.
    static ComponentName installHost(PackageManager packageManager)
    {
        ComponentName player = new ComponentName(HOST, HOST + ".PlayerActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The LAUNCHER filter is what makes getLaunchIntentForPackage(HOST) resolve to this
        // activity; addActivityIfNotPresent avoids a duplicate on a repeat call.
        shadowOf(packageManager).addActivityIfNotPresent(player);
        shadowOf(packageManager).addIntentFilterForActivity(player, filter);
        return player;
    }
}
