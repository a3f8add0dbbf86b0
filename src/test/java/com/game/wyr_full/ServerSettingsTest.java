/*
 * Checks what the application takes from the test server. The settings read at start replace the
 * integer resource defaults and are saved to shared preferences. The top-users row is posted only
 * past min_value_for_top_users. Repeated requests do not each start a thread. MyUrlRequestCallback
 * joins a reply whose UTF-8 bytes arrive split across two reads.
 */
package com.game.wyr_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.chromium.net.UrlRequest;
import org.junit.Test;

/** Job 13: the server's settings at start, and the top-users table past the answer threshold. */
public class ServerSettingsTest extends AppTest {

    @Test
    public void serverSettingsReplaceTheDefaultsAndAreSaved() {
        // game-data.tsv against the integer resources (30, 20, 10, 5, 10, 15)
        assertEquals(4, app.need_lvltop);
        assertEquals(3, app.need_lvluser);
        assertEquals(2, app.need_addQuest);
        assertEquals(3, app.top_rating);
        assertEquals(5, app.count_ads);
        assertEquals(6, app.min_value_for_top_users);
        // Both settings shown are saved in a preferences file and under a key that share one
        // sPref_ name.
        assertEquals(4, app.getSharedPreferences("sPref_need_lvltop", Context.MODE_PRIVATE)
                .getInt("sPref_need_lvltop", 0));
        assertEquals(4, app.getSharedPreferences("sPref_count_rev", Context.MODE_PRIVATE)
                .getInt("sPref_count_rev", 0));
    }

    @Test
    public void topUsersAreUpdatedOnlyPastTheThresholdWhichTheReplySets() throws Exception {
        app.nick = "Tester";
        app.questionCount = 6; // not past min_value_for_top_users = 6
        app.updateTopUsers();
        assertFalse(topUsersHold(app.user_uuid));

        app.questionCount = 7;
        // Setting the threshold to 0 lets the post through. The reply sets it back to 6, so the
        // wait on that change marks the reply as handled.
        app.min_value_for_top_users = 0;
        app.updateTopUsers();
        waitFor(() -> app.min_value_for_top_users == 6);
        assertTrue(topUsersHold(app.user_uuid));
        ArrTopUsers me = null;
        for (ArrTopUsers u : app.arrTopUsers) if (u.user_id.equals(app.user_uuid)) me = u;
        // The posted row carries the 7 answers and the nick.
        assertEquals(7, (int) me.answers);
        assertEquals("Tester", me.name);
    }

    @Test
    public void requestsShareOneThread() throws Exception {
        // Threads alive after the requests but not before count as new, and twenty requests must
        // start fewer than ten.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        for (int i = 0; i < 20; i++) app.GetTopUsers();
        Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
        started.removeAll(before);
        assertTrue(started.size() < 10);
        // Waits for the last request, so it does not run into the next test.
        waitFor(() -> app.load_top_users_is_complete);
    }

    @Test
    public void aReplyWithACharacterSplitBetweenTwoReadsIsReadWhole() {
        // A one-slot array lets the lambda store the reply.
        String[] reply = new String[1];
        MyUrlRequestCallback callback = new MyUrlRequestCallback(data -> reply[0] = data);
        // Every method of this request does nothing; the callback is driven by hand below.
        UrlRequest request = new UrlRequest() {
            @Override public void start() {}
            @Override public void followRedirect() {}
            @Override public void read(ByteBuffer buffer) {}
            @Override public void cancel() {}
            @Override public boolean isDone() { return false; }
            @Override public void getStatus(StatusListener listener) {}
        };
        byte[] body = "[\"жёлтый\"]".getBytes(StandardCharsets.UTF_8);
        // Cronet hands over the buffer with its position just after the bytes read, so these
        // buffers are not flipped. The bracket and the quote take one byte each and the letter
        // takes two, so three bytes stop after its first byte.
        callback.onReadCompleted(request, null, ByteBuffer.allocate(3).put(body, 0, 3)); // ends inside "ж"
        callback.onReadCompleted(request, null, ByteBuffer.allocate(64).put(body, 3, body.length - 3));
        // The reply is expected only on success, decoded from all the bytes together.
        callback.onSucceeded(request, null);
        assertEquals("[\"жёлтый\"]", reply[0]);
    }

    private boolean topUsersHold(String userId) throws InterruptedException {
        app.GetTopUsers();
        waitFor(() -> app.load_top_users_is_complete);
        for (ArrTopUsers u : app.arrTopUsers) if (u.user_id.equals(userId)) return true;
        return false;
    }
}
