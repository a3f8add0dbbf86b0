/*
 * Boots the whole app under Robolectric against a local GameServer on port 8095 and writes a
 * picture of the launcher screen to target/main-menu.png. The server is started by the static
 * field initializer before the test method runs. The test then builds the manifest's launcher
 * activity, gives the server's replies time to arrive, and draws the decor view into a PNG.
 */
package com.game.wyr_full;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import gameserver.GameServer;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start (README): Robolectric, the app's host here, creates MyApplication and launches the
 * manifest's launcher activity; the stand-in server answers from its sample data, and the screen
 * is drawn into target/main-menu.png. Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {
    static GameServer server = startServer();

    /**
     * A field initializer cannot throw checked exceptions, so any failure is wrapped. It then
     * surfaces as an error initializing the class, and the test does not run. The data path is
     * relative to the working directory.
     */
    static GameServer startServer() {
        try {
            GameServer server = new GameServer(8095, Files.newBufferedReader(
                    Paths.get("stubs/gameserver/sample-data.tsv"), StandardCharsets.UTF_8));
            server.start();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() throws Exception {
        // the host's part: media that plays, as a device has it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // The class name comes from the manifest through the package manager. asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Each pass sleeps 50 ms of real time for the server's threads and advances the main
        // looper by 100 ms. In all that is about one second of wall time and two seconds of looper
        // time.
        for (int i = 0; i < 20; i++) { // the server's replies
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size under the qualifiers: a 360×720 dp
        // screen, or 720×1440 pixels at xhdpi's factor of 2.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target must already exist.
        try (OutputStream out = new FileOutputStream("target/main-menu.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main menu drawn into target/main-menu.png");
        server.stop();
    }
}
