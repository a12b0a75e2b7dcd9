/*
 * Stores a question card's question and answer as one greenDAO row; only plain getters and setters
 * touch the fields, and id is null until insert assigns it.
 */
package com.eltetor.component_base.dao.data.card;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Details of a question card (type 13).
 */
@Entity
public class QuestionCard {

    @Id(autoincrement = true)
    private Long id;
    private String relativeid;
    /**
     * createdAt and updatedAt are primitive, so their columns are NOT NULL and default to 0.
     */
    private long createdAt;
    private long updatedAt;
    /**
     * Both question and answer are nullable text with no length limit here; on a migration, a
     * newly added String column is null in old rows.
     */
    private String question;
    private String answer;

    public QuestionCard(Long id, String relativeid, long createdAt, long updatedAt, String question,
            String answer) {
        this.id = id;
        this.relativeid = relativeid;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.question = question;
        this.answer = answer;
    }

    /**
     * Leaves id and the text fields null and both times 0.
     */
    public QuestionCard() {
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

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
