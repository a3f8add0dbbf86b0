/*
 * Mutable holder for one comment: its own id, the id of its question, a rating, the author's name
 * and the text. The constructor sets all five public fields. Each getter or setter reads or writes
 * one field unchanged, so boxed Integer values may be null and are passed through as stored.
 */
package com.game.wyr_full;

public class ArrComments {
    public Integer add_id_coment;
    public Integer add_id_question;
    public Integer add_rating;
    public String add_name;
    public String add_text;
    public ArrComments(Integer add_id_coment, Integer add_id_question, Integer add_rating, String add_name, String add_text){
        this.add_id_coment = add_id_coment;
        this.add_id_question = add_id_question;
        this.add_rating = add_rating;
        this.add_name = add_name;
        this.add_text = add_text;
    }

    public Integer getId_coment(){
        return this.add_id_coment;
    }
    public Integer getId_question(){
        return this.add_id_question;
    }
    public Integer get_Rating(){
        return this.add_rating;
    }
    public String getName(){
        return this.add_name;
    }
    public String getText(){
        return this.add_text;
    }

    public void setId_comment(Integer add_id_coment){
        this.add_id_coment = add_id_coment;
    }

    public void setId_qestion(Integer add_id_question){
        this.add_id_question = add_id_question;
    }

    public void setRating(Integer add_rating){
        this.add_rating = add_rating;
    }

    public void setName(String add_name){
        this.add_name = add_name;
    }

    public void setText(String add_text){
        this.add_text = add_text;
    }
}
