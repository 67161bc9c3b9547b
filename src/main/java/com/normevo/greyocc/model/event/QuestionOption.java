/*
 * Pairs an option id with the text shown for that choice; both are set through setters and default
 * to 0 and null.
 */
package com.normevo.greyocc.model.event;

/**
 * One choice of an event question.
 */
public class QuestionOption {
    private int optionId;
    private String option;

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
