package com.game.wyr_full;

public final class R {

    public static final class anim {
        public static int anim_on_05 = 2130771980;
        public static int anim_on_1 = 2130771981;

        private anim() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int bronze = 2131034152;
        public static int color_add_question3_1_variable = 2131034159;
        public static int color_add_question3_2_variable = 2131034160;
        public static int color_add_variable = 2131034161;
        public static int color_bg_answers_all = 2131034162;
        public static int color_bg_level1 = 2131034163;
        public static int color_bg_level1_answer1 = 2131034164;
        public static int color_bg_level1_answer2 = 2131034165;
        public static int color_bg_level2 = 2131034166;
        public static int color_bg_level2_answer1 = 2131034167;
        public static int color_bg_level2_answer2 = 2131034168;
        public static int color_bg_level3 = 2131034169;
        public static int color_bg_level3_answer1 = 2131034170;
        public static int color_bg_level3_answer2 = 2131034171;
        public static int color_bg_level4 = 2131034172;
        public static int color_bg_levelTOPQuestions_answer1 = 2131034173;
        public static int color_bg_levelTOPQuestions_answer2 = 2131034174;
        public static int color_bg_levelUsersQuestions_answer1 = 2131034175;
        public static int color_bg_levelUsersQuestions_answer2 = 2131034176;
        public static int color_bg_question_user = 2131034177;
        public static int color_border_black_and_white = 2131034178;
        public static int color_button_add_question = 2131034179;
        public static int color_button_leveLs_top = 2131034180;
        public static int color_button_leveLs_users = 2131034181;
        public static int color_button_leveLs_usersGender = 2131034182;
        public static int color_button_level_1 = 2131034183;
        public static int color_button_level_2 = 2131034184;
        public static int color_button_level_3 = 2131034185;
        public static int color_button_level_4 = 2131034186;
        public static int color_comment_message = 2131034187;
        public static int color_comment_message_label = 2131034188;
        public static int color_comment_nick = 2131034189;
        public static int color_gradient_down = 2131034190;
        public static int color_gradient_up = 2131034191;
        public static int color_purple = 2131034192;
        public static int color_textLVL = 2131034193;
        public static int color_transparent_white = 2131034194;
        public static int gold = 2131034262;
        public static int purple_200 = 2131034927;
        public static int purple_500 = 2131034928;
        public static int purple_700 = 2131034929;
        public static int silver = 2131034938;
        public static int teal_200 = 2131034946;
        public static int teal_700 = 2131034947;
        public static int white = 2131034950;

        private color() {
        }
    }

    public static final class drawable {
        public static int accept = 2131165303;
        public static int ach_answer = 2131165304;
        public static int ach_comment = 2131165305;
        public static int ach_question = 2131165306;
        public static int achieve = 2131165307;
        public static int achieve_frame = 2131165308;
        public static int addquest = 2131165309;
        public static int ads = 2131165310;
        public static int bg_lvl = 2131165313;
        public static int bg_lvl_gold = 2131165314;
        public static int bg_lvl_user = 2131165315;
        public static int block = 2131165316;
        public static int blue_frame = 2131165317;
        public static int but_1 = 2131165326;
        public static int but_2 = 2131165327;
        public static int but_black = 2131165328;
        public static int but_purple = 2131165329;
        public static int but_white = 2131165330;
        public static int circle = 2131165333;
        public static int circle2 = 2131165334;
        public static int comment = 2131165335;
        public static int crown = 2131165355;
        public static int finger = 2131165364;
        public static int gold_frame = 2131165365;
        public static int gradient = 2131165368;
        public static int kontur_gold = 2131165382;
        public static int kontur_green = 2131165383;
        public static int kontur_purpule = 2131165384;
        public static int kontur_red = 2131165385;
        public static int kontur_white = 2131165386;
        public static int like = 2131165387;
        public static int like_no = 2131165388;
        public static int menu = 2131165410;
        public static int santa = 2131165558;
        public static int santa2 = 2131165559;
        public static int shuffle = 2131165560;

        private drawable() {
        }
    }

