/*
 * Shows a ranked list of players that the shared application object loads. onCreate asks
 * MyApplication to start loading, then a main-thread Runnable checks its completion flag every 500
 * ms. Once the flag is set, the list is bound to the RecyclerView from myApplication.arrTopUsers,
 * the progress bar hides, the one-time finger hint starts and the sort control appears. Choosing a
 * sort reorders that shared list in place and rebuilds the adapter. Background music is resumed
 * and paused along with the screen.
 */
package com.game.wyr_full;

import static android.content.ContentValues.TAG;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.Collections;
import java.util.Comparator;


public class TopUsers extends AppCompatActivity {
    MyApplication myApplication;
    public ImagesAdapterTopUsers imagesAdapterTopUsers;
    public ProgressBar progressBar;
    private ImageView imageViewFinger, imageViewSortLikes, imageViewSortAnswers;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts the polling checks; it starts at 1 and is raised after each check that finds the load
     * incomplete, which drives the periodic no-internet toast.
     */
    private int tryCounter = 1;
    private Runnable runnable; //объявляем Runnable
    /**
     * Kept so a later start or stop can cancel the infinite pulse instead of stacking a second
     * one.
     */
    private ObjectAnimator fingerAnimator; // the hint's running pulse, if any
    private SharedPreferences sPrefLearningTopUsers;
    private SharedPreferences.Editor sELearningTopUsers;
    private final String KEY_SP_LEARNING_TOP_USERS = "sPrefLearningTopUsers";
    private boolean isGetAdvise = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_users);

        myApplication = (MyApplication) getApplication();

        //берем из памяти значения!
        sPrefLearningTopUsers = getSharedPreferences(KEY_SP_LEARNING_TOP_USERS , MODE_PRIVATE);
        sELearningTopUsers = sPrefLearningTopUsers.edit(); //редактор сохранения настроек
        // The same string names both the preferences file and the boolean inside it; false by
        // default means the hint shows until StopFingerAnim stores true.
        isGetAdvise = sPrefLearningTopUsers.getBoolean(KEY_SP_LEARNING_TOP_USERS, false);


        // Restarts the shared music if it is not currently playing.
        if (myApplication.mediaPlayer != null && myApplication.mediaPlayer.isPlaying() == false ) {
            myApplication.mediaPlayer.start();
        }

        progressBar = findViewById(R.id.progressBar);
        imageViewFinger = findViewById(R.id.imageViewFinger);

        // The load is requested first, then polling begins; polling ends only when the completion
        // flag becomes true, on Back, or in onDestroy.
        myApplication.GetTopUsers();
        startRepeatingMethod();
    }

    private void startRepeatingMethod() {
        runnable = new Runnable() {
            @Override
            public void run() {
                // When the load is complete, this call already fills the list and removes pending
                // callbacks, and the repost below is skipped, so the loop ends.
                CheckLoadTopUsers();
                if (myApplication.load_top_users_is_complete == false) {
                    Log.d(TAG, "#########итерация цикла false");
                    // Reposting this same Runnable keeps the loop running at 500 ms intervals.
                    handler.postDelayed(this, 500);
                    tryCounter = tryCounter + 1;
                }

                // After failed check k the counter is k+1, so the toast first appears on the ninth
                // failed check (about 4.5 s), then every tenth check (every 5 s).
                if (myApplication.load_top_users_is_complete == false && tryCounter % 10 == 0) {
                    Toast.makeText(TopUsers.this, getResources().getString(R.string.str_error_not_internet), Toast.LENGTH_LONG).show();
                }
            }
        };
        handler.postDelayed(runnable, 500); //первый запуск цикла
    }
    /**
     * Besides cancelling the polling, this performs the load-finished UI steps; runnable is set in
     * onCreate, so both the completed-load path and Back reach these steps.
     */
    private void stopRepeatingMethod() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            progressBar.setVisibility(View.GONE);
            Log.d(TAG, "#########остановил цикл");
            StartFingerAnim();
            radioSort();
        }
    }

    public void CheckLoadTopUsers() {
        if (myApplication.load_top_users_is_complete == true) {
            // The list is bound before polling stops, so it is in place when the sort control is
            // set up.
            RecyclerADD();
            stopRepeatingMethod();
        }
    }



    /**
     * Stores the chosen player's id and name on the shared application object before UserPage is
     * started.
     */
    public void openPageUser(String user_page_id, String nameUser) {

        myApplication.user_page_id = user_page_id;
        myApplication.nameUser = nameUser; //передаю имя юзера


        Log.d(TAG, "TopUsers" + "нажал на юзера  " + user_page_id );
        myApplication.mFirebaseAnalytics.logEvent("TopUsersOpenUserPage", null);

        myApplication.PlaySoundOpenLevel();
        Intent intentUserPage = new Intent(TopUsers.this, UserPage.class);
        startActivity(intentUserPage);

    }

    /**
     * Builds a new adapter on each call; it runs once after loading and again after every re-sort,
     * so the view shows the list's current order.
     */
    public void RecyclerADD() {
        RecyclerView rvImgItems = findViewById(R.id.rvPlayers);
        rvImgItems.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvImgItems.setNestedScrollingEnabled(false);


        imagesAdapterTopUsers = new ImagesAdapterTopUsers();
        rvImgItems.setAdapter(imagesAdapterTopUsers);
        imagesAdapterTopUsers.setList(myApplication.arrTopUsers);
    }

    private void StartFingerAnim() {
        if (isGetAdvise == false) {
            imageViewFinger.setVisibility(View.VISIBLE);
            if (fingerAnimator != null) fingerAnimator.cancel();
            // Fades from transparent to opaque over 1000 ms and back (REVERSE), repeating without
            // end, so one full pulse takes 2 s.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(imageViewFinger, View.ALPHA, 0f, 1f);
            alpha.setDuration(1000);
            alpha.setRepeatCount(ValueAnimator.INFINITE);
            alpha.setRepeatMode(ValueAnimator.REVERSE);
            alpha.start();
            fingerAnimator = alpha;
        }
    }

    public void StopFingerAnim() {
        // Only the first call has an effect; later calls see isGetAdvise already true.
        if (isGetAdvise == false) {
            isGetAdvise = true;
            // clear() makes apply() remove every entry in this preferences file before the true
            // flag is written.
            sELearningTopUsers.clear();
            sELearningTopUsers.putBoolean(KEY_SP_LEARNING_TOP_USERS, true);
            sELearningTopUsers.apply();
            if (fingerAnimator != null) fingerAnimator.cancel();
            imageViewFinger.setVisibility(View.INVISIBLE);
        }
    }

    public void radioSort() {
        imageViewSortLikes = findViewById(R.id.imageViewSortLikes);
        imageViewSortAnswers = findViewById(R.id.imageViewSortAnswers);

        RadioGroup radioGroupSort = findViewById(R.id.radioGroupSortUsers);
        // Same view as radioGroupSort, looked up as a SegmentedGroup to set its tint colours.
        SegmentedGroup segmentedGroup = findViewById(R.id.radioGroupSortUsers);
        // Gives the segmented control its tint colours.
        segmentedGroup.setTintColor(Color.parseColor("#7C4DFF"), Color.parseColor("#FFFFFFFF"));


        radioGroupSort.setVisibility(View.VISIBLE);
        imageViewSortLikes.setVisibility(View.VISIBLE);
        imageViewSortAnswers.setVisibility(View.VISIBLE);


        // The stored choice is checked before the listener is attached, so restoring it does not
        // re-sort the list; it keeps the order it was loaded in.
        if (myApplication.sortMethodUsers == 1) {
            radioGroupSort.check(R.id.radioButtonLike);
        }else if (myApplication.sortMethodUsers == 2) {
            radioGroupSort.check(R.id.radioButtonAnswers);
        }



        radioGroupSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("SuspiciousIndentation")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Descending order comes from comparing o2 against o1, e.g. likes 5, 12, 3 become
                // 12, 5, 3; compareTo needs both values non-null.
                if (checkedId == R.id.radioButtonLike) {
                    myApplication.saveSortMethodUsers(1);
                    // An empty list is left alone: the choice is still saved, but no sort or
                    // rebuild happens.
                    if (myApplication.arrTopUsers.size() > 0) {
                        Collections.sort(myApplication.arrTopUsers, new Comparator<ArrTopUsers>() {
                            @Override
                            public int compare(ArrTopUsers o1, ArrTopUsers o2) {
                                return o2.likes.compareTo(o1.likes);
                            }
                        });
                        RecyclerADD();
                    }
                } else if (checkedId == R.id.radioButtonAnswers) {
                    myApplication.saveSortMethodUsers(2);
                    if (myApplication.arrTopUsers.size() > 0) {
                        Collections.sort(myApplication.arrTopUsers, new Comparator<ArrTopUsers>() {
                            @Override
                            public int compare(ArrTopUsers o1, ArrTopUsers o2) {
                                return o2.answers.compareTo(o1.answers);
                            }
                        });
                        RecyclerADD();
                    }
                }
            }
        });
    }



    @Override
    public void onBackPressed() {
        // Polling is cancelled before the screen closes so the Runnable stops touching this
        // activity's views.
        stopRepeatingMethod();
        finish();//ДЕЛАЕТ ЧЕРЕЗ КНОПКУ НАЗАД
        super.onBackPressed();
    }

    // Polling stops even when the screen is closed other than by Back (rotated, or by the system)
    // while the list is still loading, and the hint's pulse ends with the screen.
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        if (fingerAnimator != null) fingerAnimator.cancel();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared music only if it is playing, so onResume can restart it.
        if (myApplication.mediaPlayer != null && myApplication.mediaPlayer.isPlaying()) {
            myApplication.mediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (myApplication.mediaPlayer != null && myApplication.mediaPlayer.isPlaying() == false) {
            myApplication.mediaPlayer.start();
        }

    }


}
