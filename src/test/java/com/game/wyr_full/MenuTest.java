/*
 * Robolectric tests of the main menu MainActivity_new: registration, the settings panel behind the
 * crown, the screens and links it opens, and the double-Back exit. Each test builds a fresh menu
 * on the application shared through AppTest. It checks toasts, visibility and the intents the menu
 * starts. restart() reruns the application's onCreate, so a test can check what was written to
 * preferences.
 */
package com.game.wyr_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends AppTest {

    private MainActivity_new menu() {
        return Robolectric.buildActivity(MainActivity_new.class).setup().get();
    }

    private void assertToast(int text) {
        assertEquals(app.getString(text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationRefusesEmptyAndShortNicksThenUnlocksTheMenuAndSurvivesARestart() {
        // The first tap has an empty nick and the second has a four-letter one. Both are refused
        // with their own toasts, while the overlay stays up and no nick is saved.
        MainActivity_new menu = menu();
        menu.buttonPlay.performClick();
        assertToast(R.string.regEror_nick);
        menu.editTextTextPersonName.setText("Anna");
        menu.buttonPlay.performClick();
        assertToast(R.string.regEror_nick2);
        assertEquals(View.VISIBLE, menu.LayoutReg.getVisibility());
        assertEquals("", app.nick);

        ((RadioButton) menu.findViewById(R.id.radioButton2)).performClick();
        // With radioButton2 checked and a seven-letter nick, registration passes. The overlay
        // hides, and the four buttons that start locked for a new user become enabled.
        menu.editTextTextPersonName.setText("Annabel");
        menu.buttonPlay.performClick();
        assertEquals(View.INVISIBLE, menu.LayoutReg.getVisibility());
        assertEquals("Annabel", menu.textViewNick.getText().toString());
        assertTrue(menu.imageCrown.isEnabled());
        assertTrue(menu.button_top.isEnabled());
        assertTrue(menu.button_lvlUser.isEnabled());
        assertTrue(menu.imageButtonAddQuestion.isEnabled());

        // After the restart the gender reads back as 2, the value radioButton2 stores. A new menu
        // opens already registered, with that button checked.
        restart();
        assertEquals("Annabel", app.nick);
        assertEquals(2, app.gender);
        MainActivity_new again = menu();
        assertEquals(View.INVISIBLE, again.LayoutReg.getVisibility());
        assertEquals("Annabel", again.textViewNick.getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.radioButton2)).isChecked());
        assertTrue(again.button_top.isEnabled());
    }

    @Test
    public void settingsAreSavedAndTheMenuOpensPolicyRulesAndReview() throws Exception {
        // A saved nick makes the menu open registered, so the crown that toggles LayMenu is
        // enabled.
        app.saveNick("Tester");
        MainActivity_new menu = menu();
        menu.imageCrown.performClick();
        assertEquals(View.VISIBLE, menu.LayMenu.getVisibility());
        menu.imageCrown.performClick();
        assertEquals(View.INVISIBLE, menu.LayMenu.getVisibility());

        ((RadioButton) menu.findViewById(R.id.radioButtonShuffle)).performClick();
        // The shuffle choice is stored as sortMethod 2 at once and survives the restart. The old
        // menu object goes on being used below; the new one only checks the radio state.
        assertEquals(2, app.sortMethod);
        restart();
        assertEquals(2, app.sortMethod);
        assertTrue(((RadioButton) menu().findViewById(R.id.radioButtonShuffle)).isChecked());

        // The second crown tap closed the panel, so it is opened again before the policy button is
        // tapped.
        menu.imageCrown.performClick();
        menu.buttonPolicy.performClick();
        Intent policy = shadowOf(menu).getNextStartedActivity();
        assertEquals(Policy.class.getName(), policy.getComponent().getClassName());
        Policy policyScreen = Robolectric.buildActivity(Policy.class, policy).setup().get();
        WebView webView = policyScreen.findViewById(R.id.webView);
        // The shadow WebView only records the URL it was given, so the asset is opened separately
        // to check that it holds the page.
        assertEquals("file:///android_asset/pp.html", shadowOf(webView).getLastLoadedUrl());
        try (InputStream page = app.getAssets().open("pp.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Privacy policy"));
        }

        // The rules button also hides the panel.
        menu.buttonrules.performClick();
        assertEquals(View.INVISIBLE, menu.LayMenu.getVisibility());
        Intent rules = shadowOf(menu).getNextStartedActivity();
        Rules_activity rulesScreen = Robolectric.buildActivity(Rules_activity.class, rules).setup().get();
        // The OK button on the rules screen returns by starting MainActivity_new and finishing
        // itself.
        rulesScreen.buttonrulesOk.performClick();
        assertEquals(MainActivity_new.class.getName(),
                shadowOf(rulesScreen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(rulesScreen.isFinishing());

        menu.buttonReviev.performClick();
        Intent review = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals(Uri.parse(app.getString(R.string.url_reviev)), review.getData());
    }

    @Test
    public void oneBackPressWarnsForTwoSecondsAndASecondOneLeaves() {
        MainActivity_new menu = menu();
        // The first press only shows the str_double_back_exit toast.
        menu.onBackPressed();
        assertToast(R.string.str_double_back_exit);
        assertFalse(menu.isFinishing());
        // 2100 ms is past the two-second window, so the next press counts as a first press again.
        // ShadowToast.reset drops the old toast, so the assertion below must see a new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        ShadowToast.reset();
        menu.onBackPressed(); // the warning has lapsed: it warns again
        assertToast(R.string.str_double_back_exit);
        assertFalse(menu.isFinishing());
        // A second press inside the window finishes the activity.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }
}
