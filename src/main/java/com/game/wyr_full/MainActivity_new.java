/*
 * Main menu screen that reads its state from the shared MyApplication object and writes the user's
 * choices back to it. onCreate loads a one-time hint flag from preferences, wires every view and
 * click handler, builds the level list, restores the gender and sort selections and starts music.
 * Until a nick exists, a registration layout covers the menu and the level, crown and add-question
 * controls stay disabled; ButtonPlay lifts this once its checks pass. Level buttons compare
 * questionCount with thresholds held by MyApplication and either launch GetQuestion with a chosen
 * lvl or explain the requirement in a dialog.
 */
package com.game.wyr_full;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;

public class MainActivity_new extends AppCompatActivity {

    /**
     * Preferences file holding the one boolean that records the add-question hint as acknowledged;
     * its editor is created once in onCreate and reused by StopFingerAnim.
     */
    private SharedPreferences sPrefLearnAdd;
    private SharedPreferences.Editor sELearnAdd;

    /**
     * Loaded in onCreate before addListenerOnButton runs, because StartFingerAnim inside it reads
     * this flag; once true, the hint neither starts nor can be acknowledged again.
     */
    private boolean isGetAdviseAdd = false;
    private ObjectAnimator fingerAnimator; // the hint's running pulse, if any
    /**
     * Used both as the preferences file name and as the boolean key inside that file.
     */
    private final String KEY_SP_LEARN_ADD = "sPrefLearnAdd";

    MyApplication myApplication;
    public ConstraintLayout LayMenu, LayoutReg;
    public Button buttonPlay, button_lvlUser, button_top, buttom_top_users, buttonPolicy, buttonrules, buttonReviev;
    public ImageButton imageButtonAddQuestion, imageButtonAchieve, imageCrown;
    public ImageView imageViewBlockTop, imageViewBlockUser, imageViewAch_question, imageViewAch_comment, imageViewAch_answer, imageViewFingerAdd;

