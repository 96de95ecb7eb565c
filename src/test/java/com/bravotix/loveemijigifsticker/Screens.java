package com.bravotix.loveemijigifsticker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.bravotix.loveemijigifsticker.detial.StickerDbHelper;
import com.bravotix.loveemijigifsticker.onestyle.FristActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Test helpers: the screens as the user reaches them. */
final class Screens {

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Drops what the app keeps in statics from an earlier test's application: the database
     * helper, and FileProvider's roots, which name that test's folders.
     */
    static void reset() {
        StickerDbHelper.instance = null;
        try {
            java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The home screen, with its packs loaded in the background. */
    static FristActivity home() {
        reset();
        FristActivity home = Robolectric.buildActivity(FristActivity.class).setup().get();
        for (int i = 0; i < 200 && !loaded(home); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(0);
        }
        return home;
    }

    private static boolean loaded(FristActivity home) {
        try {
            java.lang.reflect.Field f = FristActivity.class.getDeclaredField("datalist");
            f.setAccessible(true);
            return f.get(home) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The host's part that Robolectric leaves out: Android creates the manifest's
     * ProcessLifecycleOwnerInitializer before the first activity, so the process lifecycle is
     * observed.
     */
    static void startLifecycleProvider() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.bravotix.loveemijigifsticker.lifecycle-process");
    }

    static Intent tapAndNext(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
        return shadowOf(activity).getNextStartedActivity();
    }

    static boolean lastDialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    static <T extends Activity> T start(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
