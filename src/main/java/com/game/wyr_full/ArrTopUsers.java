/*
 * Holds one row of a top-players list: a rank, answer and like counts, a name, a user id and two
 * achievement levels. All fields are public and are also exposed through plain getters and
 * setters. Values are boxed Integers, so any of them may be null.
 */
package com.game.wyr_full;

public class ArrTopUsers {
    public Integer rang;
    public Integer answers;
    public String name;
    public String user_id;
    public Integer achieveCommentLvl;
    public Integer achieveQuestionLvl;
    public Integer likes;

    /**
     * Stores every argument as given, with no checks, so null values stay null.
     */
    public ArrTopUsers(Integer rang, Integer answers, String name, String user_id, Integer achieveCommentLvl, Integer achieveQuestionLvl, Integer likes) {
        this.rang = rang;
        this.answers = answers;
        this.name = name;
        this.user_id = user_id;
        this.achieveCommentLvl = achieveCommentLvl;
        this.achieveQuestionLvl = achieveQuestionLvl;
        this.likes = likes;
    }

    public Integer getRang() {
        return rang;
    }

    public Integer getAnswers() {
        return answers;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return user_id;
    }

    public Integer getAchieveCommentLvl() {
        return achieveCommentLvl;
    }

    public Integer getAchieveQuestionLvl() {
        return achieveQuestionLvl;
    }

    public Integer getLikes() {
        return likes;
    }

    public void setRang(Integer rang) {
        this.rang = rang;
    }

    public void setAnswers(Integer answers) {
        this.answers = answers;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Writes the user_id field, the same value getUserId returns.
     */
    public void setUserId(String text) {
        this.user_id = text;
    }

    public void setAchieveCommentLvl(Integer achieveCommentLvl) {
        this.achieveCommentLvl = achieveCommentLvl;
    }

    public void setAchieveQuestionLvl(Integer achieveQuestionLvl) {
        this.achieveQuestionLvl = achieveQuestionLvl;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }
}
