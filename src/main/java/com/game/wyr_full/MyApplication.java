/*
 * Holds the game-wide state of a two-choice question game in the single Application object. It
 * keeps local settings in SharedPreferences, server-tuned limits, lists of questions, comments and
 * top users fetched over Cronet, and the ids of answered questions kept in two SQLite tables.
 * onCreate loads every stored value, starts two background requests for server limits, then reads
 * the answered ids synchronously. GetQuestions picks endpoints from lvl and fills arrQuestion
 * through GetDataForParam, which drops or marks answered ids. lastServerIdQuestion is the shared
 * current question that SendAnswer, SendRating, the DBAddID methods and the comment calls all
 * read. Each load_*_is_complete flag is cleared before its request and set once the reply has been
 * handled on the network thread.
 */
package com.game.wyr_full;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.chromium.net.CronetEngine;
import org.chromium.net.UrlRequest;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activities share state through the public fields of this instance. Android builds it before any
 * activity, so everything set in onCreate is ready when screens start.
 */
public class MyApplication extends Application {
    /**
     * Starts at 1 when nothing is stored. GetQuestions compares it with num_lvl_user and
     * num_lvl_top to choose between the user-question, top-question and ordinary level endpoints.
     */
    public int lvl;
    /**
     * saveGender stores whatever this field holds, so callers set it before saving.
     */
    public int gender;
    /**
     * 1 orders top users by likes, descending, and 2 by answers, descending. Any other value keeps
     * the order the server sent. The stored default is 2.
     */
    public int sortMethodUsers;
    /**
     * 1 sorts by rating, descending, and 3 by id, descending. Any other value shuffles.
     * GetDataForParam and GetDataComments both apply it. The stored default is 1.
     */
    public int sortMethod;
    /**
     * Starts as an empty string. GetEncodeText URL-encodes it into the top-users, comment and
     * user-question requests.
     */
    public String nick;
    public String nameUser;
    /**
     * Total answers given. SendAnswer increments and stores it. loadAndShowPageAds uses it for ad
     * spacing and analytics, and updateTopUsers compares it with min_value_for_top_users.
     */
    public int questionCount;
    /**
     * Each setting lives in its own preferences file, named with the same string used as the key
     * inside it. That is why the save methods can clear the whole file before writing.
     */
    private String KEY_SP_LVL="sPref_lvl";
    private String KEY_SP_GENDER = "sPref_gender";
    private String KEY_SP_NICK = "sPref_Nick";
    private String KEY_SP_QUEST_COUNT = "sPref_QuestionCount";
    private String KEY_SP_SORT_METHOD = "sPref_SortMethod";
    private String KEY_SP_SORT_METHOD_USERS = "sPref_SortMethodUsers";
    /**
     * Each file gets one Editor in onCreate, and the save methods reuse it with clear, put and
     * apply.
     */
    public SharedPreferences sPref_lvl;
    public SharedPreferences sPref_gender;
    public SharedPreferences sPref_Nick;
    public SharedPreferences sPref_QuestionCount;
    public SharedPreferences sPref_SortMethod;
    public SharedPreferences sPref_SortMethodUsers;
    public SharedPreferences.Editor sE_lvl;
    public SharedPreferences.Editor sE_gender;
    public SharedPreferences.Editor sE_Nick;
    public SharedPreferences.Editor sE_QuestionCount;
    public SharedPreferences.Editor sE_SortMethod;
    public SharedPreferences.Editor sE_SortMethodUsers;
    /**
     * onCreate creates this helper, and DBAddID replaces it with a new one on every call.
     */
    public DBHelper dbHelper;
    public DBHelper_user dbHelperUser;
    /**
     * Questions waiting to be answered. DBAddID and DBAddIDUser remove element 0 after recording
     * an answer, so the list is used up from its front.
     */
    public ArrayList<ArrQuestion> arrQuestion;
    public ArrayList<ArrQuestion> arrQuestionPersonal;
    /**
     * Question ids already answered on ordinary levels. They come from the DBHelper table and grow
     * through DBAddID, and GetDataForParam removes matching questions from fresh lists.
     */
    public ArrayList<Integer> ArrQuestId;
    /**
     * Question ids already answered on the user level. They come from the DBHelper_user table and
     * grow through DBAddIDUser. Non-personal lists drop matching questions, and personal lists
     * only mark them as answered.
     */
    public ArrayList<Integer> ArrUserQuestId;
    /**
     * Every GetEncodeText call overwrites this field, so it only holds the most recent encoding.
     */
    public String encodeText;
    /**
     * Id of the question in play. It must be set before calling SendAnswer, SendRating, DBAddID,
     * DBAddIDUser, GetComments or GetCommentsCount, because each of them reads it.
     */
    public int lastServerIdQuestion;
    private int ads_counter=1;
    /**
     * Filled by GetComments through GetDataComments. commentsCount is filled separately by
     * GetCommentsCount.
     */
    public ArrayList<ArrComments> arrComments;
    public int commentsCount=0;
    /**
     * Most endpoints come from string resources. URL_AnswerSendCount, URL_Rating_SendCount and
     * URL_JSonGetArrQuestion are assigned only in GetQuestions, so SendRating needs an earlier
     * GetQuestions call.
     */
    private String URL_Settings;
    private String URL_GetMinValueTopUsers;
    private String URL_UpdateTopUsers;
    private String URL_Rating_SendCount;
    private String URL_AnswerSendCount;
    private String URL_JSonGetArrQuestion;
    /**
     * Keys for the values the server can tune through getSettings.
     */
    private String KEY_SP_NUM_LVL_USER = "sPref_num_lvl_user";
    private String KEY_SP_NUM_LVL_TOP = "sPref_num_lvl_top";
    private String KEY_SP_TOP_RATING = "sPref_top_rating";
    private String KEY_SP_NEED_ADD_QUEST = "sPref_need_addQuest";
    private String KEY_SP_NEED_LVL_USER = "sPref_need_lvluser";
    private String KEY_SP_NEED_LVL_TOP = "sPref_need_lvltop";
    private String KEY_SP_NEED_COUNT_ADS = "sPref_count_ads";
    private String KEY_SP_NEED_COUNT_REVIEW= "sPref_count_rev";
    private String KEY_SP_IS_REVIEW= "sPref_is_review";
    private String KEY_SP_USER_UUID = "sPref_user_uuid";
    /**
     * Each starts from the stored value, or from an integer resource on first run. getSettings
     * overwrites and stores it whenever the server reports a different number.
     */
    public int num_lvl_user;
    public int num_lvl_top;
    public int top_rating;
    public int need_addQuest;
    public int need_lvluser;
    public int need_lvltop;
    /**
     * Divisor for interstitial spacing in loadAndShowPageAds. An ad is requested whenever
     * questionCount is a multiple of it.
     */
    public int count_ads;
    public int count_rev;
    /**
     * 0 until rewSave stores 1.
     */
    public int is_review;
    /**
     * A random UUID created on first launch and stored. It identifies the player in top-user,
     * comment and user-question requests.
     */
    public String user_uuid;
    /**
     * Used only as the user_id query value for the personal question list in GetQuestions. Nothing
     * in this class assigns it.
     */
    public String user_page_id;
    public SharedPreferences sPref_num_lvl_user;
    public SharedPreferences sPref_num_lvl_top;
    public SharedPreferences sPref_top_rating;
    public SharedPreferences sPref_need_addQuest;
    public SharedPreferences sPref_need_lvluser;
    public SharedPreferences sPref_need_lvltop;
    public SharedPreferences sPref_count_ads;
    public SharedPreferences sPref_count_rev;
    public SharedPreferences sPref_is_review;
    public SharedPreferences sPref_user_uuid;
    public SharedPreferences.Editor sE_num_lvl_user;
    public SharedPreferences.Editor sE_num_lvl_top;
    public SharedPreferences.Editor sE_top_rating;
    public SharedPreferences.Editor sE_need_addQuest;
    public SharedPreferences.Editor sE_need_lvluser;
    public SharedPreferences.Editor sE_need_lvltop;
    public SharedPreferences.Editor sE_count_ads;
    public SharedPreferences.Editor sE_count_rev;
    public SharedPreferences.Editor sE_is_review;
    public SharedPreferences.Editor sE_user_uuid;
    /**
     * Ad unit id read from resources. loadAndShowPageAds passes it to every interstitial request.
     */
    private String PAGE_ADS_ID;
    private String BANNER_ADS_ID;
     /**
      * GetTopUsers replaces this list before each request, and its reply appends to whatever list
      * the field holds when the reply arrives.
      */
     public ArrayList<ArrTopUsers> arrTopUsers;
    /**
     * Set to false when a request starts and to true after its reply has been handled, even if
     * parsing failed. They say nothing about success.
     */
    public boolean load_question_is_complete=false;
    public boolean load_comments_is_complete=false;
    public boolean load_top_users_is_complete=false;
    //проигрыватель музыки
    public MediaPlayer mediaPlayer;
    /**
     * Holds only the most recent short effect. PlaySound releases the previous one before creating
     * the next.
     */
    public MediaPlayer mediaPlayerForSound;
    FirebaseAnalytics mFirebaseAnalytics;
    Bundle params;
    //достижения
    public int ach_comments_lvl,ach_questions_lvl,ach_answers_lvl;
    private final String KEY_SP_ACH_COMMENTS_LVL="sPref_ach_comments_lvl";
    private final String KEY_SP_ACH_QUESTIONS_LVL="sPref_ach_questions_lvl";
    private final String KEY_SP_ACH_ANSWERS_LVL="sPref_ach_answers_lvl";
    public SharedPreferences sPref_ach_comments_lvl;
    public SharedPreferences sPref_ach_questions_lvl;
    public SharedPreferences sPref_ach_answers_lvl;
    public SharedPreferences.Editor sE_ach_comments_lvl;
    public SharedPreferences.Editor sE_ach_questions_lvl;
    public SharedPreferences.Editor sE_ach_answers_lvl;
    /**
     * Running totals of comments sent and questions submitted. They are stored on every increment.
     */
    public int count_comments,count_add_questions;
    private final String KEY_SP_COUNT_ADD_QUESTIONS="sPref_count_add_questions";
    private final String KEY_SP_COUNT_COMMENTS="sPref_count_comments";
    public SharedPreferences sPref_count_add_questions;
    public SharedPreferences sPref_count_comments;
    public SharedPreferences.Editor sE_count_add_questions;
    public SharedPreferences.Editor sE_count_comments;

