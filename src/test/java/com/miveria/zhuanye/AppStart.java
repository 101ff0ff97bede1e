package com.miveria.zhuanye;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.miveria.zhuanye.ui.activity.login.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.BackendServer;

/**
 * The app's start (build/start.sh runs it; `mvn test` doesn't): the launcher screen under
 * Robolectric against the backend stand-in, the app's own routing moving on, and what each
 * screen shows printed (and drawn to target/screens/ where native graphics load). On the guide
 * and the login screen it does what a user would: swipe to the last page, log in as teacher01.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = App.startBackend();
        Activity welcome = Robolectric.buildActivity(GuideActivity.class).setup().get();
        show(welcome);
        App.passTime(2000);
        Activity guide = App.openNext();
        show(guide);
        ((ViewPager) guide.findViewById(R.id.splash_VP)).setCurrentItem(2);
        App.passTime(100);
        show(guide);
        guide.findViewById(R.id.splash_tv_but).performClick();
        show(App.openNext());
        Activity home = App.logIn("teacher01", "123456");
        App.waitFor(() -> App.texts(home.getWindow().getDecorView()).size() > 10);
        show(home);
        server.stop();
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name + ": " + String.join(" | ", App.texts(root)));
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("   " + out);
    }
}