    public static final class id {
        public static int AddQestBut = 2131296257;
        public static int LayMenu = 2131296262;
        public static int LayRules = 2131296263;
        public static int LayoutQuestions = 2131296264;
        public static int LayoutReg = 2131296265;
        public static int achieveMessageLayout = 2131296309;
        public static int banner_view = 2131296358;
        public static int butClose = 2131296374;
        public static int buttom_top_users = 2131296375;
        public static int buttonA = 2131296376;
        public static int buttonB = 2131296377;
        public static int buttonChangeNick = 2131296378;
        public static int buttonComent = 2131296379;
        public static int buttonOk = 2131296380;
        public static int buttonPolicy = 2131296382;
        public static int buttonReviev = 2131296383;
        public static int button_lvlUser = 2131296384;
        public static int button_top = 2131296385;
        public static int buttonrules = 2131296386;
        public static int buttonrulesOk = 2131296387;
        public static int constraintLayoutAchieve = 2131296415;
        public static int constraintlayoutGetQuestions = 2131296416;
        public static int editTextTextAVariant = 2131296483;
        public static int editTextTextBVariant = 2131296484;
        public static int editTextTextComment = 2131296485;
        public static int editTextTextPersonName = 2131296486;
        public static int imageAddQuest = 2131296541;
        public static int imageButtonAchieve = 2131296542;
        public static int imageButtonAddQuestion = 2131296543;
        public static int imageButtonComment = 2131296544;
        public static int imageButtonCrown = 2131296545;
        public static int imageButtonLike = 2131296546;
        public static int imageButtonSubscribe = 2131296547;
        public static int imageComment = 2131296548;
        public static int imageCrown = 2131296549;
        public static int imageViewAchAddQuest = 2131296550;
        public static int imageViewAch_answer = 2131296551;
        public static int imageViewAch_comment = 2131296552;
        public static int imageViewAch_question = 2131296553;
        public static int imageViewAchframe = 2131296554;
        public static int imageViewAnswerA = 2131296555;
        public static int imageViewAnswerB = 2131296556;
        public static int imageViewAnswered = 2131296557;
        public static int imageViewArrow = 2131296558;
        public static int imageViewBlockTop = 2131296559;
        public static int imageViewBlockUser = 2131296560;
        public static int imageViewFinger = 2131296561;
        public static int imageViewFingerA = 2131296562;
        public static int imageViewFingerAdd = 2131296563;
        public static int imageViewFingerB = 2131296564;
        public static int imageViewFingerComment = 2131296565;
        public static int imageViewFingerLike = 2131296566;
        public static int imageViewFrame1 = 2131296567;
        public static int imageViewFrame2 = 2131296568;
        public static int imageViewFrame3 = 2131296569;
        public static int imageViewSortAnswers = 2131296570;
        public static int imageViewSortLike = 2131296571;
        public static int imageViewSortLikes = 2131296572;
        public static int imageViewSortShuffle = 2131296573;
        public static int layoutSumA = 2131296592;
        public static int layoutSumB = 2131296593;
        public static int nameUserButt = 2131296667;
        public static int nestedScrollView = 2131296675;
        public static int new_cat = 2131296679;
        public static int playerLayout = 2131296708;
        public static int progressBar = 2131296713;
        public static int progressBar3 = 2131296714;
        public static int progressBar4 = 2131296715;
        public static int progressBarMain = 2131296716;
        public static int progressBarManA = 2131296717;
        public static int progressBarManB = 2131296718;
        public static int progressBarOtherA = 2131296719;
        public static int progressBarOtherB = 2131296720;
        public static int progressBarWomanA = 2131296721;
        public static int progressBarWomanB = 2131296722;
        public static int radioButton1 = 2131296726;
        public static int radioButton2 = 2131296727;
        public static int radioButton3 = 2131296728;
        public static int radioButtonAnswers = 2131296729;
        public static int radioButtonLike = 2131296730;
        public static int radioButtonNew = 2131296731;
        public static int radioButtonShuffle = 2131296732;
        public static int radioGroupGender = 2131296733;
        public static int radioGroupSort = 2131296734;
        public static int radioGroupSortUsers = 2131296735;
        public static int rvPlayers = 2131296751;
        public static int sometext = 2131296803;
        public static int sometext2 = 2131296804;
        public static int textAResult = 2131296851;
        public static int textBResult = 2131296852;
        public static int textView = 2131296858;
        public static int textView6 = 2131296859;
        public static int textView7 = 2131296860;
        public static int textViewA = 2131296861;
        public static int textViewAchieve = 2131296862;
        public static int textViewAchieveDescription = 2131296863;
        public static int textViewAdd = 2131296864;
        public static int textViewAnswerCount = 2131296865;
        public static int textViewAnswers = 2131296866;
        public static int textViewB = 2131296867;
        public static int textViewCommentCount = 2131296868;
        public static int textViewComments = 2131296869;
        public static int textViewLikes = 2131296870;
        public static int textViewMain = 2131296871;
        public static int textViewManA = 2131296872;
        public static int textViewManB = 2131296873;
        public static int textViewMpesentA = 2131296874;
        public static int textViewMpesentB = 2131296875;
        public static int textViewNamePage = 2131296876;
        public static int textViewNick = 2131296877;
        public static int textViewNoQuestion = 2131296878;
        public static int textViewOpesentA = 2131296879;
        public static int textViewOpesentB = 2131296880;
        public static int textViewOtherA = 2131296881;
        public static int textViewOtherB = 2131296882;
        public static int textViewQuestions = 2131296883;
        public static int textViewRang = 2131296884;
        public static int textViewRating = 2131296885;
        public static int textViewSort = 2131296886;
        public static int textViewSortNew = 2131296887;
        public static int textViewWYR = 2131296888;
        public static int textViewWoManA = 2131296889;
        public static int textViewWoManB = 2131296890;
        public static int textViewWpesentA = 2131296891;
        public static int textViewWpesentB = 2131296892;
        public static int webView = 2131296944;

