/*
 * Question asked for an event, together with the answer state the user is building up. It holds
 * the text, id, type, status, mandatory flag and option list, plus separate holders for a
 * free-text answer, a single choice by index and row text, and multiple choices by index and
 * option text. It also records who the question is for, the attendee id and a display name. Which
 * holders matter for a given question is not decided here, since every member is a plain field
 * with accessors and no logic.
 */
package com.normevo.greyocc.dao.events;

import com.normevo.greyocc.model.event.QuestionOption;

import java.util.ArrayList;

public class Question {

    private String question;

    private int questionId;

    private String questionType;

    private int questionStatus;

    /**
     * Questions are optional unless marked mandatory.
     */
    private boolean questionMandatory = false;

    /**
     * No initializer, so this stays null until setQuestionOptions is called.
     */
    private ArrayList<QuestionOption> questionOptions;

    private boolean selected = false;

    /**
     * Null, not empty, until a text answer is set, so readers must handle both null and "".
     */
    private String selectedText = null;

    /**
     * Starts at -1, which is outside any list index, so a fresh question has no single option
     * chosen.
     */
    private int singleSelectedIndex = -1;

    /**
     * Both multi-selection lists start empty rather than null; setters swap in the caller's list
     * by reference.
     */
    private ArrayList<Integer> multiSelection = new ArrayList<>();

    /**
     * Empty string until a single option's row text is recorded.
     */
    private String singleSelectionRow = "";
    private ArrayList<String> multiSelectedOptions = new ArrayList<>();

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public int getQuestionStatus() {
        return questionStatus;
    }

    public void setQuestionStatus(int questionStatus) {
        this.questionStatus = questionStatus;
    }

    public boolean isQuestionMandatory() {
        return questionMandatory;
    }

    public void setQuestionMandatory(boolean questionMandatory) {
        this.questionMandatory = questionMandatory;
    }

    public ArrayList<QuestionOption> getQuestionOptions() {
        return questionOptions;
    }

    public void setQuestionOptions(ArrayList<QuestionOption> questionOptions) {
        this.questionOptions = questionOptions;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }

    public int getSingleSelectedIndex() {
        return singleSelectedIndex;
    }

    public void setSingleSelectedIndex(int singleSelectedIndex) {
        this.singleSelectedIndex = singleSelectedIndex;
    }

    public ArrayList<Integer> getMultiSelection() {
        return multiSelection;
    }

    public void setMultiSelection(ArrayList<Integer> multiSelection) {
        this.multiSelection = multiSelection;
    }

    public String getSingleSelectionRow() {
        return singleSelectionRow;
    }

    public void setSingleSelectionRow(String singleSelectionRow) {
        this.singleSelectionRow = singleSelectionRow;
    }

    public ArrayList<String> getMultiSelectedOptions() {
        return multiSelectedOptions;
    }

    public void setMultiSelectedOptions(ArrayList<String> multiSelectedOptions) {
        this.multiSelectedOptions = multiSelectedOptions;
    }

    public int getQuestionFor() {
        return questionFor;
    }

    public void setQuestionFor(int questionFor) {
        this.questionFor = questionFor;
    }

    public int getEventAttendeeId() {
        return eventAttendeeId;
    }

    public void setEventAttendeeId(int eventAttendeeId) {
        this.eventAttendeeId = eventAttendeeId;
    }

    /**
     * These fields are declared after their accessors; the ints default to 0 until set.
     */
    private int questionFor;
    private int eventAttendeeId;
    /**
     * Defaults to "" so getName never returns null unless null is set explicitly.
     */
    private String name = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
