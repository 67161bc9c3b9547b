/*
 * Builds a scrollable questionnaire for an event reservation and its attendees, collects the
 * answers, and hands the answered questions back to a callback. onCreate decodes three JSON
 * arguments and reshapes them: each per-member question is copied once per attendee, and the
 * prefilled answers are flattened so that questions and answers share the same attendee ids.
 * onViewCreated renders the reservation questions first and then each attendee's questions, each
 * through handleQuestion. handleQuestion picks text, single-select or multi-select rows and
 * prefills them from the answers. Answer state lives on the Question objects themselves, and each
 * option's check image uses its view id as the option's position. The top bar's Finish action
 * validates mandatory questions, turns selected positions into option text, sends the list to the
 * callback and goes back.
 */
package com.normevo.greyocc.fragments.events;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnReceivedCallBack;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.events.Question;
import com.normevo.greyocc.dialogs.ConfirmationDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.QuestionAnswer;
import com.normevo.greyocc.model.event.EventAttendee;
import com.normevo.greyocc.model.event.QuestionOption;
import com.normevo.greyocc.utils.Utilities;

import java.lang.reflect.Type;
import java.util.ArrayList;

@Instrumented
public class EventQuestionnaireFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * After onCreate: reservation questions first, then one copy of each member question per
     * attendee, grouped by attendee in attendee order.
     */
    ArrayList<Question> questions = null;
    /**
     * After onCreate: the reservation answers from the arguments, followed by copies of every
     * attendee's stored answers tagged with that attendee's memberId.
     */
    ArrayList<QuestionAnswer> questionAnswers = null;
    /**
     * Attendees whose getIsSystemMember() is false have their memberId overwritten with their
     * 1-based position in createQuestionsForAll, and later matching relies on that value.
     */
    ArrayList<EventAttendee> eventAttendees = null;
    @BindView(R.id.linParent)
    LinearLayout linParentViewGroup;
    /**
     * Taken from the activity in onCreate and used to inflate every question and option row;
     * onCreateView uses its own inflater parameter instead.
     */
    LayoutInflater inflater;
    View view;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    ArrayList<Question> questionsToSend;
    /**
     * Set from the target fragment in onCreate and replaceable through setCallback; while it is
     * null, Finish validates but sends nothing and stays on screen.
     */
    OnReceivedCallBack callback;
    /**
     * Label for the top bar's right menu text that triggers validation and submission.
     */
    private final String QUESTIONNARE_FINISH_TEXT = "Finish";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionsToSend = new ArrayList<>();
        // The inflater is fetched here, before any view exists, because onViewCreated and the row
        // builders use it.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The target fragment must implement OnReceivedCallBack, or this cast throws; a null
        // target leaves callback null.
        callback= (OnReceivedCallBack)getTargetFragment();
        //get prefilled data
        Gson gson = new Gson();
        // onCreate dereferences getArguments(), so the caller of newInstance must attach a Bundle
        // with these keys. The questions and attendee lists must decode to non-null values,
        // because createQuestionsForAll iterates both without checks. The answers list may be
        // absent.
        String listInStr = this.getArguments().getString("event_questions");
        String listInStrQA = this.getArguments().getString("event_question_answers_reservation");
        String listInStrAttendee = this.getArguments().getString("event_attendee");

        Type type = new TypeToken<ArrayList<Question>>() {
        }.getType();
        Type typeQA = new TypeToken<ArrayList<QuestionAnswer>>() {
        }.getType();
        Type typeEventAttendee = new TypeToken<ArrayList<EventAttendee>>() {
        }.getType();

        // The local is always a Gson, so the condition is false and each of these three lines
        // decodes through GsonInstrumentation.fromJson.
        questions = !(gson instanceof Gson) ? gson.fromJson(listInStr, type) : GsonInstrumentation.fromJson(gson, listInStr, type);
        questionAnswers = !(gson instanceof Gson) ? gson.fromJson(listInStrQA, typeQA) : GsonInstrumentation.fromJson(gson, listInStrQA, typeQA);
        eventAttendees = !(gson instanceof Gson) ? gson.fromJson(listInStrAttendee, typeEventAttendee) : GsonInstrumentation.fromJson(gson, listInStrAttendee, typeEventAttendee);

        // Questions must be expanded before answers are flattened. createQuestionsForAll assigns
        // positional memberIds to non-system attendees, and createQuestionAnswersForAll then tags
        // their answers with those same ids.
        questions = createQuestionsForAll(questions, eventAttendees);
        questionAnswers = createQuestionAnswersForAll(questionAnswers, eventAttendees);

    }

    /**
     * Returns the reservation answers as given, followed by one copy of each attendee's answers
     * with eventAttendeeId set to that attendee's memberId. Attendees with no answer list
     * contribute nothing. For example, reservation answers [A] plus attendee 7 with answers [B, C]
     * give [A, B(7), C(7)].
     */
    private ArrayList<QuestionAnswer> createQuestionAnswersForAll(ArrayList<QuestionAnswer> questionAnswers, ArrayList<EventAttendee> eventAttendees) {

        ArrayList<QuestionAnswer> questionAnswerArrayList = new ArrayList<>();

        ArrayList<QuestionAnswer> questionsAnswerForReservation = new ArrayList<>();
        ArrayList<QuestionAnswer> questionsAnswerForMembers = new ArrayList<>();

        for (EventAttendee eventAttendee : eventAttendees) {
            if (eventAttendee.getQuestionAnswersList() != null) {
                for (QuestionAnswer questionAnswer : eventAttendee.getQuestionAnswersList()) {
                    QuestionAnswer questionAnswerCopy = createQuestionAnswerCopy(questionAnswer);
                    // The copy carries only questionId and answer, so the attendee id set here is
                    // the one the row builders match on.
                    questionAnswerCopy.setEventAttendeeId(eventAttendee.getMemberId());
                    questionsAnswerForMembers.add(questionAnswerCopy);
                }
            }
        }
        // A null reservation list is treated as empty; the attendee answers are still returned.
        if (questionAnswers != null) {
            for (QuestionAnswer question : questionAnswers) {
                questionsAnswerForReservation.add(question);
            }
        }

        // Inserting at a running index that always equals the current size is the same as
        // appending, which keeps the reservation entries ahead of the member entries.
        int index = 0;
        for (QuestionAnswer questionAnswer : questionsAnswerForReservation) {
            questionAnswerArrayList.add(index, questionAnswer);
            index++;
        }

        for (QuestionAnswer questionAnswer : questionsAnswerForMembers) {
            questionAnswerArrayList.add(index, questionAnswer);
            index++;
        }

        return questionAnswerArrayList;

    }

    /**
     * Keeps questions with questionFor 0 as the original objects. Copies each questionFor 1
     * question once per attendee, and drops questions with any other questionFor value. Example:
     * questions [R, M1, M2] with attendees X and Y give [R, M1(X), M2(X), M1(Y), M2(Y)], each copy
     * named with that attendee's last name.
     */
    private ArrayList<Question> createQuestionsForAll(ArrayList<Question> questions, ArrayList<EventAttendee> eventAttendees) {

        ArrayList<Question> questionArrayList = new ArrayList<>();

        ArrayList<Question> questionsForReservation = new ArrayList<>();
        ArrayList<Question> questionsForMembers = new ArrayList<>();

        // Non-system attendees get a generated id shared by all of their questions
        int indexA = 1;
        for (EventAttendee eventAttendee : eventAttendees) {
            for (Question question : questions) {
                Question questionCopy = createQuestionCopy(question);
                // Only copies for member questions are kept; copies of other questions are
                // discarded.
                if (questionCopy.getQuestionFor() == 1) {

                    if (eventAttendee.getIsSystemMember()) {
                        questionCopy.setEventAttendeeId(eventAttendee.getMemberId());
                    } else {
                        // The attendee itself is changed here, so onViewCreated's comparison of
                        // question.getEventAttendeeId() with eventAttendee.getMemberId() finds
                        // these copies.
                        eventAttendee.setMemberId(indexA);
                        questionCopy.setEventAttendeeId(indexA);
                    }
                    questionCopy.setName(eventAttendee.getLastName());
                    questionsForMembers.add(questionCopy);
                }
            }
            // indexA advances once per attendee, so it equals the attendee's 1-based position even
            // for system members, whose ids come from getMemberId instead.
            indexA++;
        }

        // Reservation questions are added after the member loop but placed first in the result by
        // the two loops below.
        for (Question question : questions) {
            if (question.getQuestionFor() == 0) {
                questionsForReservation.add(question);
            }
        }

        int index = 0;
        for (Question question : questionsForReservation) {
            questionArrayList.add(index, question);
            index++;
        }

        for (Question question : questionsForMembers) {
            questionArrayList.add(index, question);
            index++;
        }

        return questionArrayList;
    }

    /**
     * Only questionId and answer are copied, so the copy starts with a default eventAttendeeId
     * until the caller sets it.
     */
    private QuestionAnswer createQuestionAnswerCopy(QuestionAnswer questionAnswer) {

        QuestionAnswer newQuestionAnswerCopy = new QuestionAnswer();
        newQuestionAnswerCopy.setQuestionId(questionAnswer.getQuestionId());
        newQuestionAnswerCopy.setAnswer(questionAnswer.getAnswer());
        return newQuestionAnswerCopy;

    }

    /**
     * Copies the question's definition and attendee id but none of its answer state (selected
     * text, single index, multi-selection), so each per-attendee copy starts with a fresh
     * Question's answer state and is answered independently.
     */
    private Question createQuestionCopy(Question question) {
        Question newQuestionCopy = new Question();
        newQuestionCopy.setQuestion(question.getQuestion());
        newQuestionCopy.setQuestionId(question.getQuestionId());
        newQuestionCopy.setQuestionType(question.getQuestionType());
        newQuestionCopy.setQuestionStatus(question.getQuestionStatus());
        newQuestionCopy.setQuestionMandatory(question.isQuestionMandatory());
        newQuestionCopy.setQuestionOptions(question.getQuestionOptions());
        newQuestionCopy.setQuestionFor(question.getQuestionFor());
        newQuestionCopy.setEventAttendeeId(question.getEventAttendeeId());
        return newQuestionCopy;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_event_questionnaire, container, false);
        // Binding here fills scrollView and linParentViewGroup before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Rendering order sets the on-screen order: every non-member question first, then each
     * attendee's questions in attendee order.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        ArrayList<Question> questionForMember = new ArrayList<>();
        // A count of 0 tells handleQuestion to use the reservation heading.
        int count = 0;
        for (Question question : questions) {
            if (question.getQuestionFor() == 1) {//for member
                questionForMember.add(question);
            } else {
                handleQuestion(question, null, count);
            }
        }
        // Each attendee's questions are found by matching eventAttendeeId to memberId. Only the
        // first match, with count 1, gets the attendee's heading; later ones have count above 1
        // and hide it.
        for (EventAttendee eventAttendee : eventAttendees) {
            count = 1;
            for (Question question : questionForMember) {
                if (question.getEventAttendeeId() == eventAttendee.getMemberId()) {
                    handleQuestion(question, eventAttendee, count);
                    count++;
                }
            }
        }
    }

    /**
     * The touch listener hides the keyboard when the user touches outside a text field.
     */
    private void initViews() {
        scrollView.setOnTouchListener(this);
        linParentViewGroup.setOnTouchListener(this);
    }

    /**
     * Adds one editable row whose text feeds question.setSelectedText, which validateQuestions
     * reads for "text" and "textbox" questions.
     */
    private void addTextRow(LinearLayout linChildParent, final Question question, ArrayList<QuestionOption> questionOptions, EventAttendee eventAttendee) {
        View questionOptionView = inflater.inflate(R.layout.list_item_event_question_option_text_row, null);
        final AnyEditTextView txtQuestionOptionAnyTextView = (AnyEditTextView) questionOptionView.findViewById(R.id.txtQuestionOption);
        themeManager.applyB1TextStyle(txtQuestionOptionAnyTextView);
        txtQuestionOptionAnyTextView.setTag(question);
        // Matching rule, shared by all three row builders: when both the question and the answer
        // carry a non-zero attendee id, both the question id and the attendee id must match.
        // Otherwise the question id alone decides. The first match wins. For example, a
        // reservation question with attendee id 0 takes the first answer with its questionId,
        // whatever that answer's attendee is.
        if (questionAnswers != null) {
            for (QuestionAnswer questionAnswer : questionAnswers) {
                if (question.getEventAttendeeId() != 0 && questionAnswer.getEventAttendeeId() != 0) {
                    if (questionAnswer.getQuestionId() == question.getQuestionId() && question.getEventAttendeeId() == questionAnswer.getEventAttendeeId()) {
                        txtQuestionOptionAnyTextView.setText(questionAnswer.getAnswer());
                        question.setSelectedText(questionAnswer.getAnswer());
                        break;
                    }
                } else if (questionAnswer.getQuestionId() == question.getQuestionId()) {
                    txtQuestionOptionAnyTextView.setText(questionAnswer.getAnswer());
                    question.setSelectedText(questionAnswer.getAnswer());
                    break;
                }
            }
        } else {
            // With no answers list, the field starts empty and selectedText keeps the question's
            // own value.
            txtQuestionOptionAnyTextView.setText("");
        }

        txtQuestionOptionAnyTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input clears the answer to null, so a mandatory text question
                // stays unanswered. Otherwise the untrimmed text is kept.
                if (s.toString().trim().equalsIgnoreCase("")) {
                    question.setSelectedText(null);
                } else {
                    question.setSelectedText(s.toString());
                }
            }
        });
        linChildParent.addView(questionOptionView);
    }

    /**
     * Inflates one question block, fills its heading, question text and mandatory marker, then
     * adds option rows by type and appends the block to the parent list. A type other than the
     * four handled gets a block with no input rows.
     */
    private void handleQuestion(final Question question, EventAttendee eventAttendee, int count) {

        View questionView = inflater.inflate(R.layout.list_item_question_row, null);

        AnyTextView txtMemberName = (AnyTextView) questionView.findViewById(R.id.txtMemberName);

        // Heading rule: attendee plus count 1 shows "Questions for <display name>", count 0 shows
        // the reservation heading, and anything else hides the heading.
        if (eventAttendee != null && count == 1) {
            themeManager.applyPrimaryFontColor(txtMemberName);
            themeManager.applyB1TextStyle(txtMemberName);
            themeManager.applySecondaryColor(txtMemberName);
            txtMemberName.setText("Questions for " + eventAttendee.getDisplayName());
        } else if (count == 0) {
            themeManager.applyPrimaryFontColor(txtMemberName);
            themeManager.applyB1TextStyle(txtMemberName);
            themeManager.applySecondaryColor(txtMemberName);
            txtMemberName.setText("Questions for Reservation");
        } else {
            txtMemberName.setVisibility(View.GONE);
        }
        AnyTextView txtQuestion = (AnyTextView) questionView.findViewById(R.id.txtQuestion);
        ImageView viewSteric = (ImageView) questionView.findViewById(R.id.viewSteric);
        RelativeLayout linQuestion = (RelativeLayout) questionView.findViewById(R.id.linQuestion);
        txtQuestion.setText(question.getQuestion());

        // INVISIBLE rather than GONE keeps the marker's space, so question texts stay aligned
        // whether or not they are mandatory.
        if (question.isQuestionMandatory())
            viewSteric.setVisibility(View.VISIBLE);
        else
            viewSteric.setVisibility(View.INVISIBLE);
        LinearLayout viewGroup = (LinearLayout) questionView.findViewById(R.id.linChildrens);
        themeManager.applyB1TextStyle(txtQuestion);
        themeManager.applyPrimaryFontColor(txtQuestion);
        themeManager.applyH2ViewStyle(linQuestion);
        // "text" and "textbox" share one row builder, just as validateQuestions treats them alike.
        switch (question.getQuestionType()) {
            case "singleSelect":
                addSingleSelectRows(viewGroup, question, question.getQuestionOptions(), eventAttendee);
                break;
            case "multiSelect":
                addMultiSelectRows(viewGroup, question, question.getQuestionOptions(), eventAttendee);
                break;
            case "text":
                addTextRow(viewGroup, question, question.getQuestionOptions(), eventAttendee);
                break;
            case "textbox":
                addTextRow(viewGroup, question, question.getQuestionOptions(), eventAttendee);
                break;
        }


        linParentViewGroup.addView(questionView);

    }

    /**
     * Adds one row per option, in list order, then restores a prefilled answer. The check image's
     * id is set to the option's position, so getId() doubles as the option index that unSelectAll,
     * select and loadProperData rely on.
     */
    private void addSingleSelectRows(final LinearLayout linChildParent, final Question question, ArrayList<QuestionOption> questionOptions, EventAttendee eventAttendee) {
        int index = 0;
        for (QuestionOption questionOption : questionOptions) {

            View questionOptionView = inflater.inflate(R.layout.list_item_event_question_option_single_select_row, null);
            questionOptionView.setOnTouchListener(this);
            AnyTextView txtQuestionOptionAnyTextView = (AnyTextView) questionOptionView.findViewById(R.id.txtQuestionOption);
            txtQuestionOptionAnyTextView.setText(questionOption.getOption());
            View view = questionOptionView.findViewById(R.id.viewDivider);
            themeManager.applyDividerColor(view);

            final ImageView chkQuestionOptionAnyTextView = (ImageView) questionOptionView.findViewById(R.id.chkQuestionOption);
            chkQuestionOptionAnyTextView.setId(index);
            // Each option's text view is tagged with the question, which lets unSelectAll and
            // select keep only rows belonging to this question.
            txtQuestionOptionAnyTextView.setTag(question);

            themeManager.applyB1TextStyle(txtQuestionOptionAnyTextView);
            themeManager.applyIconsColorFilter(chkQuestionOptionAnyTextView, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

            // Both the text and the check image select the option. Tapping the option that is
            // already selected does nothing, so a single-select answer can be changed but not
            // cleared.
            txtQuestionOptionAnyTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chkQuestionOptionAnyTextView.getId() != question.getSingleSelectedIndex()) {
                        chkQuestionOptionAnyTextView.setVisibility(View.VISIBLE);
                        question.setSingleSelectedIndex(chkQuestionOptionAnyTextView.getId());
                        setImageResource(chkQuestionOptionAnyTextView, R.drawable.ic_white_tick_small);
                        unSelectAll(linChildParent, question);
                    }
                }
            });
            chkQuestionOptionAnyTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chkQuestionOptionAnyTextView.getId() != question.getSingleSelectedIndex()) {
                        chkQuestionOptionAnyTextView.setVisibility(View.VISIBLE);
                        question.setSingleSelectedIndex(chkQuestionOptionAnyTextView.getId());
                        setImageResource(chkQuestionOptionAnyTextView, R.drawable.ic_white_tick_small);
                        unSelectAll(linChildParent, question);
                    }
                }
            });
            index++;
            linChildParent.addView(questionOptionView);

        }
        // Prefill: find the matching answer using the rule in addTextRow. Its text is compared to
        // each option text, ignoring case. The first equal option becomes the selected index, that
        // check is shown, and the others are hidden. An answer that matches no option leaves the
        // selection unchanged.
        if (questionAnswers != null) {
            for (QuestionAnswer questionAnswer : questionAnswers) {
                if (question.getEventAttendeeId() != 0 && questionAnswer.getEventAttendeeId() != 0) {
                    if (questionAnswer.getQuestionId() == question.getQuestionId() && question.getEventAttendeeId() == questionAnswer.getEventAttendeeId()) {
                        int indexAnswer = 0;
                        for (QuestionOption questionOption : questionOptions) {
                            if (questionAnswer.getAnswer().equalsIgnoreCase(questionOption.getOption())) {
                                question.setSingleSelectedIndex(indexAnswer);
                                select(linChildParent, question);
                                unSelectAll(linChildParent, question);
                                break;
                            }
                            indexAnswer++;
                        }
                        // Stops after the first matching answer even when its text matched no
                        // option.
                        break;
                    }
                } else if (questionAnswer.getQuestionId() == question.getQuestionId()) {
                    int indexAnswer = 0;
                    for (QuestionOption questionOption : questionOptions) {
                        if (questionAnswer.getAnswer().equalsIgnoreCase(questionOption.getOption())) {
                            question.setSingleSelectedIndex(indexAnswer);
                            select(linChildParent, question);
                            unSelectAll(linChildParent, question);
                            break;
                        }
                        indexAnswer++;
                    }
                    break;
                }
            }
        }
    }


    /**
     * Hides every check image of this question whose id differs from singleSelectedIndex and
     * leaves the selected one untouched. It assumes each row is a LinearLayout whose first child
     * is a LinearLayout holding the option text and, at position 1, the check image.
     */
    public void unSelectAll(LinearLayout linChildParent, final Question question) {
        for (int i = 0; i < linChildParent.getChildCount(); i++) {
            LinearLayout optionLayout = (LinearLayout) ((LinearLayout) linChildParent.getChildAt(i)).getChildAt(0);
            AnyTextView txtQuestionOptionAnyTextView = (AnyTextView) optionLayout.findViewById(R.id.txtQuestionOption);
            ImageView chkQuestionOptionAnyTextView = (ImageView) optionLayout.getChildAt(1);
            if (txtQuestionOptionAnyTextView.getTag() != null) {
                Question taggedQuestion = (Question) txtQuestionOptionAnyTextView.getTag();
                if (question.getQuestionId() == taggedQuestion.getQuestionId()) {

                    if (chkQuestionOptionAnyTextView.getId() != question.getSingleSelectedIndex()) {
                        chkQuestionOptionAnyTextView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Shows the tick on the check image whose id equals singleSelectedIndex. It walks the same row
     * layout as unSelectAll, and re-setting the index stores the same value.
     */
    public void select(LinearLayout linChildParent, final Question question) {
        for (int i = 0; i < linChildParent.getChildCount(); i++) {
            LinearLayout optionLayout = (LinearLayout) linChildParent.getChildAt(i);
            optionLayout = (LinearLayout) optionLayout.getChildAt(0);
            AnyTextView txtQuestionOptionAnyTextView = (AnyTextView) optionLayout.findViewById(R.id.txtQuestionOption);
            ImageView chkQuestionOptionAnyTextView = (ImageView) optionLayout.getChildAt(1);
            if (txtQuestionOptionAnyTextView.getTag() != null) {
                Question taggedQuestion = (Question) txtQuestionOptionAnyTextView.getTag();
                if (question.getQuestionId() == taggedQuestion.getQuestionId()) {
                    if (chkQuestionOptionAnyTextView.getId() == question.getSingleSelectedIndex()) {
                        chkQuestionOptionAnyTextView.setVisibility(View.VISIBLE);
                        question.setSingleSelectedIndex(chkQuestionOptionAnyTextView.getId());
                        setImageResource(chkQuestionOptionAnyTextView, R.drawable.ic_white_tick_small);
                    }
                }
            }
        }
    }

    /**
     * Same layout and id-as-position scheme as addSingleSelectRows. Here the question's
     * multiSelection list holds the chosen positions in the order they were picked.
     */
    private void addMultiSelectRows(final LinearLayout linChildParent, final Question question, ArrayList<QuestionOption> questionOptions, EventAttendee eventAttendee) {
        int index = 0;
        for (QuestionOption questionOption : questionOptions) {

            View questionOptionView = inflater.inflate(R.layout.list_item_event_question_option_multi_select_row, null);
            questionOptionView.setOnTouchListener(this);
            AnyTextView txtQuestionOptionAnyTextView = (AnyTextView) questionOptionView.findViewById(R.id.txtQuestionOption);
            txtQuestionOptionAnyTextView.setText(questionOption.getOption());

            final ImageView chkQuestionOptionAnyTextView = (ImageView) questionOptionView.findViewById(R.id.chkQuestionOption);
            View view = questionOptionView.findViewById(R.id.viewDivider);
            themeManager.applyDividerColor(view);

            chkQuestionOptionAnyTextView.setId(index);
            txtQuestionOptionAnyTextView.setTag(question);
            themeManager.applyB1TextStyle(txtQuestionOptionAnyTextView);


            themeManager.applyIconsColorFilter(chkQuestionOptionAnyTextView, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            txtQuestionOptionAnyTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle: a chosen position is removed and shown unchecked, and any other
                    // position is added and shown checked. The removal scans and removes by list
                    // position i, so only the first occurrence goes.
                    if (question.getMultiSelection().contains(chkQuestionOptionAnyTextView.getId())) {

                        for (int i = 0; i < question.getMultiSelection().size(); i++) {
                            if (question.getMultiSelection().get(i) == chkQuestionOptionAnyTextView.getId()) {
                                question.getMultiSelection().remove(i);
                                break;
                            }
                        }
                        setImageResource(chkQuestionOptionAnyTextView, R.drawable.ic_check_box_un_checked);
                    } else {
                        question.getMultiSelection().add(chkQuestionOptionAnyTextView.getId());
                        setImageResource(chkQuestionOptionAnyTextView, R.drawable.ic_check_box_check);
                    }
                }
            });
            chkQuestionOptionAnyTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (question.getMultiSelection().contains(chkQuestionOptionAnyTextView.getId())) {

                        for (int i = 0; i < question.getMultiSelection().size(); i++) {
                            if (question.getMultiSelection().get(i) == chkQuestionOptionAnyTextView.getId()) {
                                question.getMultiSelection().remove(i);
                                break;
                            }
                        }
                        setImageResource(chkQuestionOptionAnyTextView, R.drawable.ic_check_box_un_checked);
                    } else {
                        question.getMultiSelection().add(chkQuestionOptionAnyTextView.getId());
                        setImageResource(chkQuestionOptionAnyTextView, R.drawable.ic_check_box_check);
                    }
                }
            });
            index++;
            linChildParent.addView(questionOptionView);
        }
        // Prefill: the matching answer, found by the addTextRow rule, is split on commas, and each
        // piece is compared to each option, ignoring case. Each option is added at most once,
        // because the inner loop breaks on its first matching piece. For example, the answer
        // "Red,Green" with options [Red, Blue, Green] selects positions 0 and 2.
        if (questionAnswers != null) {

            for (QuestionAnswer questionAnswer : questionAnswers) {
                if (question.getEventAttendeeId() != 0 && questionAnswer.getEventAttendeeId() != 0) {
                    if (questionAnswer.getQuestionId() == question.getQuestionId() && question.getEventAttendeeId() == questionAnswer.getEventAttendeeId()) {
                        int indexAnswer = 0;
                        for (QuestionOption questionOption : questionOptions) {
                            String[] options = questionAnswer.getAnswer().split(",");
                            for (String singleOption : options) {
                                if (singleOption.equalsIgnoreCase(questionOption.getOption())) {
                                    // The position comes from getIndexOfAnswer on the whole
                                    // options list, and selectMultiText then checks every selected
                                    // position.
                                    question.getMultiSelection().add(getIndexOfAnswer(question, singleOption));
                                    selectMultiText(linChildParent, question);
                                    break;
                                }
                                indexAnswer++;
                            }
                        }
                        break;
                    }
                } else if (questionAnswer.getQuestionId() == question.getQuestionId()) {
                    int indexAnswer = 0;
                    for (QuestionOption questionOption : questionOptions) {
                        String[] options = questionAnswer.getAnswer().split(",");
                        for (String singleOption : options) {
                            if (singleOption.equalsIgnoreCase(questionOption.getOption())) {
                                question.getMultiSelection().add(getIndexOfAnswer(question, singleOption));
                                selectMultiText(linChildParent, question);
                                break;
                            }
                            indexAnswer++;
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Returns the position of the first option equal to singleOption, ignoring case; for example
     * "blue" in [Red, Blue, Green] gives 1. Null input, a null options list or no match returns 0,
     * the first option's position.
     */
    private int getIndexOfAnswer(Question question, String singleOption) {
        int index = 0;
        if (question != null && question.getQuestionOptions() != null && singleOption != null) {
            for (QuestionOption questionOption : question.getQuestionOptions()) {
                if (questionOption.getOption().equalsIgnoreCase(singleOption)) {
                    return index;
                }
                index++;
            }
        }
        return 0;
    }


    /**
     * Shows a checked box for every option of this question whose position is in multiSelection.
     * It never unchecks, so rows not in the selection keep their current image.
     */
    public void selectMultiText(LinearLayout linChildParent, final Question question) {
        for (int i = 0; i < linChildParent.getChildCount(); i++) {
            LinearLayout optionLayout = (LinearLayout) linChildParent.getChildAt(i);
            optionLayout = (LinearLayout) optionLayout.getChildAt(0);
            AnyTextView txtQuestionOptionAnyTextView = (AnyTextView) optionLayout.findViewById(R.id.txtQuestionOption);
            ImageView chkQuestionOptionAnyTextView = (ImageView) optionLayout.getChildAt(1);
            if (txtQuestionOptionAnyTextView.getTag() != null) {
                Question taggedQuestion = (Question) txtQuestionOptionAnyTextView.getTag();
                if (question.getQuestionId() == taggedQuestion.getQuestionId()) {
                    if (question.getMultiSelection().contains(chkQuestionOptionAnyTextView.getId())) {
                        chkQuestionOptionAnyTextView.setVisibility(View.VISIBLE);
                        setImageResource(chkQuestionOptionAnyTextView, R.drawable.ic_check_box_check);
                    }
                }
            }
        }
    }


    @Override
    protected void setEventListeners() {

    }

    @Override
    protected void applyFragmentTheme() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(EventQuestionnaireFragment.class.getSimpleName());
    }


    /**
     * Returns a fragment without arguments; the caller must set the Bundle read in onCreate and,
     * for results, a target fragment or a callback.
     */
    public static BaseFragment newInstance() {
        return new EventQuestionnaireFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard when this screen's views are torn down, so it does not stay open
        // over the next screen.
        Utilities.hideKeyboard(getActivity());
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        // Finish: validation shows its own dialog on failure. On success and with a callback
        // present, positions are turned into option text, the whole questions list is delivered
        // with code 0, and the screen goes back.
        topBar.setRightMenuTextViewClickListener(QUESTIONNARE_FINISH_TEXT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateQuestions(questions)) {
                    if (getCallback() != null) {
                        ArrayList<Question> dataToSend = loadProperData(questions);
                        getCallback().onReceived(dataToSend, 0);
                        onBackPressed();
                    }
                }
            }
        });
        topBar.setTitle("Questionnaire");

    }

    /**
     * Fills the answer fields the callback reads, then returns the same list. Multi-select answers
     * become the option texts in the order they were picked; for example, selection [2, 0] with
     * options [Red, Blue, Green] gives ["Green", "Red"]. Single-select answers become the selected
     * option's text, or "" when the index is -1. Text questions keep the selectedText set by their
     * watcher.
     */
    private ArrayList<Question> loadProperData(ArrayList<Question> questions) {
        for (Question question : questions) {
            switch (question.getQuestionType()) {
                case "multiSelect":
                    // Clearing first keeps repeated Finish presses from appending the same options
                    // twice.
                    question.getMultiSelectedOptions().clear();
                    for (int i = 0; i < question.getMultiSelection().size(); i++) {
                        question.getMultiSelectedOptions().add(question.getQuestionOptions().get(question.getMultiSelection().get(i)).getOption());
                    }
                    break;
                case "singleSelect":
                    if (question.getSingleSelectedIndex() != -1) {
                        question.setSelectedText(question.getQuestionOptions().get(question.getSingleSelectedIndex()).getOption());
                    } else {
                        question.setSelectedText("");
                    }
                    break;
            }
        }
        return questions;
    }

    /**
     * Only mandatory questions are checked. A "textbox" question is checked the same way as
     * "text". A dialog is shown once if any check fails.
     */
    private boolean validateQuestions(ArrayList<Question> questions) {
        // All questions are checked before the dialog is shown, and any type not listed here
        // passes.
        boolean clearToSend = true;
        for (Question question : questions) {
            if (question.isQuestionMandatory()) {
                switch (question.getQuestionType()) {
                    case "text":
                    case "textbox":
                        // Trimming here means whitespace-only text fails, which matches the
                        // watcher storing null for such input.
                        if (question.getSelectedText() == null || question.getSelectedText().trim().isEmpty()) {
                            clearToSend = false;
                        }
                        break;
                    case "singleSelect":
                        if (question.getSingleSelectedIndex() == -1) {
                            clearToSend = false;
                        }
                        break;
                    case "multiSelect":
                        if (question.getMultiSelection().isEmpty()) {
                            clearToSend = false;
                        }
                        break;
                }
            }

        }
        if (!clearToSend) {
            showInfoDialog("Please answer to all mandatory(*) questions.");
        }
        return clearToSend;

    }


    @Override
    public void onClick(View v) {

    }

    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    /**
     * Read by the Finish action on every press, so a callback set after onCreate is the one that
     * receives the data.
     */
    public OnReceivedCallBack getCallback() {
        return callback;
    }

    public void setCallback(OnReceivedCallBack callback) {
        this.callback = callback;
    }

    /**
     * Used by the scroll view, the parent list and every option row to hide the keyboard when a
     * touch starts.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)

    {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utilities.hideKeyboard(getActivity());
        }
        // Returning false leaves the touch unconsumed, so scrolling and option clicks still work.
        return false;
    }


}