        private id() {
        }
    }

    public static final class integer {
        public static int adsTest = 2131361794;
        public static int lvl18 = 2131361803;
        public static int lvlTop = 2131361804;
        public static int lvlUser = 2131361805;
        public static int targetADSPage = 2131361879;
        public static int targetRewiev = 2131361880;
        public static int targetTop = 2131361881;
        public static int targetTopRating = 2131361882;
        public static int targetUserADD = 2131361883;
        public static int targetUserLvl = 2131361884;

        private integer() {
        }
    }

    public static final class layout {
        public static int activity_achievements = 2131492892;
        public static int activity_commets = 2131492893;
        public static int activity_get_question = 2131492894;
        public static int activity_main_new = 2131492895;
        public static int activity_policy = 2131492896;
        public static int activity_rules_activity = 2131492897;
        public static int activity_top_users = 2131492898;
        public static int activity_user_page = 2131492899;
        public static int activity_user_question = 2131492900;
        public static int question_item = 2131492992;
        public static int text_item = 2131492997;
        public static int text_item_coment = 2131492998;
        public static int text_item_top_users = 2131492999;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int achieve = 2131755008;
        public static int click = 2131755010;
        public static int dislike = 2131755011;
        public static int like = 2131755014;
        public static int maintrack = 2131755015;
        public static int network_error = 2131755016;
        public static int next = 2131755017;
        public static int open_level = 2131755018;

        private raw() {
        }
    }

