/*
 * Mutable holder for one two-option question: an id, texts A and B, totals sumA and sumB plus six
 * further A/B counts with M, W and O suffixes, the author's name and user_id, an answered value
 * and a rating. The single constructor fills every field, and the getters and setters copy values
 * in and out unchanged. The only logic is getPositiveRating, which hides negative ratings.
 */
package com.game.wyr_full;

public class ArrQuestion {
    public Integer add_id;
    public String add_textA;
    public String add_textB;
    public Integer add_sumA;
    public Integer add_sumB;
    public Integer add_sumAM;
    public Integer add_sumBM;
    public Integer add_sumAW;
    public Integer add_sumBW;
    public Integer add_sumAO;
    public Integer add_sumBO;
    public String userName;
    /**
     * The 0 default is always replaced, because the only constructor assigns answered from its
     * argument, which may itself be null.
     */
    public Integer answered = 0;
    public String user_id;
    /**
     * No method returns this unclamped; the field is public, and getPositiveRating is the only
     * method here that reads it.
     */
    public Integer rating;

    public ArrQuestion(Integer add_id,
                       String add_textA,String add_textB,
                       Integer add_sumA,Integer add_sumB,
                       Integer add_sumAM,Integer add_sumBM,
                       Integer add_sumAW,Integer add_sumBW,
                       Integer add_sumAO,Integer add_sumBO, String userName,
                       Integer answered, String user_id, Integer rating

    ) {
        this.add_id = add_id;
        this.add_textA = add_textA;
        this.add_textB = add_textB;
        this.add_sumA = add_sumA;
        this.add_sumB = add_sumB;
        this.add_sumAM = add_sumAM;
        this.add_sumBM = add_sumBM;
        this.add_sumAW = add_sumAW;
        this.add_sumBW = add_sumBW;
        this.add_sumAO = add_sumAO;
        this.add_sumBO = add_sumBO;
        this.userName = userName;
        this.answered = answered;
        this.user_id = user_id;
        this.rating = rating;
    }
    public Integer get_Id(){
        return this.add_id;
    }
    public String get_textA(){
        return this.add_textA;
    }
    public String get_textB(){
        return this.add_textB;
    }
    public Integer get_sumA(){
        return this.add_sumA;
    }
    public Integer get_sumB(){
        return this.add_sumB;
    }
    public Integer get_sumAM(){
        return this.add_sumAM;
    }
    public Integer get_sumBM(){
        return this.add_sumBM;
    }
    public Integer get_sumAW(){
        return this.add_sumAW;
    }
    public Integer get_sumBW(){
        return this.add_sumBW;
    }
    public Integer get_sumAO(){
        return this.add_sumAO;
    }
    public Integer get_sumBO(){
        return this.add_sumBO;
    }
    public String get_userName(){
        return this.userName;
    }
    public Integer get_answered(){
        return this.answered;
    }
    public String get_user_id(){
        return this.user_id;
    }
    /**
     * Clamps negatives to zero: a rating of -3 returns 0, while 5 returns 5. A null rating throws
     * NullPointerException when unboxed for the comparison.
     */
    public Integer getPositiveRating(){
        if(rating <0)
            return 0;
        return this.rating;
    }
    public void set_Id(Integer add_id){
        this.add_id = add_id;
    }
    public void set_textA(String add_textA){
        this.add_textA = add_textA;
    }
    public void set_textB(String add_textB){
        this.add_textB = add_textB;
    }
    public void set_sumA(Integer add_sumA){
        this.add_sumA = add_sumA;
    }
    public void set_sumB(Integer add_sumB){
        this.add_sumB = add_sumB;
    }
    public void set_sumAM(Integer add_sumAM){
        this.add_sumAM = add_sumAM;
    }
    public void set_sumBM(Integer add_sumBM){
        this.add_sumBM = add_sumBM;
    }
    public void set_sumAW(Integer add_sumAW){
        this.add_sumAW = add_sumAW;
    }
    public void set_sumBW(Integer add_sumBW){
        this.add_sumBW = add_sumBW;
    }
    public void set_sumAO(Integer add_sumAO){
        this.add_sumAO = add_sumAO;
    }
    public void set_sumBO(Integer add_sumBO){
        this.add_sumBO = add_sumBO;
    }
    public void set_userName(String userName){
        this.userName = userName;
    }
    public void set_answered(Integer answered){
        this.answered = answered;
    }
    public void set_user_id(String user_id){
        this.user_id = user_id;
    }
    /**
     * Stores the value as given, negative or null included; clamping happens only when
     * getPositiveRating reads it.
     */
    public void set_rating(Integer rating){
        this.rating = rating;
    }
}
