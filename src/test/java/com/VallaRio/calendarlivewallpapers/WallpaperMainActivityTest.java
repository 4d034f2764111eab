/*
 * Starts the main screen under Robolectric and checks what it offers: the preview bitmap, the
 * live-wallpaper chooser, the settings and converter screens, and the share, rate, more-apps and
 * privacy menu items. The menu items are also tried with no matching app or no connection,
 * followed by the exit dialog's three buttons and the rating prompt on a second launch. Started
 * intents are read from the shadow activity's queue, toasts and dialogs from Robolectric's latest
 * ones. The AppRate singleton is cleared before each test so that no earlier test's instance
 * carries over.
 */
package com.VallaRio.calendarlivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import hotchemi.android.rate.AppRate;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperMainActivityTest {

    @Before
    public void forgetEarlierLaunches() {
        // AppRate is a singleton that keeps the context of the test that made it.
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
    }

    private WallpaperMainActivity start() {
        return Robolectric.setupActivity(WallpaperMainActivity.class);
    }

    private static void goOffline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With both network types set to null, the activity finds no connection.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    /** Lets the package manager answer intents of the given action, as an installed app would. */
    private static void installHandler(Context context, Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // The names are arbitrary; all that matters is that a lookup for this intent finds an app.
        info.activityInfo.packageName = "handler.app";
        info.activityInfo.name = "Handler";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private Intent next(WallpaperMainActivity activity) {
        // Each call removes one intent from the queue, so the next call sees the following started
        // activity, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void previewIsDrawnIntoTheFrame() {
        WallpaperMainActivity activity = start();
        Bitmap shown = ((BitmapDrawable) activity.imgFrame.getDrawable()).getBitmap();
        // The frame shows the very bitmap the activity keeps in mainBitmap.
        assertSame(activity.mainBitmap, shown);
        assertEquals(1440, shown.getWidth());
        // The white background is tinted with a colour near the month's.
        assertNotEquals(Color.WHITE, shown.getPixel(5, shown.getHeight() - 5));
    }

    @Test
    public void setWallpaperOpensTheChooserWithTheService() {
        WallpaperMainActivity activity = start();
        // The static flag is reset so that only a clear() made by this click could set it.
        WallpaperManagerShadow.cleared = false;
        activity.btnSetWallpaper.performClick();
        // The user's wallpaper stays until a choice is made in the chooser.
        assertFalse(WallpaperManagerShadow.cleared);
        // The chooser intent names this app's ClockWallpaperService as the live wallpaper to show.
        Intent intent = next(activity);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(activity, ClockWallpaperService.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void settingsAndConverterStartTheirScreens() {
        WallpaperMainActivity activity = start();
        activity.btnSettings.performClick();
        assertEquals(SettingsActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.btnConverter.performClick();
        assertEquals(HijriConvertedActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void shareAppNeedsAnAppThatTakesIt() {
        WallpaperMainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_shareapp);
        // With no app for ACTION_SEND, nothing starts and only a toast appears.
        assertNull(next(activity));
        assertEquals("There is no app availalbe for this task", ShadowToast.getTextOfLatestToast());

        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        installHandler(activity, send);
        shadowOf(activity).clickMenuItem(R.id.action_shareapp);
        Intent share = next(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with this package's store id, so only that ending is checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));
    }

    @Test
    public void rateUsOpensTheStoreListing() {
        WallpaperMainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_rateus);
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                next(activity).getDataString());
    }

    @Test
    public void moreAppsNeedsAConnectionAndAnApp() {
        WallpaperMainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_moreapp);
        // Online but with no app for the developer page, the activity shows a toast instead.
        assertEquals("There is no app availalbe for this task", ShadowToast.getTextOfLatestToast());

        installHandler(activity, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=DEVELOPER+ACCOUNT+NAME")));
        shadowOf(activity).clickMenuItem(R.id.action_moreapp);
        // Once an app handles that page, it is opened.
        assertTrue(next(activity).getDataString().contains("/store/apps/developer"));

        // Being offline blocks the page even with a handler installed: nothing starts, and the
        // connection toast shows.
        goOffline(activity);
        shadowOf(activity).clickMenuItem(R.id.action_moreapp);
        assertNull(next(activity));
        assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyShowsTheShippedPageWhenOnline() {
        WallpaperMainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_policy);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The policy page is a WebView set as the dialog's custom view, the first child of its
        // custom frame.
        android.view.ViewGroup custom = dialog.findViewById(R.id.custom);
        WebView page = (WebView) custom.getChildAt(0);
        // The page comes from the app's assets, yet the menu item still needs a connection, as the
        // offline case below shows.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(page).getLastLoadedUrl());

        dialog.dismiss();
        goOffline(activity);
        shadowOf(activity).clickMenuItem(R.id.action_policy);
        // Offline, the latest dialog is not showing, and a toast asks for a connection.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeExiting() {
        WallpaperMainActivity activity = start();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the activity open, the neutral one opens the store listing,
        // and the positive one finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the click's posted work before the finishing state is read.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        // The neutral button leads to this package's store page without finishing the activity.
        assertTrue(next(activity).getDataString().endsWith("id=" + activity.getPackageName()));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingPromptShowsOnTheSecondLaunch() {
        start();
        // The first launch shows no rating dialog, but the second launch within the same test
        // does.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        start();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
