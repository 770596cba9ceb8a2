/*
 * Models one answer to a scored question as six String fields set through the constructor or
 * setters. Identity rests on the question code alone, so hash-based collections treat two answers
 * to the same question as duplicates whatever their answer values.
 */
package com.obnomex.givb.model.score;

import java.io.Serializable;

public class Answer implements Serializable {
    private String question_type_id;
    private String question_code;
    private String answer_code;
    private String answer_value;
    private String answer_type;
    private String mandatory;


    /**
     * Compares question codes only, e.g. two answers both coded "Q1" with values "A" and "B" are
     * equal. Any other Answer whose code is null is unequal, even when this code is null too, so
     * only the very same object matches a null-coded answer.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Answer other = (Answer) obj;
        if (other.getQuestion_code() == null) {
            return false;
        }
        if (question_code == null) {
            if (other.question_code != null)
                return false;
        } else if (!question_code.equals(other.question_code))
            return false;
        return true;
    }

    /**
     * Hashes the same single field that equals reads, so equal answers share a bucket; null codes
     * hash to 0. Since setQuestion_code changes the hash, an Answer already held as a HashSet
     * element or HashMap key is not found again after its code changes.
     */
    @Override
    public int hashCode() {
        return question_code == null ? 0 : question_code.hashCode();
    }

    public Answer(String question_type_id, String question_code, String answer_code, String answer_value, String answer_type, String mandatory) {
        this.question_type_id = question_type_id;
        this.question_code = question_code;
        this.answer_code = answer_code;
        this.answer_value = answer_value;
        this.answer_type = answer_type;
        this.mandatory = mandatory;
    }

    public String getQuestion_type_id() {
        return question_type_id;
    }

    public void setQuestion_type_id(String question_type_id) {
        this.question_type_id = question_type_id;
    }

    public String getQuestion_code() {
        return question_code;
    }

    public void setQuestion_code(String question_code) {
        this.question_code = question_code;
    }

    public String getAnswer_code() {
        return answer_code;
    }

    public void setAnswer_code(String answer_code) {
        this.answer_code = answer_code;
    }

    public String getAnswer_value() {
        return answer_value;
    }

    public void setAnswer_value(String answer_value) {
        this.answer_value = answer_value;
    }

    public String getAnswer_type() {
        return answer_type;
    }

    public void setAnswer_type(String answer_type) {
        this.answer_type = answer_type;
    }

    public String getMandatory() {
        return mandatory;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }
}
