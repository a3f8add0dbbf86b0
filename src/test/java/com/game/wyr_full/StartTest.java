/*
 * Checks a first launch: the fifteen levels, the registration overlay, the crown, top, players'
 * level and add-question buttons disabled, and the music playing. Playback works because AppTest
 * gives every media source a duration.
 */
package com.game.wyr_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void newUserSeesTheLevelsAndTheRegistrationWithLockedButtons() {
        MainActivity_new menu = Robolectric.buildActivity(MainActivity_new.class).setup().get();

        RecyclerView levels = menu.findViewById(R.id.rvPlayers);
        assertEquals(15, levels.getAdapter().getItemCount());
        ImagesAdapter adapter = (ImagesAdapter) levels.getAdapter();
        ImagesAdapter.MyViewHolder row = adapter.createViewHolder(levels, 0);
        adapter.bindViewHolder(row, 0); // level 15: new, with its picture
        assertEquals(View.VISIBLE, row.new_cat.getVisibility());
        adapter.bindViewHolder(row, 1); // the row recycled for level 1
        assertEquals(View.INVISIBLE, row.new_cat.getVisibility());
        // The rebound row for level 1 hides the picture with GONE and drops the new mark, so a
        // recycled holder does not keep level 15's state.
        assertEquals(View.GONE, row.imageView.getVisibility());
        assertEquals(View.VISIBLE, menu.LayoutReg.getVisibility());
        assertFalse(menu.imageCrown.isEnabled());
        assertFalse(menu.button_top.isEnabled());
        assertFalse(menu.button_lvlUser.isEnabled());
        assertFalse(menu.imageButtonAddQuestion.isEnabled());
        assertEquals(View.VISIBLE, menu.imageViewBlockTop.getVisibility());
        assertEquals(View.INVISIBLE, menu.textViewAnswerCount.getVisibility());
        assertTrue(app.mediaPlayer.isPlaying());
    }
}
