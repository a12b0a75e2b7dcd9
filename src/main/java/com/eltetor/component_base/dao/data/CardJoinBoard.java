/*
 * Holds one row of the link table between cards and boards, so a card can sit on many boards and a
 * board can hold many cards. The database assigns id, and the two string columns carry the keys of
 * the linked Card and Board.
 */
package com.eltetor.component_base.dao.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One link between a card (relativeid) and a board (boardid).
 */
@Entity
public class CardJoinBoard {

    @Id(autoincrement = true)
    private Long id;
    private String relativeid;
    private String boardid;

    /**
     * Pass null for id on a new link so the database assigns one on insert.
     */
    public CardJoinBoard(Long id, String relativeid, String boardid) {
        this.id = id;
        this.relativeid = relativeid;
        this.boardid = boardid;
    }

    public CardJoinBoard() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRelativeid() {
        return relativeid;
    }

    public void setRelativeid(String relativeid) {
        this.relativeid = relativeid;
    }

    public String getBoardid() {
        return boardid;
    }

    public void setBoardid(String boardid) {
        this.boardid = boardid;
    }
}