    public EditText editTextTextPersonName;
    public TextView textViewAnswerCount, textViewAdd, textViewNick;
    /**
     * Level entries handed to imagesAdapter; FillArrayCAT builds a new list on each call.
     */
    public ArrayList<ArrUseID> productArrCAT;
    /**
     * 0 while LayMenu is hidden, 1 while the crown has opened it; addListenerOnButton hides the
     * menu at start to match the initial 0.
     */
    public int settingsMenuOpen = 0;
    public ImagesAdapter imagesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        myApplication = (MyApplication) getApplication();
        // The flag defaults to false, so on a fresh install the hint is allowed to show.
        sPrefLearnAdd = getSharedPreferences(KEY_SP_LEARN_ADD, MODE_PRIVATE);
        sELearnAdd = sPrefLearnAdd.edit();
        isGetAdviseAdd = sPrefLearnAdd.getBoolean(KEY_SP_LEARN_ADD, false);
        // The order matters: myApplication and isGetAdviseAdd must be set before
        // addListenerOnButton, which starts the hint. RecyclerADD must run before FillArrayCAT,
        // which calls setList on the adapter RecyclerADD creates; swapped, imagesAdapter would
        // still be null.
        addListenerOnButton();
        RecyclerADD();
        FillArrayCAT();
        radioGender();
        radioSort();
        // Playback is paused and resumed later by onPause and onResume through
        // myApplication.mediaPlayer.
        myApplication.StartMusic();
    }

    /**
     * Set by the first back press and cleared 2000 ms later; a second press while it is true
     * leaves the screen.
     */
    boolean singleBack = false;

    /**
     * Looks up every view, sets initial visibility and enabled state from MyApplication, then
     * attaches all click handlers; called once from onCreate.
     */
    public void addListenerOnButton() {
        buttonPlay = findViewById(R.id.buttonOk);
        button_lvlUser = findViewById(R.id.button_lvlUser);
        button_top = findViewById(R.id.button_top);
        buttom_top_users = findViewById(R.id.buttom_top_users);

        imageButtonAddQuestion = findViewById(R.id.imageButtonAddQuestion);
        LayoutReg = findViewById(R.id.LayoutReg);
        LayMenu = findViewById(R.id.LayMenu);

        editTextTextPersonName = findViewById(R.id.editTextTextPersonName);
        textViewAnswerCount = findViewById(R.id.textViewAnswerCount);
        buttonPolicy = findViewById(R.id.buttonPolicy);
        buttonrules = findViewById(R.id.buttonrules);
        buttonReviev = findViewById(R.id.buttonReviev);
        imageCrown = findViewById(R.id.imageCrown);
        imageButtonAchieve = findViewById(R.id.imageButtonAchieve);
        imageViewAch_answer = findViewById(R.id.imageViewAch_answer);
        imageViewAch_comment = findViewById(R.id.imageViewAch_comment);
        imageViewAch_question = findViewById(R.id.imageViewAch_question);
        imageViewBlockTop = findViewById(R.id.imageViewBlockTop);
        imageViewBlockUser = findViewById(R.id.imageViewBlockUser);
        LayMenu.setVisibility(View.INVISIBLE);
        textViewAdd = findViewById(R.id.textViewAdd);
        textViewNick = findViewById(R.id.textViewNick);

        imageViewFingerAdd = findViewById(R.id.imageViewFingerAdd);
        StartFingerAnim();

        // An empty nick means the user has not registered: the registration layout is shown and
        // the crown, top, user-level and add-question controls are disabled until ButtonPlay
        // enables the same four again.
        if (myApplication.nick.length() != 0) {
            LayoutReg.setVisibility(View.INVISIBLE);
            textViewNick.setText(myApplication.nick);
        } else {
            LayoutReg.setVisibility(View.VISIBLE);
            imageCrown.setEnabled(false);
            button_top.setEnabled(false);
            button_lvlUser.setEnabled(false);
            imageButtonAddQuestion.setEnabled(false);
        }

        // A zero count hides the label instead of showing it with 0.
        if (myApplication.questionCount != 0) {
            textViewAnswerCount.setText(getResources().getString(R.string.answers) + "  " + myApplication.questionCount);
        } else {
            textViewAnswerCount.setVisibility(View.INVISIBLE);
        }
        // Each lock image disappears once questionCount reaches its threshold, and equality
        // counts: with need_lvluser 20 and 20 answers the user lock is hidden. The matching button
        // handlers below use the same >= test.
        if (myApplication.questionCount >= myApplication.need_lvltop) {
            imageViewBlockTop.setVisibility(View.INVISIBLE);
        } else {
            imageViewBlockTop.setVisibility(View.VISIBLE);
        }
        if (myApplication.questionCount >= myApplication.need_lvluser) {
            imageViewBlockUser.setVisibility(View.INVISIBLE);
        } else {
            imageViewBlockUser.setVisibility(View.VISIBLE);
        }
        SetAchievesColor();

        // Top users and achievements open on top of this screen without finishing it, so back
        // returns here.
        buttom_top_users.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myApplication.PlaySoundOpenLevel();
                Intent intent = new Intent(MainActivity_new.this, TopUsers.class);
                startActivity(intent);
            }
        });
        imageButtonAchieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myApplication.PlaySoundOpenLevel();
                Intent intent = new Intent(MainActivity_new.this, Achievements.class);
                startActivity(intent);
            }
        });
        buttonPlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ButtonPlay();
            }
        });

        buttonPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity_new.this, Policy.class);
                startActivity(intent);
            }
        });

        buttonrules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayMenu.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(MainActivity_new.this, Rules_activity.class);
                startActivity(intent);
            }
        });

        // Hides the menu and opens the url_reviev address with ACTION_VIEW, leaving the choice of
        // app to the system.
        buttonReviev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayMenu.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getResources().getString(R.string.url_reviev)));
                startActivity(intent);
            }
        });

        // Toggles the settings menu, deciding the direction from settingsMenuOpen rather than from
        // the view's visibility.
        imageCrown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (settingsMenuOpen == 0) {
                    LayMenu.setVisibility(View.VISIBLE);
                    settingsMenuOpen = 1;
                } else {
                    LayMenu.setVisibility(View.INVISIBLE);
                    settingsMenuOpen = 0;
                }
            }
        });

        // With enough answers, stores num_lvl_top as the level to play, opens GetQuestion and
        // finishes this screen so back does not return to it. Otherwise a non-cancelable dialog
        // names the required count, for example the two message strings joined around 50 when
        // need_lvltop is 50, and only its button closes it.
        button_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myApplication.questionCount >= myApplication.need_lvltop) {
                    myApplication.lvl = myApplication.num_lvl_top;
                    myApplication.PlaySoundOpenLevel();
                    Intent intent = new Intent(MainActivity_new.this, GetQuestion.class);
                    startActivity(intent);
                    finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity_new.this);
                    builder.setMessage(getResources().getString(R.string.NeedQestsetMessage4)
                                    + " " + myApplication.need_lvltop + " " + getResources().getString(R.string.NeedQestsetMessage2))
                            .setCancelable(false)
                            .setNegativeButton(getResources().getString(R.string.finishQestetNegativeButton),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });

        // Same flow as the top button, but gated by need_lvluser and selecting num_lvl_user.
        button_lvlUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myApplication.questionCount >= myApplication.need_lvluser) {
                    myApplication.lvl = myApplication.num_lvl_user;
                    myApplication.PlaySoundOpenLevel();
                    Intent intent = new Intent(MainActivity_new.this, GetQuestion.class);
                    startActivity(intent);
                    finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity_new.this);
                    builder.setMessage(getResources().getString(R.string.NeedQestsetMessage4)
                                    + " " + myApplication.need_lvluser + " " + getResources().getString(R.string.NeedQestsetMessage2))
                            .setCancelable(false)
                            .setNegativeButton(getResources().getString(R.string.finishQestetNegativeButton),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });
        // Gated with >= on need_addQuest while the hint uses >; with need_addQuest 10 and exactly
        // 10 answers the page opens but no hint was shown and StopFingerAnim changes nothing.
        // Before opening UserPage it points nameUser and user_page_id at the current nick and
        // user_uuid; this screen is not finished, so back returns here.
        imageButtonAddQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myApplication.questionCount >= myApplication.need_addQuest) {
                    // Acknowledges the hint before leaving, so later launches do not show it
                    // again.
                    StopFingerAnim();
                    myApplication.nameUser = myApplication.nick;
                    myApplication.user_page_id = myApplication.user_uuid;
                    myApplication.PlaySoundOpenLevel();
                    Intent intent = new Intent(MainActivity_new.this, UserPage.class);
                    startActivity(intent);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity_new.this);
                    builder.setMessage(getResources().getString(R.string.NeedQestsetMessage) + " " + myApplication.need_addQuest
                                    + " " + getResources().getString(R.string.NeedQestsetMessage2))
                            .setCancelable(false)
                            .setNegativeButton(getResources().getString(R.string.finishQestetNegativeButton),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });
    }

    /**
     * Tints each of the three achievement icons by its level in MyApplication: 1 bronze, 2 silver,
     * 3 gold; any other value, such as 0, leaves the layout's tint untouched.
     */
    public void SetAchievesColor() {
        if (myApplication.ach_questions_lvl == 1) {
            imageViewAch_question.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.bronze)));
        } else if (myApplication.ach_questions_lvl == 2) {
            imageViewAch_question.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.silver)));
        } else if (myApplication.ach_questions_lvl == 3) {
            imageViewAch_question.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gold)));
        }
        if (myApplication.ach_comments_lvl == 1) {
            imageViewAch_comment.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.bronze)));
        } else if (myApplication.ach_comments_lvl == 2) {
            imageViewAch_comment.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.silver)));
        } else if (myApplication.ach_comments_lvl == 3) {
            imageViewAch_comment.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gold)));
        }

        if (myApplication.ach_answers_lvl == 1) {
            imageViewAch_answer.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.bronze)));
        } else if (myApplication.ach_answers_lvl == 2) {
            imageViewAch_answer.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.silver)));
        } else if (myApplication.ach_answers_lvl == 3) {
            imageViewAch_answer.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gold)));
        }

    }

    /**
     * Opens GetQuestion without setting lvl, so it plays whatever level MyApplication already
     * holds, and finishes this screen.
     */
    public void OpenLevel() {
        startActivity(new Intent(MainActivity_new.this, GetQuestion.class));
        finish();
    }

    /**
     * Builds 15 level entries, one for each id from 1 to 15, in the fixed order added here rather
     * than by id, each with an answer count of 0, and hands the list to imagesAdapter.
     */
    public void FillArrayCAT() {
        productArrCAT = new ArrayList<>();
        productArrCAT.clear();
        int answers = 0;
        productArrCAT.add(new ArrUseID(15, getString(R.string.level_15), answers));
        productArrCAT.add(new ArrUseID(1, getString(R.string.level_1), answers));
        productArrCAT.add(new ArrUseID(2, getString(R.string.level_2), answers));
        productArrCAT.add(new ArrUseID(3, getString(R.string.level_3), answers));
        productArrCAT.add(new ArrUseID(5, getString(R.string.level_5), answers));
        productArrCAT.add(new ArrUseID(7, getString(R.string.level_7), answers));
        productArrCAT.add(new ArrUseID(10, getString(R.string.level_10), answers));
        productArrCAT.add(new ArrUseID(6, getString(R.string.level_6), answers));
        productArrCAT.add(new ArrUseID(4, getString(R.string.level_4), answers));
        productArrCAT.add(new ArrUseID(13, getString(R.string.level_13), answers));
        productArrCAT.add(new ArrUseID(12, getString(R.string.level_12), answers));
        productArrCAT.add(new ArrUseID(9, getString(R.string.level_9), answers));
        productArrCAT.add(new ArrUseID(11, getString(R.string.level_11), answers));
        productArrCAT.add(new ArrUseID(14, getString(R.string.level_14), answers));
        productArrCAT.add(new ArrUseID(8, getString(R.string.level_8), answers));
        imagesAdapter.setList(productArrCAT);
    }

    /**
     * Restores the gender choice from MyApplication (1, 2 or 3; any other value, such as 0, checks
     * nothing) and keeps the field in step with later taps. Taps only assign the field; ButtonPlay
     * calls saveGender at registration.
     */
    public void radioGender() {
        // Both variables refer to the same view, looked up once as a RadioGroup for checking and
        // listening and once as a SegmentedGroup for its tint.
        RadioGroup radioGenderGroup = findViewById(R.id.radioGroupGender);
        SegmentedGroup segmentedGender = findViewById(R.id.radioGroupGender);
        segmentedGender.setTintColor(Color.parseColor("#7c4dff"), Color.parseColor("#ffffff"));
        if (myApplication.gender == 1) {
            radioGenderGroup.check(R.id.radioButton1);
        } else if (myApplication.gender == 2) {
            radioGenderGroup.check(R.id.radioButton2);
        } else if (myApplication.gender == 3) {
            radioGenderGroup.check(R.id.radioButton3);
        }
        // The listener is attached after the initial check, so restoring the selection does not
        // fire it.
        radioGenderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButton1) {
                    myApplication.gender = 1;
                } else if (checkedId == R.id.radioButton2) {
                    myApplication.gender = 2;
                } else if (checkedId == R.id.radioButton3) {
                    myApplication.gender = 3;
                }
            }
        });
    }

    /**
     * Same pattern as radioGender for the sort method, except each tap is passed straight to
     * saveSortMethod instead of being assigned to a field.
     */
    public void radioSort() {
        RadioGroup radioGroupSort = findViewById(R.id.radioGroupSort);
        SegmentedGroup segmentedSort = findViewById(R.id.radioGroupSort);
        segmentedSort.setTintColor(Color.parseColor("#7c4dff"), Color.parseColor("#ffffff"));
        if (myApplication.sortMethod == 1) {
            radioGroupSort.check(R.id.radioButtonLike);
        } else if (myApplication.sortMethod == 2) {
            radioGroupSort.check(R.id.radioButtonShuffle);
        } else if (myApplication.sortMethod == 3) {
            radioGroupSort.check(R.id.radioButtonNew);
        }
        radioGroupSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButtonLike) {
                    myApplication.saveSortMethod(1);
                } else if (checkedId == R.id.radioButtonShuffle) {
                    myApplication.saveSortMethod(2);
                } else if (checkedId == R.id.radioButtonNew) {
                    myApplication.saveSortMethod(3);
                }
            }
        });
    }

    /**
     * Validates registration in order: an empty nick shows regEror_nick, a nick of 1 to 4
     * characters shows regEror_nick2 (so "abcd" fails and "abcde" passes), and gender 0 shows
     * regEror_gender. Only when all pass are gender and nick saved, the nick shown, the
     * registration layout hidden and the four disabled controls enabled.
     */
    public void ButtonPlay() {
        if (editTextTextPersonName.getText().length() != 0) {
            if (editTextTextPersonName.getText().length() > 4) {
                if (myApplication.gender != 0) {
                    myApplication.saveGender();
                    myApplication.saveNick(editTextTextPersonName.getText().toString());
                    textViewNick.setText(myApplication.nick);
                    LayoutReg.setVisibility(View.INVISIBLE);
                    imageCrown.setEnabled(true);
                    button_top.setEnabled(true);
                    button_lvlUser.setEnabled(true);
                    imageButtonAddQuestion.setEnabled(true);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.regEror_gender), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.regEror_nick2), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.regEror_nick), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets up a vertical, non-reversed list with nested scrolling off and creates the adapter that
     * FillArrayCAT later fills.
     */
    public void RecyclerADD() {
        RecyclerView recyclerView = findViewById(R.id.rvPlayers);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        imagesAdapter = new ImagesAdapter();
        recyclerView.setAdapter(imagesAdapter);
    }

    /**
     * The hint shows only while it has not been acknowledged and questionCount is strictly above
     * need_addQuest. Alpha runs 0 to 1 over 1000 ms and then reverses, so one full pulse takes 2 s
     * and repeats forever, until it is replaced, stopped or the screen pauses.
     */
    private void StartFingerAnim() {
        if (!isGetAdviseAdd && myApplication.questionCount > myApplication.need_addQuest) {
            imageViewFingerAdd.setVisibility(View.VISIBLE);
            // onResume also calls this method, including right after onCreate has already started
            // a pulse, so any running animator is cancelled first to keep only one on the view.
            if (fingerAnimator != null) fingerAnimator.cancel();
            ObjectAnimator alpha = ObjectAnimator.ofFloat(imageViewFingerAdd, View.ALPHA, 0f, 1f);
            alpha.setDuration(1000);
            alpha.setRepeatCount(ObjectAnimator.INFINITE);
            alpha.setRepeatMode(ObjectAnimator.REVERSE);
            alpha.start();
            fingerAnimator = alpha;
        }
    }

    /**
     * Records the hint as acknowledged in the field and in preferences, stops the pulse and hides
     * the finger. Its guard mirrors StartFingerAnim, so it does nothing once acknowledged or while
     * questionCount is not above need_addQuest.
     */
    public void StopFingerAnim() {
        if (!isGetAdviseAdd && myApplication.questionCount > myApplication.need_addQuest) {
            isGetAdviseAdd = true;
            // clear() empties the whole preferences file before the flag is written; apply()
            // stores the result asynchronously.
            sELearnAdd.clear();
            sELearnAdd.putBoolean(KEY_SP_LEARN_ADD, true);
            sELearnAdd.apply();
            if (fingerAnimator != null) fingerAnimator.cancel();
            imageViewFingerAdd.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Needs two back presses within 2000 ms to leave: the first only shows a toast and arms
     * singleBack, which a delayed task resets.
     */
    @Override
    public void onBackPressed() {
        if (singleBack) {
            super.onBackPressed();
        } else {
            singleBack = true;
            Toast.makeText(this, getString(R.string.str_double_back_exit), Toast.LENGTH_SHORT).show();
            // Created on the main thread that delivers back presses, so the reset also runs there.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    singleBack = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume starts the hint's pulse again.
        if (fingerAnimator != null) fingerAnimator.cancel();
        // Pauses the shared player only when it exists and is playing; onResume restarts it.
        if (myApplication.mediaPlayer != null) {
            if (myApplication.mediaPlayer.isPlaying()) {
                myApplication.mediaPlayer.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StartFingerAnim();
        // Restarts the shared player if it exists and is not already playing, matching the pause
        // in onPause.
        if (myApplication.mediaPlayer != null) {
            if (!myApplication.mediaPlayer.isPlaying()) {
                myApplication.mediaPlayer.start();
            }
        }
    }
}