    public static final class string {
        public static int AddQuestionMessage = 2131820544;
        public static int Lang = 2131820546;
        public static int NeedQestsetMessage = 2131820547;
        public static int NeedQestsetMessage2 = 2131820548;
        public static int NeedQestsetMessage4 = 2131820549;
        public static int URL_GetComments = 2131820550;
        public static int URL_GetCommentsCount = 2131820551;
        public static int URL_GetMinValueTopUsers = 2131820552;
        public static int URL_GetTopQuestion = 2131820553;
        public static int URL_GetTopUsers = 2131820554;
        public static int URL_JSonGetArrQuestion = 2131820555;
        public static int URL_JSonGetArrQuestionUser = 2131820556;
        public static int URL_JSonGetSettings = 2131820557;
        public static int URL_SendAnswer = 2131820558;
        public static int URL_SendAnswerUser = 2131820559;
        public static int URL_SendComment = 2131820560;
        public static int URL_SendCommentRating = 2131820561;
        public static int URL_SendQuestionRating = 2131820562;
        public static int URL_SendUserQuestion = 2131820563;
        public static int URL_SendUserQuestionRating = 2131820564;
        public static int URL_UpdateTopUsers = 2131820565;
        public static int UserQestsetMessage3 = 2131820566;
        public static int achieve_desc_add_questions = 2131820594;
        public static int achieve_desc_answers = 2131820595;
        public static int achieve_desc_comments = 2131820596;
        public static int achieve_desc_comments_2 = 2131820597;
        public static int addComment = 2131820598;
        public static int addComment_hint = 2131820599;
        public static int addQuestion = 2131820600;
        public static int addQuestionAtext = 2131820601;
        public static int addQuestionBtext = 2131820602;
        public static int ads_baner = 2131820603;
        public static int ads_page = 2131820604;
        public static int answers = 2131820606;
        public static int api_for_buys = 2131820607;
        public static int app_name = 2131820608;
        public static int app_name_long = 2131820609;
        public static int but_change_nick = 2131820617;
        public static int check_rule = 2131820621;
        public static int enter_name = 2131820641;
        public static int errorAddQuestion = 2131820642;
        public static int error_connect = 2131820644;
        public static int finishQestetNegativeButton = 2131820649;
        public static int finishQestetNegativeButton2 = 2131820650;
        public static int finishQestsetMessage = 2131820651;
        public static int finishQestsetTitle = 2131820652;
        public static int gcm_defaultSenderId = 2131820653;
        public static int gender_m = 2131820654;
        public static int gender_o = 2131820655;
        public static int gender_w = 2131820656;
        public static int google_api_key = 2131820657;
        public static int google_app_id = 2131820658;
        public static int google_crash_reporting_api_key = 2131820659;
        public static int google_storage_bucket = 2131820660;
        public static int level_1 = 2131820664;
        public static int level_10 = 2131820665;
        public static int level_11 = 2131820666;
        public static int level_12 = 2131820667;
        public static int level_13 = 2131820668;
        public static int level_14 = 2131820669;
        public static int level_15 = 2131820670;
        public static int level_2 = 2131820671;
        public static int level_3 = 2131820672;
        public static int level_4 = 2131820673;
        public static int level_5 = 2131820674;
        public static int level_6 = 2131820675;
        public static int level_7 = 2131820676;
        public static int level_8 = 2131820677;
        public static int level_9 = 2131820678;
        public static int level_top = 2131820679;
        public static int level_user = 2131820680;
        public static int next = 2131820808;
        public static int play = 2131820814;
        public static int project_id = 2131820815;
        public static int regEror_gender = 2131820816;
        public static int regEror_nick = 2131820817;
        public static int regEror_nick2 = 2131820818;
        public static int reg_name = 2131820819;
        public static int reg_text = 2131820820;
        public static int reviewMessage = 2131820821;
        public static int reviewMessage1 = 2131820822;
        public static int reviewMessage2 = 2131820823;
        public static int str_accept_follow = 2131820831;
        public static int str_add = 2131820832;
        public static int str_add_question = 2131820833;
        public static int str_add_question2 = 2131820834;
        public static int str_age = 2131820835;
        public static int str_api_key_yandex_metrika = 2131820836;
        public static int str_auth = 2131820837;
        public static int str_but_top = 2131820838;
        public static int str_button_achieve = 2131820839;
        public static int str_button_add_question = 2131820840;
        public static int str_buy = 2131820841;
        public static int str_buy_18 = 2131820842;
        public static int str_buy_ads = 2131820843;
        public static int str_buy_all = 2131820844;
        public static int str_buy_premium = 2131820845;
        public static int str_buyed_premium = 2131820846;
        public static int str_change = 2131820847;
        public static int str_checking = 2131820848;
        public static int str_comment_send_auth_user = 2131820849;
        public static int str_comments = 2131820850;
        public static int str_da = 2131820851;
        public static int str_delete = 2131820852;
        public static int str_delete_follow = 2131820853;
        public static int str_delete_follow2 = 2131820854;
        public static int str_delete_follow2_small = 2131820855;
        public static int str_delete_follow_small = 2131820856;
        public static int str_delete_question_error_moved_question = 2131820857;
        public static int str_description_buy = 2131820858;
        public static int str_description_level1 = 2131820859;
        public static int str_description_level2 = 2131820860;
        public static int str_description_level3 = 2131820861;
        public static int str_description_level4 = 2131820862;
        public static int str_double_back_exit = 2131820863;
        public static int str_empty_q = 2131820864;
        public static int str_empty_q2 = 2131820865;
        public static int str_empty_q3 = 2131820866;
        public static int str_empty_q4 = 2131820867;
        public static int str_empty_q_for_user = 2131820868;
        public static int str_enter = 2131820869;
        public static int str_enter_comment = 2131820870;
        public static int str_enter_nick = 2131820871;
        public static int str_enter_number = 2131820872;
        public static int str_enter_text1 = 2131820873;
        public static int str_enter_text2 = 2131820874;
        public static int str_enter_variable1 = 2131820875;
        public static int str_enter_variable2 = 2131820876;
        public static int str_enter_with_google = 2131820877;
        public static int str_entre_mail_for_recvery = 2131820878;
        public static int str_err_follow_gmail = 2131820879;
        public static int str_err_sign_in_goolge = 2131820880;
        public static int str_error = 2131820881;
        public static int str_error1 = 2131820882;
        public static int str_error_add_question = 2131820883;
        public static int str_error_age = 2131820884;
        public static int str_error_comment_send_block_add_comment = 2131820885;
        public static int str_error_comment_send_send_answer = 2131820886;
        public static int str_error_comments = 2131820887;
        public static int str_error_comments_empty_send = 2131820888;
        public static int str_error_comments_move = 2131820889;
        public static int str_error_comments_move_limit = 2131820890;
        public static int str_error_comments_send = 2131820891;
        public static int str_error_enter = 2131820892;
        public static int str_error_enter_nick_or_pass = 2131820893;
        public static int str_error_follow_change = 2131820894;
        public static int str_error_load_question = 2131820895;
        public static int str_error_mail = 2131820896;
        public static int str_error_nick = 2131820897;
        public static int str_error_nick_exist = 2131820898;
        public static int str_error_not_internet = 2131820899;
        public static int str_error_reg = 2131820900;
        public static int str_error_save = 2131820901;
        public static int str_error_searching_question = 2131820902;
        public static int str_error_send_answer = 2131820903;
        public static int str_follow = 2131820904;
        public static int str_follow_query = 2131820905;
        public static int str_follow_searched_user = 2131820906;
        public static int str_follow_searched_user_not = 2131820907;
        public static int str_gender = 2131820908;
        public static int str_gender_j = 2131820909;
        public static int str_gender_m = 2131820910;
        public static int str_gender_o = 2131820911;
        public static int str_get_achieve = 2131820912;
        public static int str_gmail = 2131820913;
        public static int str_is_delete_comment = 2131820914;
        public static int str_j = 2131820915;
        public static int str_level = 2131820916;
        public static int str_level_block = 2131820917;
        public static int str_level_question_block = 2131820918;
        public static int str_levels_block = 2131820919;
        public static int str_loading = 2131820920;
        public static int str_love_questions = 2131820921;
        public static int str_m = 2131820922;
        public static int str_mail = 2131820923;
        public static int str_message_buy_addq0 = 2131820924;
        public static int str_message_buy_level0 = 2131820925;
        public static int str_message_buy_level1 = 2131820926;
        public static int str_message_buy_level2 = 2131820927;
        public static int str_my_data = 2131820928;
        public static int str_my_friends = 2131820929;
        public static int str_my_questions = 2131820930;
        public static int str_names_level_1 = 2131820931;
        public static int str_names_level_10 = 2131820932;
        public static int str_names_level_2 = 2131820933;
        public static int str_names_level_3 = 2131820934;
        public static int str_names_level_4 = 2131820935;
        public static int str_names_level_5 = 2131820936;
        public static int str_names_level_6 = 2131820937;
        public static int str_names_level_7 = 2131820938;
        public static int str_names_level_8 = 2131820939;
        public static int str_names_level_9 = 2131820940;
        public static int str_need_select_levels = 2131820941;
        public static int str_net = 2131820942;
        public static int str_new = 2131820943;
        public static int str_next = 2131820944;
        public static int str_next_q = 2131820945;
        public static int str_next_time = 2131820946;
        public static int str_nick = 2131820947;
        public static int str_not_this_time = 2131820948;
        public static int str_ok = 2131820949;
        public static int str_option1 = 2131820950;
        public static int str_option2 = 2131820951;
        public static int str_or = 2131820952;
        public static int str_other = 2131820953;
        public static int str_pass = 2131820954;
        public static int str_pass_short = 2131820955;
        public static int str_privacy_policy = 2131820956;
        public static int str_privacy_policy_2 = 2131820957;
        public static int str_private_question = 2131820958;
        public static int str_question = 2131820959;
        public static int str_question_added = 2131820960;
        public static int str_question_deleted = 2131820961;
        public static int str_question_err = 2131820962;
        public static int str_question_exist = 2131820963;
        public static int str_question_is_delete = 2131820964;
        public static int str_question_is_open = 2131820965;
        public static int str_question_not_my = 2131820966;
        public static int str_question_not_searched = 2131820967;
        public static int str_question_sended_moderate = 2131820968;
        public static int str_question_sended_moderate2 = 2131820969;
        public static int str_questions_not_answer = 2131820970;
        public static int str_questions_obh = 2131820971;
        public static int str_questions_private = 2131820972;
        public static int str_recovery_pass = 2131820973;
        public static int str_recovery_pass_exist_mail = 2131820974;
        public static int str_recovery_pass_mail_error = 2131820975;
        public static int str_recovery_pass_sended = 2131820976;
        public static int str_save = 2131820977;
        public static int str_saved = 2131820978;
        public static int str_saved_age = 2131820979;
        public static int str_saved_mail = 2131820980;
        public static int str_saved_nick = 2131820981;
        public static int str_saved_nick_isset = 2131820982;
        public static int str_saved_pass = 2131820983;
        public static int str_search_friends = 2131820984;
        public static int str_search_questions = 2131820985;
        public static int str_select_level = 2131820986;
        public static int str_send = 2131820987;
        public static int str_set_rate = 2131820988;
        public static int str_set_rate_please = 2131820989;
        public static int str_set_rate_please_more = 2131820990;
        public static int str_share = 2131820991;
        public static int str_show_all_questions = 2131820992;
        public static int str_sku_buy_18 = 2131820993;
        public static int str_sku_buy_ads = 2131820994;
        public static int str_sku_buy_all = 2131820995;
        public static int str_sku_premium_interview = 2131820996;
        public static int str_sort_question = 2131820997;
        public static int str_text1 = 2131820998;
        public static int str_text2 = 2131820999;
        public static int str_thank_rate = 2131821000;
        public static int str_thank_rate_app = 2131821001;
        public static int str_top_questions = 2131821002;
        public static int str_top_users_desc = 2131821003;
        public static int str_user = 2131821004;
        public static int str_users_questions = 2131821005;
        public static int str_variable_identity = 2131821006;
        public static int str_variable_isset = 2131821007;
        public static int str_warning = 2131821008;
        public static int str_write_rate = 2131821009;
        public static int str_your_answers = 2131821010;
        public static int text_rules = 2131821011;
        public static int text_rules_name = 2131821012;
        public static int text_rules_qest = 2131821013;
        public static int text_rules_qest_full = 2131821014;
        public static int url_path = 2131821015;
        public static int url_path_auth_test = 2131821016;
        public static int url_path_comments_delete = 2131821017;
        public static int url_path_comments_get = 2131821018;
        public static int url_path_comments_move = 2131821019;
        public static int url_path_comments_send = 2131821020;
        public static int url_path_confirm_pass = 2131821021;
        public static int url_path_enter_user = 2131821022;
        public static int url_path_follow_gmail = 2131821023;
        public static int url_path_get_page_user = 2131821024;
        public static int url_path_get_questions_next = 2131821025;
        public static int url_path_get_questions_user = 2131821026;
        public static int url_path_get_result_questions = 2131821027;
        public static int url_path_load_is_new_questions = 2131821028;
        public static int url_path_load_is_new_questions_users = 2131821029;
        public static int url_path_question_add_rate = 2131821030;
        public static int url_path_rates_app_add = 2131821031;
        public static int url_path_reg_user = 2131821032;
        public static int url_path_save_profil = 2131821033;
        public static int url_path_search_question = 2131821034;
        public static int url_path_search_user = 2131821035;
        public static int url_path_send_answer = 2131821036;
        public static int url_path_send_pass_recovery_mail = 2131821037;
        public static int url_path_set_view_questions = 2131821038;
        public static int url_path_sign_in_google = 2131821039;
        public static int url_path_user_follows_change = 2131821040;
        public static int url_path_user_follows_get = 2131821041;
        public static int url_path_user_follows_get_nick = 2131821042;
        public static int url_path_user_follows_query = 2131821043;
        public static int url_path_user_questions_add = 2131821044;
        public static int url_path_user_questions_delete = 2131821045;
        public static int url_path_user_questions_get = 2131821046;
        public static int url_protocol = 2131821047;
        public static int url_reviev = 2131821048;
        public static int url_site = 2131821049;

        private string() {
        }
    }

    public static final class style {
        public static int AppBaseTheme = 2131886089;
        public static int AppTheme = 2131886090;
        public static int Theme_WYR_V2 = 2131886722;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;

        private xml() {
        }
    }

    private R() {
    }
}
