/*
 * A mutable holder of an id, a text and a buy status; ImagesAdapter draws one list row from each
 * and uses the id to choose labels and the level to open.
 */
package com.game.wyr_full;

public class ArrUseID
{
    public Integer add_id; // id уровня
    public  String add_text;
    public Integer add_statusBuy;
    /**
     * Copies the three arguments unchanged; null is allowed for each.
     */
    public ArrUseID(Integer id, String text, Integer statusBuy)
    {
        add_id = id;
        add_text = text;
        add_statusBuy = statusBuy;
    }

    public Integer getId() {
        return add_id;
    }
    public String getText() {
        return add_text;
    }
    public Integer getStatusBuy() { return add_statusBuy;   }

    public void setId(Integer id) {
        add_id = id;
    }
    public void setText(String text) {
        add_text = text;
    }
    public void setStatusBuy(Integer statusBuy) {
        this.add_statusBuy = statusBuy;
    }

}