    /**
     * Players must have more answers than this before updateTopUsers reports them. It starts at 40
     * on each launch, because server replies change it only in memory.
     */
    public int min_value_for_top_users=40;

    public int NEED_COMMENTS_FOR_1_LVL=10;
    public int NEED_COMMENTS_FOR_2_LVL=30;
    public int NEED_COMMENTS_FOR_3_LVL=100;
    public int NEED_ADD_QUESTION_FOR_1_LVL=10;
    public int NEED_ADD_QUESTION_FOR_2_LVL=30;
    public int NEED_ADD_QUESTION_FOR_3_LVL=100;
    public int NEED_ANSWERS_FOR_1_LVL=100;
    public int NEED_ANSWERS_FOR_2_LVL=500;
    public int NEED_ANSWERS_FOR_3_LVL=1500;
    /**
     * Setup order matters. Stored values load first so the later requests and the lists see real
     * settings. The two server requests run in the background and may finish after screens have
     * read the defaults. The answered-id lists load synchronously last, so they exist before any
     * question fetch filters against them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ///настройки/////////////////////////////////////
        // lvl
        sPref_lvl = getSharedPreferences(KEY_SP_LVL, MODE_PRIVATE);
        // This editor is kept and reused by later saves. Level is read here but nothing in this
        // class writes it.
        sE_lvl=sPref_lvl.edit();
        lvl = sPref_lvl.getInt(KEY_SP_LVL, 1);
        ////////////////////////////////////////////////
        //gender
        sPref_gender = getSharedPreferences(KEY_SP_GENDER, MODE_PRIVATE);
        sE_gender=sPref_gender.edit();
        gender = sPref_gender.getInt(KEY_SP_GENDER, 1);
        /////////////////////////////////////////////
        //sort method
        sPref_SortMethod = getSharedPreferences(KEY_SP_SORT_METHOD, MODE_PRIVATE);
        sE_SortMethod=sPref_SortMethod.edit();
        sortMethod = sPref_SortMethod.getInt(KEY_SP_SORT_METHOD, 1);
        ///////////////////////////////////////
        //sort method users
        sPref_SortMethodUsers = getSharedPreferences(KEY_SP_SORT_METHOD_USERS, MODE_PRIVATE);
        sE_SortMethodUsers=sPref_SortMethodUsers.edit();
        // The default of 2 orders top users by answer count.
        sortMethodUsers = sPref_SortMethodUsers.getInt(KEY_SP_SORT_METHOD_USERS, 2);
        /////////////////////////////////////////
        //nick
        sPref_Nick = getSharedPreferences(KEY_SP_NICK, MODE_PRIVATE);
        sE_Nick=sPref_Nick.edit();
        nick = sPref_Nick.getString(KEY_SP_NICK, "");
        ///////////////////////////////////////////////
        //question
        sPref_QuestionCount = getSharedPreferences(KEY_SP_QUEST_COUNT, MODE_PRIVATE);
        sE_QuestionCount=sPref_QuestionCount.edit();
        questionCount = sPref_QuestionCount.getInt(KEY_SP_QUEST_COUNT, 0);
        ////////////////////////////////
        //user_uuid
        sPref_user_uuid = getSharedPreferences(KEY_SP_USER_UUID, MODE_PRIVATE);
        // Reading with a null default tells a first launch apart from a stored id.
        user_uuid = sPref_user_uuid.getString(KEY_SP_USER_UUID, null);
        if(user_uuid==null){
            // Created once. Every later launch reads the stored string, so the player keeps the
            // same id across sessions.
            user_uuid= UUID.randomUUID().toString();
            sE_user_uuid=sPref_user_uuid.edit();
            sE_user_uuid.putString(KEY_SP_USER_UUID, user_uuid);
            // apply writes in the background. The in-memory user_uuid is already valid for any
            // request made before the write lands.
            sE_user_uuid.apply();
        }
        ///////ACHIEVEMENTS///////////////////////////////////////
        //ach_comments_lvl
        sPref_ach_comments_lvl = getSharedPreferences(KEY_SP_ACH_COMMENTS_LVL, MODE_PRIVATE);
        // Every achievement level and counter starts at 0 when its file is empty.
        ach_comments_lvl = sPref_ach_comments_lvl.getInt(KEY_SP_ACH_COMMENTS_LVL, 0);
        sE_ach_comments_lvl=sPref_ach_comments_lvl.edit();
        //ach_questions_lvl
        sPref_ach_questions_lvl = getSharedPreferences(KEY_SP_ACH_QUESTIONS_LVL, MODE_PRIVATE);
        ach_questions_lvl = sPref_ach_questions_lvl.getInt(KEY_SP_ACH_QUESTIONS_LVL, 0);
        sE_ach_questions_lvl=sPref_ach_questions_lvl.edit();
        //ach_answers_lvl
        sPref_ach_answers_lvl = getSharedPreferences(KEY_SP_ACH_ANSWERS_LVL, MODE_PRIVATE);
        ach_answers_lvl = sPref_ach_answers_lvl.getInt(KEY_SP_ACH_ANSWERS_LVL, 0);
        sE_ach_answers_lvl=sPref_ach_answers_lvl.edit();
        //count_comments
        sPref_count_comments = getSharedPreferences(KEY_SP_COUNT_COMMENTS, MODE_PRIVATE);
        count_comments = sPref_count_comments.getInt(KEY_SP_COUNT_COMMENTS, 0);
        sE_count_comments=sPref_count_comments.edit();
        //count_add_questions
        sPref_count_add_questions = getSharedPreferences(KEY_SP_COUNT_ADD_QUESTIONS, MODE_PRIVATE);
        count_add_questions = sPref_count_add_questions.getInt(KEY_SP_COUNT_ADD_QUESTIONS, 0);
        sE_count_add_questions=sPref_count_add_questions.edit();
        /////GLOBAL SETTINGS//////////////////////////////////////
        //num_lvl_user
        sPref_num_lvl_user = getSharedPreferences(KEY_SP_NUM_LVL_USER, MODE_PRIVATE);
        sE_num_lvl_user=sPref_num_lvl_user.edit();
        // The resource value only matters until getSettings stores a server value under this key.
        // After that the stored number wins on later launches.
        num_lvl_user = sPref_num_lvl_user.getInt(KEY_SP_NUM_LVL_USER, getResources().getInteger(R.integer.lvlUser));
        //num_lvl_top
        sPref_num_lvl_top = getSharedPreferences(KEY_SP_NUM_LVL_TOP, MODE_PRIVATE);
        sE_num_lvl_top=sPref_num_lvl_top.edit();
        num_lvl_top = sPref_num_lvl_top.getInt(KEY_SP_NUM_LVL_TOP, getResources().getInteger(R.integer.lvlTop));
        //top_rating
        sPref_top_rating = getSharedPreferences(KEY_SP_TOP_RATING, MODE_PRIVATE);
        sE_top_rating=sPref_top_rating.edit();
        top_rating = sPref_top_rating.getInt(KEY_SP_TOP_RATING, getResources().getInteger(R.integer.targetTopRating));
        //need_addQuest
        sPref_need_addQuest = getSharedPreferences(KEY_SP_NEED_ADD_QUEST, MODE_PRIVATE);
        sE_need_addQuest=sPref_need_addQuest.edit();
        need_addQuest = sPref_need_addQuest.getInt(KEY_SP_NEED_ADD_QUEST, getResources().getInteger(R.integer.targetUserADD));
        //need_lvluser
        sPref_need_lvluser = getSharedPreferences(KEY_SP_NEED_LVL_USER, MODE_PRIVATE);
        sE_need_lvluser=sPref_need_lvluser.edit();
        need_lvluser = sPref_need_lvluser.getInt(KEY_SP_NEED_LVL_USER, getResources().getInteger(R.integer.targetUserLvl));
        //need_lvltop
        sPref_need_lvltop = getSharedPreferences(KEY_SP_NEED_LVL_TOP, MODE_PRIVATE);
        sE_need_lvltop=sPref_need_lvltop.edit();
        need_lvltop = sPref_need_lvltop.getInt(KEY_SP_NEED_LVL_TOP, getResources().getInteger(R.integer.targetTop));
        //count_ads
        sPref_count_ads = getSharedPreferences(KEY_SP_NEED_COUNT_ADS, MODE_PRIVATE);
        sE_count_ads =sPref_count_ads.edit();
        // Defaults to an integer resource. This value becomes the modulus in loadAndShowPageAds.
        count_ads = sPref_count_ads.getInt(KEY_SP_NEED_COUNT_ADS, getResources().getInteger(R.integer.targetADSPage));
        //count_rev
        sPref_count_rev = getSharedPreferences(KEY_SP_NEED_COUNT_REVIEW, MODE_PRIVATE);
        sE_count_rev =sPref_count_rev.edit();
        count_rev = sPref_count_rev.getInt(KEY_SP_NEED_COUNT_REVIEW, getResources().getInteger(R.integer.targetRewiev));
        //is_review
        sPref_is_review = getSharedPreferences(KEY_SP_IS_REVIEW, MODE_PRIVATE);
        sE_is_review =sPref_is_review.edit();
        is_review = sPref_is_review.getInt(KEY_SP_IS_REVIEW, 0);
        //PAGE_ADS_ID
        PAGE_ADS_ID = getResources().getString(R.string.ads_page);
        BANNER_ADS_ID = getResources().getString(R.string.ads_baner);
        //get_settings_URL
        URL_Settings=getResources().getString(R.string.URL_JSonGetSettings);
        //get_min_value_for_top_users
        URL_GetMinValueTopUsers=getResources().getString(R.string.URL_GetMinValueTopUsers);
        //update_topUsers
        URL_UpdateTopUsers=getResources().getString(R.string.URL_UpdateTopUsers);
        // The completion listener is empty, and ad loading does not wait for it.
        MobileAds.initialize(this, new InitializationListener() {
            @Override
            public void onInitializationCompleted() {
                // Библиотека для работы с рекламой инициализирована.
            }
        });
        // Must be assigned before any method that logs an event runs. Every logEvent call in this
        // class goes through this field.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Both requests return at once. Their replies update fields later on the Cronet executor
        // thread.
        getSettings();
        getMinValueForTopUsers();
        // Runs on the main thread and reads both tables fully before onCreate returns.
        DBStart();
        DBStartUser();
    }

    /**
     * Logs analytics, may show an interstitial, and always ends by calling updateTopUsers. The
     * analytics event fires for every count below 50 and then for every tenth count. For example,
     * 37 logs CountAnswers_37, 120 logs CountAnswers_120, and 123 logs nothing.
     */
    public void loadAndShowPageAds(Activity activity)
    {
        //счетчик вопросов
        params = new Bundle();
        params.putInt("count",questionCount);
        if(questionCount<50 ||questionCount % 10==0) mFirebaseAnalytics.logEvent("CountAnswers_"+questionCount , null);
        Log.d(TAG, "GET QUESTION"+"loadAndShowPageAds"+questionCount);

        // A modulus check. With count_ads = 5, counts 5, 10 and 15 request an ad and 6 through 9
        // do not. A count of 0 also passes.
        if(questionCount%count_ads==0) {
            // Создание рекламного бэннера.
            loader = new InterstitialAdLoader(this);
            // Регистрация слушателя событий загрузки.
            loader.setAdLoadListener(new InterstitialAdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // Реклама успешно загружена.
                    Log.d(TAG, "$$$$$$$$$реклама загружена и готова к показу");
                    // Shown on the activity passed in when the load began, as soon as the ad
                    // arrives.
                    interstitialAd.show(activity);
                }

                // Load failures are ignored, so no ad appears for this count and nothing retries
                // it.
                @Override
                public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                    // Ошибка во время загрузки рекламы.
                }
            });
            // Загрузка рекламного бэннера.
            loader.loadAd(new AdRequestConfiguration.Builder(PAGE_ADS_ID).build());
        }
        else Log.d(TAG, "$$$$$$$$$счетчик вопросов для рекламы = "+questionCount);
        // Runs on every call, whether or not an ad was requested. It is gated by its own threshold
        // check.
        updateTopUsers();
    }

    /**
     * Receives the whole response body as a string. In this class every implementation either
     * parses it or only logs it.
     */
    public interface RequestCallback {
        void processData(String responseData);
    }

    private CronetEngine cronetEngine;
    private ExecutorService executor;

    private void makeRequest(String link, RequestCallback callback) {
        Log.d(TAG, "@@@@@@@@" + link);
        // Cronet invokes the request callback on this executor, not on the main thread. The engine
        // and the executor are made with the first request and serve every later one.
        if (cronetEngine == null) cronetEngine=new CronetEngine.Builder(this).build();
        if (executor == null) executor = Executors.newSingleThreadExecutor();
        // Cronet callbacks for every request share this one executor thread, so two replies are
        // never handled at the same time.
        UrlRequest.Builder requestBuilder = cronetEngine.newUrlRequestBuilder(link, new MyUrlRequestCallback(callback), executor);
        UrlRequest urlRequest = requestBuilder.build();
        urlRequest.start();
    }
    InterstitialAdLoader loader;

    /**
     * The reply is a JSON array of objects, each with eight numeric values sent as strings. When
     * the array holds several objects, later ones overwrite earlier ones. For example, if
     * count_ads is 5 and the server sends "7", count_ads becomes 7 and is stored for later
     * launches.
     */
    public void getSettings() {
        makeRequest(URL_Settings, new RequestCallback() {
            @Override
            public void processData(String responseData) {
                Log.d(TAG, "@server@ URL_Settings responseData" + responseData);

                try {
                    JSONArray jsonArray = new JSONArray(responseData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject Obj_JSON = jsonArray.getJSONObject(i);
                        Log.d(TAG, "@server@ jsonArray JSONObject=" + Obj_JSON);
                        // All eight values are parsed before any field changes. An object with a
                        // missing or non-numeric value therefore changes nothing. Changes made by
                        // earlier objects stay.
                        int tmp_num_lvl_user=Integer.parseInt(Obj_JSON.getString("num_lvl_user"));
                        int tmp_num_lvl_top=Integer.parseInt(Obj_JSON.getString("num_lvl_top"));
                        int tmp_top_rating=Integer.parseInt(Obj_JSON.getString("top_rating"));
                        int tmp_need_addQuest=Integer.parseInt(Obj_JSON.getString("need_addQuest"));
                        int tmp_need_lvluser=Integer.parseInt(Obj_JSON.getString("need_lvluser"));
                        int tmp_need_lvltop=Integer.parseInt(Obj_JSON.getString("need_lvltop"));
                        int tmp_count_ads=Integer.parseInt(Obj_JSON.getString("count_ads"));
                        int tmp_count_rev=Integer.parseInt(Obj_JSON.getString("count_rev"));
                        // These logs print the values held before this object is applied.
                        Log.d(TAG, "@server@ jsonArray num_lvl_user="+num_lvl_user+" num_lvl_top="+num_lvl_top+"top_rating = "+top_rating);
                        Log.d(TAG, "@server@ jsonArray need_addQuest="+need_addQuest+" need_lvluser="+need_lvluser+"need_lvltop = "+need_lvltop);
                        Log.d(TAG, "@server@ jsonArray count_ads="+count_ads+" count_rev="+count_rev);
                        // Writes only when the value differs, so an unchanged setting costs no
                        // disk write.
                        if(num_lvl_user!=tmp_num_lvl_user){
                            num_lvl_user=tmp_num_lvl_user;
                            // clear empties the file, which holds only this key, before the new
                            // int is put in.
                            sE_num_lvl_user.clear();
                            sE_num_lvl_user.putInt(KEY_SP_NUM_LVL_USER, tmp_num_lvl_user);
                            sE_num_lvl_user.apply();
                            Log.d(TAG, "@server@ jsonArray изменили сохранение num_lvl_user="+num_lvl_user);
                        }
                        if(num_lvl_top!=tmp_num_lvl_top){
                            num_lvl_top=tmp_num_lvl_top;
                            sE_num_lvl_top.clear();
                            sE_num_lvl_top.putInt(KEY_SP_NUM_LVL_TOP, num_lvl_top);
                            sE_num_lvl_top.apply();
                            Log.d(TAG, "@server@ jsonArray изменили сохранение num_lvl_top="+num_lvl_top);
                        }
                        if(top_rating!=tmp_top_rating){
                            top_rating=tmp_top_rating;
                            sE_top_rating.clear();
                            sE_top_rating.putInt(KEY_SP_TOP_RATING, top_rating);
                            sE_top_rating.apply();
                            Log.d(TAG, "@server@ jsonArray изменили сохранение top_rating="+top_rating);
                        }
                        if(need_addQuest!=tmp_need_addQuest){
                            need_addQuest=tmp_need_addQuest;
                            sE_need_addQuest.clear();
                            sE_need_addQuest.putInt(KEY_SP_NEED_ADD_QUEST, need_addQuest);
                            sE_need_addQuest.apply();
                            Log.d(TAG, "@server@ jsonArray изменили сохранение need_addQuest="+need_addQuest);
                        }
                        if(need_lvluser!=tmp_need_lvluser){
                            need_lvluser=tmp_need_lvluser;
                            sE_need_lvluser.clear();
                            sE_need_lvluser.putInt(KEY_SP_NEED_LVL_USER, need_lvluser);
                            sE_need_lvluser.apply();
                            Log.d(TAG, "@server@ jsonArray изменили сохранение need_lvluser="+need_lvluser);
                        }
                        if(need_lvltop!=tmp_need_lvltop){
                            need_lvltop=tmp_need_lvltop;
                            sE_need_lvltop.clear();
                            sE_need_lvltop.putInt(KEY_SP_NEED_LVL_TOP, need_lvltop);
                            sE_need_lvltop.apply();
                            Log.d(TAG, "@server@ jsonArray изменили сохранение need_lvltop="+need_lvltop);
                        }
                        if(count_ads!=tmp_count_ads){
                            count_ads=tmp_count_ads;
                            sE_count_ads.clear();
                            sE_count_ads.putInt(KEY_SP_NEED_COUNT_ADS, count_ads);
                            sE_count_ads.apply();
                            Log.d(TAG, "@server@ jsonArray изменили сохранение count_ads="+count_ads);
                        }
                        if(count_rev!=tmp_count_rev){
                            count_rev=tmp_count_rev;
                            sE_count_rev.clear();
                            sE_count_rev.putInt(KEY_SP_NEED_COUNT_REVIEW, count_rev);
                            sE_count_rev.apply();
                            Log.d(TAG, "@server@ jsonArray изменили сохранение count_rev="+count_rev);
                        }
                    }
                } catch (Exception e) {
                    // On any failure, the values from preferences or resources stay in effect.
                    e.printStackTrace();
                    Log.d(TAG, "@server@ jsonArray Exception " + e.getMessage());
                }
            }
        });
    }

    /**
     * Asks the server for the current entry threshold of the top-users table.
     */
    public void getMinValueForTopUsers() {
        Log.d(TAG, "@server@ getMinValueForTopUsers start");
        makeRequest(URL_GetMinValueTopUsers, new RequestCallback() {
            @Override
            public void processData(String responseData) {
                get_value_for_json_object(responseData);
            }
        });
    }

    /**
     * Shared by getMinValueForTopUsers and updateTopUsers, whose replies have the same shape. It
     * expects a JSON object whose "answers" value is an integer written as a string. It updates
     * only the in-memory threshold.
     */
    private void get_value_for_json_object(String responseData) {
        Log.d(TAG, "@server@ getMinValueForTopUsers responseData"+responseData);
        try {
            JSONObject obj_JSON = new JSONObject(responseData);
            int tmp_min_value_for_top_users=Integer.parseInt(obj_JSON.getString("answers"));
            Log.d(TAG, "@server@ new_min_value_for_top_users="+tmp_min_value_for_top_users);
            // A bad reply leaves the threshold unchanged, because parsing throws before this
            // comparison.
            if(tmp_min_value_for_top_users!= min_value_for_top_users){
                min_value_for_top_users=tmp_min_value_for_top_users;
                Log.d(TAG, "@server@ изменили значение min_value_for_top_users="+ min_value_for_top_users);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "@server@ getMinValueForTopUsers jsonArray Exception " + e.getMessage());
        }
    }

    /**
     * Sends the player's score only after the player passes the threshold, which is a strict
     * comparison. With the default of 40, a questionCount of 40 sends nothing and 41 sends. The
     * reply refreshes min_value_for_top_users.
     */
    public void updateTopUsers() {
        Log.d(TAG, "@server@ updateTopUsers start");
        if(questionCount>min_value_for_top_users) {
            Log.d(TAG, "@server@ updateTopUsers start  questionCount>min_value_for_top_users");
            // The nick is URL-encoded. The UUID string holds only hex digits and hyphens, so it
            // goes in unencoded. The answers achievement level is not part of this query.
            String link=URL_UpdateTopUsers+"?name="+GetEncodeText(nick)+"&user_id="+user_uuid+"&answers="+questionCount+"&achieve_comment="+ach_comments_lvl+"&achieve_question="+ach_questions_lvl;
            Log.d(TAG, "@server@ updateTopUsers link "+link);
            makeRequest(link, new RequestCallback() {
                @Override
                public void processData(String responseData) {
                    get_value_for_json_object(responseData);
                }
            });
        }
    }

    /**
     * The fresh empty list is visible at once, so readers see no users until the reply has been
     * parsed. The completion flag is set after the reply is handled, even when parsing fails.
     */
    public void GetTopUsers() {
        arrTopUsers=new ArrayList<ArrTopUsers>();
        load_top_users_is_complete=false;
        makeRequest(getResources().getString(R.string.URL_GetTopUsers), new RequestCallback() {
            @Override
            public void processData(String responseData) {
                Log.d(TAG, "@server@ GetTopUsers responseData" + responseData);
                try {
                    JSONArray jsonArray = new JSONArray(responseData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Log.d(TAG, "@server@ GetTopUsers jsonArray JSONObject=" + jsonArray.getJSONObject(i));
                        JSONObject obj_JSON = jsonArray.getJSONObject(i);
                        // The rank is i+1, taken from the server's order before any local sort.
                        // After sorting by likes, an entry's rank number can differ from its
                        // position. "answers" arrives as a string, while the other counts are read
                        // as JSON ints.
                        arrTopUsers.add(new ArrTopUsers(i+1,Integer.parseInt(obj_JSON.getString("answers")), obj_JSON.getString("name"),obj_JSON.getString("user_id"),obj_JSON.getInt("achieve_comment"),obj_JSON.getInt("achieve_question"),  obj_JSON.getInt("likes")));
                        int item=arrTopUsers.size()-1;
                        Log.d(TAG, "@server@ GetTopUsers jsonArray user=" + arrTopUsers.get(item).toString());
                        if (arrTopUsers.size() > 0) {
                            // The list is re-sorted after every append. Sorting is stable, so the
                            // final order equals one sort of the full list.
                            if(sortMethodUsers==1){
                                Collections.sort(arrTopUsers, new Comparator<ArrTopUsers>() {
                                    @Override
                                    public int compare(ArrTopUsers lhs, ArrTopUsers rhs) {
                                        return rhs.likes.compareTo(lhs.likes);
                                    }
                                });
                            }
                            else if(sortMethodUsers==2){
                                Collections.sort(arrTopUsers, new Comparator<ArrTopUsers>() {
                                    @Override
                                    public int compare(ArrTopUsers lhs, ArrTopUsers rhs) {
                                        return rhs.answers.compareTo(lhs.answers);
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "@server@ GetTopUsers GetDataComments jsonArray Exception " + e.getMessage());
                }
                // Reached after success and after an exception. Rows parsed before a failure stay
                // in the list.
                load_top_users_is_complete=true;
            }
        });
    }

    /**
     * Updates memory and storage. Later requests encode the new nick.
     */
    public void saveNick(String nickname) {
        nick = nickname;
        // выполняем редактирование элементов
        sE_Nick.clear();
        sE_Nick.putString(KEY_SP_NICK,  nick);
        sE_Nick.apply();
    }

    public void saveGender() {
        // выполняем редактирование элементов
        sE_gender.clear();
        sE_gender.putInt(KEY_SP_GENDER, gender);
        sE_gender.apply();
    }

    /**
     * Marks the review as done by storing 1. Nothing in this class sets it back to 0.
     */
    public void rewSave() {
        is_review=1;
        sE_is_review.clear();
        sE_is_review.putInt(KEY_SP_IS_REVIEW, is_review);
        sE_is_review.apply();
    }

    /**
     * Affects only the next question or comment fetch. Lists already loaded are not re-sorted.
     */
    public void saveSortMethod(int method) {
        mFirebaseAnalytics.logEvent("ChangeSortMethod_"+method , null);
        sortMethod=method;
        // выполняем редактирование элементов
        sE_SortMethod.clear();
        sE_SortMethod.putInt(KEY_SP_SORT_METHOD, sortMethod);
        sE_SortMethod.apply();
    }

    /**
     * Affects only the next GetTopUsers reply.
     */
    public void saveSortMethodUsers(int method) {
        mFirebaseAnalytics.logEvent("ChangeSortMethodUsers_"+method , null);
        sortMethodUsers=method;
        // выполняем редактирование элементов
        sE_SortMethodUsers.clear();
        sE_SortMethodUsers.putInt(KEY_SP_SORT_METHOD_USERS, sortMethodUsers);
        sE_SortMethodUsers.apply();
    }

    /**
     * Chooses both the fetch URL and the send URLs later used by SendRating. On the user level, a
     * personal request queries by user_page_id and any other request queries by lvl. On the top
     * level, the top-question URL is used with no parameters. Every other level uses ?lvl=N. The
     * target list is emptied first, so readers see an empty list until the reply is swapped in.
     */
    public void GetQuestions(boolean is_personal) {
        load_question_is_complete=false;
        if(lvl==num_lvl_top) {
            mFirebaseAnalytics.logEvent("OpenLevel_top" , null);
        }
        else {
            mFirebaseAnalytics.logEvent("OpenLevel_" + lvl , null);
        }
        if(is_personal) arrQuestionPersonal = new ArrayList<ArrQuestion>();
        else  arrQuestion = new ArrayList<ArrQuestion>();
        if(lvl==num_lvl_user) {
            URL_AnswerSendCount=getResources().getString(R.string.URL_SendAnswerUser);
            URL_Rating_SendCount=getResources().getString(R.string.URL_SendUserQuestionRating);
            URL_JSonGetArrQuestion=getResources().getString(R.string.URL_JSonGetArrQuestionUser);
            if(is_personal) {
                Log.d(TAG, "user_uuidis_personal page= "+user_page_id);
                // The personal list is the only case with is_personal true, which later marks
                // answered questions instead of removing them.
                GetDataForParam(URL_JSonGetArrQuestion + "?user_id=" + user_page_id, is_personal);
            }
            else GetDataForParam(URL_JSonGetArrQuestion + "?lvl=" + lvl, false);
        }
        else {
            URL_AnswerSendCount=getResources().getString(R.string.URL_SendAnswer);
            URL_Rating_SendCount=getResources().getString(R.string.URL_SendQuestionRating);
            URL_JSonGetArrQuestion=getResources().getString(R.string.URL_JSonGetArrQuestion);
            if(lvl==num_lvl_top){
                // Uses a separate endpoint with no query string, unlike the numbered levels.
                GetDataForParam(getResources().getString(R.string.URL_GetTopQuestion), false);
            }
            else
            GetDataForParam(URL_JSonGetArrQuestion + "?lvl=" + lvl, false);
        }
    }

    /**
     * Builds its result in a local list and assigns it to the field only at the end, so a partial
     * list is never exposed. If parsing throws, the empty list set by GetQuestions remains. The
     * completion flag is still set.
     */
    public void GetDataForParam(String link, boolean is_personal) {
        Log.d(TAG, "@server@ GetDataForParam link" + link);
        ArrayList<ArrQuestion> newArrQuestion = new ArrayList<ArrQuestion>();
        makeRequest(link, new RequestCallback() {
            @Override
            public void processData(String responseData) {
                // Logs at most the first 200 characters of the body.
                Log.d(TAG, "@server@ responseData" + responseData.substring(0, Math.min(responseData.length(), 200)));
                try {
                    JSONArray jsonArray = new JSONArray(responseData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj_JSON = jsonArray.getJSONObject(i);
                        Log.d(TAG, "@server@ jsonArray JSONObject=" + obj_JSON.getString("id"));
                        String A_text="";
                        String B_text="";
                        // The text columns are picked by the resource language code. If the code
                        // matches none of the three, A_text stays empty and every row is skipped.
                        if(getResources().getString(R.string.Lang).equals("рус")){
                            A_text = obj_JSON.getString("A_textRU");
                            B_text= obj_JSON.getString("B_textRU");
                        }
                        else if(getResources().getString(R.string.Lang).equals("укр")){
                            A_text = obj_JSON.getString("A_textUK");
                            B_text = obj_JSON.getString("B_textUK");
                        }
                        else if(getResources().getString(R.string.Lang).equals("eng")){
                            A_text = obj_JSON.getString("A_textEN");
                            B_text = obj_JSON.getString("B_textEN");
                        }
                        // Rows whose A text is empty or only whitespace are dropped. B text is not
                        // checked.
                        if (!A_text.equals("") && !A_text.trim().isEmpty()) {
                            String userid="";
                            String username="null";
                            // The author name and id are read only on the user level. Elsewhere
                            // the name stays the string "null" and the id stays empty.
                            if(lvl==num_lvl_user && !obj_JSON.getString("userName").isEmpty()){
                                username=obj_JSON.getString("userName");
                            }
                            if(lvl==num_lvl_user){
                                userid=obj_JSON.getString("user_id");
                            }
                            int question_id=Integer.parseInt(obj_JSON.getString("id"));
                            int A_sum=Integer.parseInt(obj_JSON.getString("A_sum"));
                            int B_sum=Integer.parseInt(obj_JSON.getString("B_sum"));
                            int A_Man_sum=Integer.parseInt(obj_JSON.getString("A_Man_sum"));
                            int B_Man_sum=Integer.parseInt(obj_JSON.getString("B_Man_sum"));
                            int A_Woman_sum=Integer.parseInt(obj_JSON.getString("A_Woman_sum"));
                            int B_Woman_sum=Integer.parseInt(obj_JSON.getString("B_Woman_sum"));
                            int A_other_sum=Integer.parseInt(obj_JSON.getString("A_other_sum"));
                            int B_other_sum=Integer.parseInt(obj_JSON.getString("B_other_sum"));
                            int rating=Integer.parseInt(obj_JSON.getString("Rating"));
                            // Negative ratings are clamped, so a server value of -3 becomes 0.
                            // This keeps rating sorts from ranking below zero.
                            rating=Math.max(rating, 0);

                            // Every question starts unanswered. The filtering below may mark it
                            // answered afterwards.
                            newArrQuestion.add(new ArrQuestion(question_id, A_text, B_text,A_sum,B_sum,A_Man_sum,B_Man_sum,A_Woman_sum,B_Woman_sum,A_other_sum, B_other_sum,  username, 0, userid,  rating));
                        }
                        if (newArrQuestion.size() > 0) {
                            int item=newArrQuestion.size()-1;
                            Log.d(TAG, "@server@ jsonArray Question=" + newArrQuestion.get(item).toString());
                        }
                        else
                            Log.d(TAG, "@server@ jsonArray no add " );
                    }
                    Log.d(TAG, "@server@"+"newArrQuestion.size() - "+newArrQuestion.size());
                    // lvl is read when the reply arrives, not when the request was made. The
                    // user-level rules apply only if the level still equals num_lvl_user.
                    if(lvl==num_lvl_user) {
                        if (newArrQuestion.size() > 0 && ArrUserQuestId.size() > 0) {
                            Iterator<ArrQuestion> iterator = newArrQuestion.iterator();
                            while (iterator.hasNext()) {
                                ArrQuestion question = iterator.next();
                                int search_id=question.get_Id();
                                for (int i = 0; i < ArrUserQuestId.size(); i++) {
                                    if(search_id==ArrUserQuestId.get(i)){
                                        if(is_personal) {
                                            Log.d(TAG, "@server@"+" jsonArray users  iterator set answered ");
                                            question.set_answered(1);
                                        }
                                        else {
                                            Log.d(TAG, "@server@"+" jsonArray users  iterator.remove() ");
                                            // Removal goes through the iterator, because removing
                                            // from the list while walking it would throw
                                            // ConcurrentModificationException.
                                            iterator.remove();
                                        }
                                        // Ids are matched one at a time, so each question is
                                        // removed or marked at most once.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    else if (newArrQuestion.size() > 0 && ArrQuestId.size() > 0) {
                        Log.d(TAG, "@server@"+" jsonArray ArrQuestId.size() =  "+ArrQuestId.size());
                        Iterator<ArrQuestion> iterator = newArrQuestion.iterator();
                        while (iterator.hasNext()) {
                            ArrQuestion question = iterator.next();
                            int search_id=question.get_Id();
                            for (int i = 0; i < ArrQuestId.size(); i++) {
                                if(search_id==ArrQuestId.get(i)){
                                    Log.d(TAG, "@server@"+" jsonArray iterator.remove() ");
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                    }
                    if (newArrQuestion.size() > 0) {
                            if(sortMethod==1){
                                Collections.sort(newArrQuestion, new Comparator<ArrQuestion>() {
                                    @Override
                                    public int compare(ArrQuestion arg0, ArrQuestion arg1) {
                                        return arg1.rating.compareTo(arg0.rating);
                                    }
                                });
                            }
                            else if(sortMethod==3){
                                Collections.sort(newArrQuestion, new Comparator<ArrQuestion>() {
                                    @Override
                                    public int compare(ArrQuestion arg0, ArrQuestion arg1) {
                                        return arg1.add_id.compareTo(arg0.add_id);
                                    }
                                });
                            }
                            else{
                                // Any sortMethod other than 1 or 3 gives a random order, different
                                // on each fetch.
                                Collections.shuffle(newArrQuestion);
                            }
                        }
                    Log.d(TAG, "@server@"+" jsonArray questions ready=  "+newArrQuestion.size());
                    // The fully filtered and sorted list replaces the field in one assignment.
                    if (is_personal) arrQuestionPersonal=newArrQuestion;
                    else arrQuestion=newArrQuestion;

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "@server@"+" jsonArray Exception " + e.getMessage());
                }
                load_question_is_complete=true;
            }
        });
    }

    public void DBStart() {
        ArrQuestId=new ArrayList<Integer>();
        dbHelper = new DBHelper(this);
        // подключаемся к БД
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Passing all nulls reads every row and every column. The whole table is loaded into
        // memory.
        Cursor c = db.query(DBHelper.TABLE_CONTACTS, null, null, null, null, null, null);
        if (c.moveToFirst()) {
            int idColIndex = c.getColumnIndex(DBHelper.KEY_ID);
            int textColIndex = c.getColumnIndex(DBHelper.KEY_ID_for_Question);
            do {
                Log.d(TAG, "DBHelper ID = " +
                        c.getInt(idColIndex) +
                        ", text = " +
                        c.getInt(textColIndex));
                // Stores the question-id column, not the row id, because the filters compare
                // against server question ids.
                ArrQuestId.add(c.getInt(textColIndex));
            } while (c.moveToNext());
        } else
            Log.d(TAG, "DBHelper 0 rows");
        c.close();
    }

    public void DBStartUser() {
        ArrUserQuestId=new ArrayList<Integer>();
        dbHelperUser = new DBHelper_user(this);
        // подключаемся к БД
        SQLiteDatabase db = dbHelperUser.getWritableDatabase();
        Cursor c = db.query(DBHelper_user.TABLE_CONTACTS, null, null, null, null, null, null);
        if (c.moveToFirst()) {
            int idColIndex = c.getColumnIndex(DBHelper_user.KEY_ID);
            int textColIndex = c.getColumnIndex(DBHelper_user.KEY_ID_for_Question);
            do {
                Log.d(TAG, "DBHelper_user ID = " +
                        c.getInt(idColIndex) +
                        ", text = " +
                        c.getInt(textColIndex));
                // Same pattern as DBStart, but for the table of user-level answers.
                ArrUserQuestId.add(c.getInt(textColIndex));
            } while (c.moveToNext());
        } else
            Log.d(TAG, "DBHelper_user 0 rows");
        c.close();
    }

    /**
     * Records lastServerIdQuestion as answered in three places: the database, ArrQuestId and the
     * front of arrQuestion. It runs synchronously on the calling thread.
     */
    public void DBAddID() {
        dbHelper = new DBHelper(this);
        // подключаемся к БД
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(DBHelper.KEY_ID_for_Question,lastServerIdQuestion);
        db.insert(DBHelper.TABLE_CONTACTS, null, cv);
        dbHelper.close();
        ArrQuestId.add(lastServerIdQuestion);
        // The size check keeps an empty queue from throwing.
        if(arrQuestion.size()>0) arrQuestion.remove(0);
    }

    public void DBAddIDUser(Boolean is_personal) {
        dbHelperUser = new DBHelper_user(this);
        // подключаемся к БД
        SQLiteDatabase db = dbHelperUser.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(DBHelper_user.KEY_ID_for_Question,lastServerIdQuestion);
        db.insert(DBHelper_user.TABLE_CONTACTS, null, cv);
        dbHelperUser.close();
        ArrUserQuestId.add(lastServerIdQuestion);
        // Personal lists keep answered questions and only mark them, so only the shared queue
        // loses its front element.
        if(!is_personal && arrQuestion.size()>0) arrQuestion.remove(0);
    }

    /**
     * Sends the rating for lastServerIdQuestion to the endpoint last chosen by GetQuestions. The
     * reply is only logged.
     */
    public void SendRating(int rating) {
        String link=URL_Rating_SendCount + "?id=" + lastServerIdQuestion+"&rating="+rating;

        if(lvl==num_lvl_user) mFirebaseAnalytics.logEvent("SendUserQuestionRating" , null);
        else mFirebaseAnalytics.logEvent("SendQuestionRating" , null);
        Log.d(TAG, "@server@ "+" SendRating link" + link);
        makeRequest(link, new RequestCallback() {
            @Override
            public void processData(String responseData) {
                Log.d(TAG, "@server@ "+" SendRating responseData" + responseData);
            }
        });
    }

    /**
     * The counter is incremented and stored before the request starts, so it grows even if the
     * request fails. The endpoint is picked by lvl at call time, and numberAnswer is appended
     * without encoding.
     */
    public void SendAnswer(String numberAnswer) {
        questionCount++;
        sE_QuestionCount.clear();
        sE_QuestionCount.putInt(KEY_SP_QUEST_COUNT, questionCount);
        sE_QuestionCount.apply();
        String link;
        if(lvl==num_lvl_user) link=getResources().getString(R.string.URL_SendAnswerUser);
        else link=getResources().getString(R.string.URL_SendAnswer);
        link+="?id="+lastServerIdQuestion+"&setAB="+numberAnswer;
        Log.d(TAG, "@server@ "+" SendAnswer link" + link);
        makeRequest(link, new RequestCallback() {
            @Override
            public void processData(String responseData) {
                Log.d(TAG, "@server@ "+" SendAnswer responseData" + responseData);
            }
        });
    }

    public String GetEncodeText(String text){
        try {
            // Uses form encoding, so "Ann Lee" becomes "Ann+Lee". UTF-8 is always supported in
            // Java, so the fallback below returns the raw text only in theory.
            encodeText= URLEncoder.encode(text, "UTF-8");
            Log.d(TAG, "@server@ "+" encodeNameUser " + encodeText);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Returns the unencoded text and leaves encodeText unchanged.
            return text;
        }
        return encodeText;
    }

    /**
     * Comments are fetched for lastServerIdQuestion. The list and the flag are reset first, so
     * readers see an empty list until the reply arrives.
     */
    public void GetComments() {
        arrComments=new ArrayList<ArrComments>();
        load_comments_is_complete=false;
        GetDataComments(getResources().getString(R.string.URL_GetComments) + "?idQuest=" + lastServerIdQuestion);
    }

    /**
     * Unlike questions, comments are appended straight to arrComments while parsing. Readers may
     * see a partial list, and rows parsed before an exception remain. The order follows
     * sortMethod, the same setting used for questions. The reply fills the list of its own
     * request: one that a later GetComments has replaced is no longer read, and only the reply
     * to the latest request completes the load.
     */
    public void GetDataComments(String link) {
        final ArrayList<ArrComments> arrComments = this.arrComments;
        makeRequest(link, new RequestCallback() {
            @Override
            public void processData(String responseData) {
                Log.d(TAG, "@server@"+" GetDataComments responseData" + responseData);
                try {
                    JSONArray jsonArray = new JSONArray(responseData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Log.d(TAG, "@server@"+" GetDataComments jsonArray JSONObject=" + jsonArray.getJSONObject(i));
                        JSONObject obj_JSON = jsonArray.getJSONObject(i);
                        // Clamped like question ratings, so negative comment ratings become 0.
                        int rating=Integer.parseInt(obj_JSON.getString("Rating"));
                        rating=Math.max(rating, 0);
                        arrComments.add(new ArrComments( Integer.parseInt(obj_JSON.getString("id")),Integer.parseInt(obj_JSON.getString("idQuest")),  rating, obj_JSON.getString("nick"),obj_JSON.getString("comment")));
                        int item=arrComments.size()-1;
                        Log.d(TAG, "@server@"+" GetDataComments jsonArray Question=" + arrComments.get(item).toString());
                    }
                    if (arrComments.size() > 0) {
                        if(sortMethod==1){
                            Collections.sort(arrComments, new Comparator<ArrComments>() {
                                @Override
                                public int compare(ArrComments arg0, ArrComments arg1) {
                                    //по убыванию
                                    return arg1.add_rating.compareTo(arg0.add_rating);
                                }
                            });
                        }
                        else if(sortMethod==3){
                            Collections.sort(arrComments, new Comparator<ArrComments>() {
                                @Override
                                public int compare(ArrComments arg0, ArrComments arg1) {
                                    //по убыванию
                                    return arg1.add_id_coment.compareTo(arg0.add_id_coment);
                                }
                            });
                        }
                        else{
                            Collections.shuffle(arrComments);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "@server@"+" GetDataComments jsonArray Exception " + e.getMessage());
                }
                if (arrComments == MyApplication.this.arrComments) load_comments_is_complete=true;
            }
        });
    }

    /**
     * The count is reset to 0 before the request, and there is no completion flag. A reply without
     * "commentCount", or a parse failure, leaves it at 0.
     */
    public void GetCommentsCount() {
        commentsCount=0;
        Log.d(TAG, "@server@ GetDataCommentsCount id " + lastServerIdQuestion);
        makeRequest(getResources().getString(R.string.URL_GetCommentsCount)+"?idQuest="+lastServerIdQuestion, new RequestCallback() {
            @Override
            public void processData(String responseData) {
                Log.d(TAG, "@server@ GetDataCommentsCount responseData" + responseData);
                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    if (jsonObject.has("commentCount")) {
                        // Written on the Cronet executor thread when the reply arrives.
                        commentsCount = jsonObject.getInt("commentCount");
                        Log.d(TAG, "@server@ GetDataCommentsCount commentCount=" + commentsCount );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(TAG, "@server@ GetDataCommentsCount JSONException " + e.getMessage());
                }
            }
        });
    }

    public void SendComment(String textComment) {
        IncreaseCommentCount();
        mFirebaseAnalytics.logEvent("SendComment" , null);
        // Counts the comment locally before sending, whatever the result. The nick and the comment
        // text are URL-encoded, and the question id comes from lastServerIdQuestion.
        String link=getResources().getString(R.string.URL_SendComment)+"?idQuest="+lastServerIdQuestion+
                "&nick="+GetEncodeText(nick)+"&comment="+GetEncodeText(textComment)+"&user_id="+user_uuid;
        makeRequest(link, new RequestCallback() {
            @Override
            public void processData(String responseData) {
                Log.d(TAG, "@server@ "+" SendComment responseData" + responseData);
            }
        });
    }

    public void SendCommentRating(int idComment,int rating) {
        mFirebaseAnalytics.logEvent("SendCommentRating" , null);
        // Sends the given comment id and rating. The reply is only logged.
        String link=getResources().getString(R.string.URL_SendCommentRating) + "?id=" + idComment+"&rating="+rating;
        Log.d(TAG, "@server@ "+" SendUserQuestion link" + link);
        makeRequest(link, new RequestCallback() {
            @Override
            public void processData(String responseData) {
                Log.d(TAG, "@server@ "+" SendCommentRating responseData" + responseData);
            }
        });
    }

    public void SendUserQuestion(String questionLang,String questionTextA, String questionTextB) {
        mFirebaseAnalytics.logEvent("SendUserQuestion" , null);
        IncreaseAddQuestionCount();
        // The lvl parameter is num_lvl_user, so submitted questions always target the user level.
        // The local submission count has already gone up before the request.
        String link=getResources().getString(R.string.URL_SendUserQuestion) + "?lang=" + GetEncodeText(questionLang) +
                "&lvl="+num_lvl_user+ "&a_text=" + GetEncodeText(questionTextA)
                + "&b_text=" + GetEncodeText(questionTextB) +
                "&userName="+GetEncodeText(nick)+"&user_id="+user_uuid;
        Log.d(TAG, "@server@ "+" SendUserQuestion link" + link);
        makeRequest(link, new RequestCallback() {
            @Override
            public void processData(String responseData) {
                Log.d(TAG, "@server@ "+" SendUserQuestion responseData" + responseData);
            }
        });
    }
    /**
     * Returns null until StartMusic has run.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
    //включить музыку
    public void StartMusic() {
            // Starts the looping track only once. Later calls find the player already set and do
            // nothing.
            if (null == mediaPlayer) {
                Log.d(TAG, "music" + "start music- ");
// Создаем экзлемпляра медиаплейра.
// Входным параметром является контекст и id ресурса музыки(который мы расположили в res/raw).
                mediaPlayer = MediaPlayer.create(this, R.raw.maintrack);
// Зацикливаем проигрывание.
                mediaPlayer.setLooping(true);
// Запускаем проигрывание музыки.
                mediaPlayer.start();
            }
    }
    public void PlaySoundOpenLevel() {
        PlaySound(R.raw.open_level);
    }
    public void PlaySoundChooseOption() {
        PlaySound(R.raw.click);
    }
    public void PlaySoundAchieve() {
        PlaySound(R.raw.achieve);
    }
    public void PlaySoundInternetError() {
        PlaySound(R.raw.network_error);
    }
    public void PlaySoundNextButton() {
        PlaySound(R.raw.next);
    }
    public void PlaySoundLike(){
        PlaySound(R.raw.like);
    }
    public void PlaySoundDisLike(){
        PlaySound(R.raw.dislike);
    }

    public void PlaySound(int id) {
        if (null != mediaPlayerForSound) {
            mediaPlayerForSound.reset(); //останавливаем плеер
            mediaPlayerForSound.release();//и освобождаем ресурс
        }
        // Releasing the old player first means a new effect cuts off any sound still playing, and
        // only one effect player exists at a time.
        mediaPlayerForSound = MediaPlayer.create(this, id);
        mediaPlayerForSound.start();

    }

    @Override
    public void onTerminate() {
// Уничтожение MediaPlayer.
        super.onTerminate();
// Проверка на null.
        if (null != mediaPlayer) {
            // Android does not call onTerminate on real devices, so these players are normally
            // freed only when the process ends.
            mediaPlayer.stop(); //останавливаем плеер
            mediaPlayer.release();//и освобождаем ресурс
        }
        if (null != mediaPlayerForSound) {
            mediaPlayerForSound.stop(); //останавливаем плеер
            mediaPlayerForSound.release();//и освобождаем ресурс
        }
    }
    //ачивки
    //сохранение уровня ачивки и обновление таблицы результатов
    public void SetAchieveAnswersLvl(int newValue)
    {
        // Logs, stores the new level, then calls updateTopUsers, which sends only when
        // questionCount is above the threshold. This answers level is stored but not included in
        // that request.
        mFirebaseAnalytics.logEvent("SetAchieveAnswersLvl_"+newValue , null);
        ach_answers_lvl=newValue;
        sE_ach_answers_lvl.clear();
        sE_ach_answers_lvl.putInt(KEY_SP_ACH_ANSWERS_LVL, ach_answers_lvl);
        sE_ach_answers_lvl.apply();
        Log.d(TAG, "$achieve change achieve answers level new - "+ach_answers_lvl);
        updateTopUsers();
    }
    //сохранение уровня ачивки и обновление таблицы результатов
    public void SetAchieveCommentsLvl(int newValue)
    {
        // The comment level is part of the top-users query, so a change reaches the server if the
        // player qualifies.
        mFirebaseAnalytics.logEvent("SetAchieveCommentsLvl_"+newValue , null);
        ach_comments_lvl=newValue;
        sE_ach_comments_lvl.clear();
        sE_ach_comments_lvl.putInt(KEY_SP_ACH_COMMENTS_LVL, ach_comments_lvl);
        sE_ach_comments_lvl.apply();
        Log.d(TAG, "$achieve change achieve comments level new - "+ach_comments_lvl);
        updateTopUsers();
    }
    //сохранение уровня ачивки и обновление таблицы результатов
    public void SetAchieveAddQuestionsLvl(int newValue)
    {
        // The question level is part of the top-users query, so a change reaches the server if the
        // player qualifies.
        mFirebaseAnalytics.logEvent("SetAchieveAddQuestionsLvl_"+newValue , null);
        ach_questions_lvl=newValue;
        sE_ach_questions_lvl.clear();
        sE_ach_questions_lvl.putInt(KEY_SP_ACH_QUESTIONS_LVL, ach_questions_lvl);
        sE_ach_questions_lvl.apply();
        Log.d(TAG, "$achieve change achieve add questions level new - "+ach_questions_lvl);
        updateTopUsers();
    }
    //увеличение счетчика комментариев
    public void IncreaseCommentCount() {
        // Stored on every increment, so the total survives restarts. SendComment calls this before
        // sending.
        count_comments++;
        // выполняем редактирование элементов
        sE_count_comments.clear();
        sE_count_comments.putInt(KEY_SP_COUNT_COMMENTS, count_comments);
        sE_count_comments.apply();
    }
    //увеличение счетчика новых вопросов
    public void IncreaseAddQuestionCount() {
        // Stored on every increment. SendUserQuestion calls this before sending.
        count_add_questions++;
        // выполняем редактирование элементов
        sE_count_add_questions.clear();
        sE_count_add_questions.putInt(KEY_SP_COUNT_ADD_QUESTIONS, count_add_questions);
        sE_count_add_questions.apply();
    }
}
