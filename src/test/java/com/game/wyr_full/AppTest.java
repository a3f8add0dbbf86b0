package com.game.wyr_full;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gameserver.GameServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part for every test: the stand-in server with the tests' data on the port that the
 * URL_* strings name, sounds that play, and a way to wait for the server's replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static GameServer server;
    protected MyApplication app;

    /** Up before the application starts, which asks the server for its settings at once. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer(8095, new InputStreamReader(
                AppTest.class.getResourceAsStream("/game-data.tsv"), StandardCharsets.UTF_8));
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startHost() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // the settings of game-data.tsv, applied once the server has answered
        waitFor(() -> app.count_rev == 4 && app.min_value_for_top_users == 6);
    }

    /** A restart as far as the settings go: the application reads its saved settings again. */
    protected void restart() {
        app.nick = "";
        app.gender = 0;
        app.sortMethod = 0;
        app.onCreate();
    }

    /** The stand-in server's reply to a query such as "GetComments?idQuest=1". */
    protected static String serverReply(String query) {
        try (InputStream in = new URL("http://localhost:8095/" + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Lets the requests finish on their executors while the main looper runs, until cond holds. */
    protected static void waitFor(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
