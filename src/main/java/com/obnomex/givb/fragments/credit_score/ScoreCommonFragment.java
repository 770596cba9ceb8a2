/*
 * Renders one page of a score questionnaire from the server, collects the user's answers, and
 * either opens the next page or submits every answer gathered so far as JSON. The question
 * response rebuilds the form, one view per question, chosen by its input type. Each question gets
 * one Answer object, stored in the shared answers list, and that object's listener keeps updating
 * it as the user edits. Answers from earlier pages arrive in the fragment arguments and travel
 * forward in the same way. Each edit is also cached per question code through UserInfoManager, and
 * the form is prefilled from that cache when the server holds no answer. File questions upload the
 * chosen image first and store the result the server returns as the answer.
 */
package com.obnomex.givb.fragments.credit_score;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apps.givb_lib.objects.SimpleBean;
import com.apps.givb_lib.objects.SimpleObjectAdapter;
import com.apps.givb_lib.view.AutoCompleteTextViewAsDropDown;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.obnomex.cambodia.R;
import com.obnomex.givb.callback.PermissionListener;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.model.score.Answer;
import com.obnomex.givb.model.score.QuestionModel;
import com.obnomex.givb.observer.score.AnswerObserver;
import com.obnomex.givb.observer.score.QuestionObserver;
import com.obnomex.givb.observer.score.ScoreUploadObserver;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.viewmodel.score.QuestionViewModel;
import com.obnomex.givb.viewmodel.score.ScoreUploadViewModel;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * The fragment is also the callback target of its three observers: question loading, answer
 * submission and file upload. The loading indicator and the form are driven through the
 * ThisInterface methods below.
 */
public class ScoreCommonFragment extends GivbFragment implements QuestionObserver.ThisInterface, AnswerObserver.ThisInterface, ScoreUploadObserver.ThisInterface {
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.submit)
    AppCompatButton submitBtn;
    @BindView(R.id.ld)
    LoadingCompound ld;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    /**
     * answers holds one Answer per question across all pages so far; it is created empty in
     * onCreateView and replaced by the list passed in from the previous page.
     */
    View rootView;
    QuestionObserver questionObserver;
    AnswerObserver answerObserver;
    ScoreUploadObserver scoreUploadObserver;
    List<Answer> answers;
    Unbinder binder;
    /**
     * hasNexPage, page, fileET and resultBean are all set while rendering questions, so each ends
     * up holding the value from the last question (or last File question) rendered.
     */
    boolean hasNexPage;
    EditText fileET;
    QuestionModel.ResultBean resultBean;
    String page;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are bound here, so the bound fields are usable only between this point and
        // unbind in onDestroyView.
        rootView = inflater.inflate(R.layout.score_common_fragment, container, false);
        binder = ButterKnife.bind(this, rootView);

        /**
         * Init Fields
         */
        answers = new ArrayList<>();


        // Because answers starts as an empty list, checkAndAddAnswer works on a first page that
        // received no "answer" argument.
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each observer gets a ViewModel scoped to this fragment, the fragment lifecycle, the base
        // fragment's shared error observables and this fragment as its callback.
        questionObserver = new QuestionObserver(getContext(), ViewModelProviders.of(this).get(QuestionViewModel.class), getLifecycle(),
                obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);

        answerObserver = new AnswerObserver(ViewModelProviders.of(this).get(AnswerViewModel.class), getLifecycle(),
                obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        // The question request uses the "score_type" and "page" arguments; the reply lands in
        // onShowSuccessResponse(QuestionModel).
        questionObserver.callAPIQuestion(getArguments().getString("score_type"), getArguments().getString("page"));
        // If an earlier page passed its answers, they replace the empty list, so this page keeps
        // adding to the same collection.
        if (((ArrayList<?>) getArguments().getParcelableArrayList("answer")) != null) {
            answers = (List<Answer>) getArguments().getSerializable("answer");
        }
        scoreUploadObserver = new ScoreUploadObserver(ViewModelProviders.of(this).get(ScoreUploadViewModel.class), getLifecycle(), obsOAuthExpired,
                obsNoInternet, obsOutdatedVersion, this);

    }

    /**
     * Handles both the submit/next button and the toolbar back icon.
     */
    @OnClick({R.id.submit, R.id.tbIcLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // The button label set by checkHasNext decides the action: "next" moves on a page,
                // anything else submits.
                if (submitBtn.getText().equals(getString(pasca.common.lib.R.string.next))) {
                    ScoreCommonFragment nf = new ScoreCommonFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("score_type",getArguments().getString("score_type"));
                    bundle.putString("score_name",getArguments().getString("score_name"));
                    // The next page number comes from the page field. For example, page "2"
                    // becomes "3" for the new fragment.
                    bundle.putString("page",String.valueOf(Integer.valueOf(page)+1));
                    // The whole answers list goes to the next fragment, so the last page submits
                    // answers from every page.
                    bundle.putSerializable("answer", (Serializable) answers);
                    nf.setArguments(bundle);
                    ((MainActivity) getActivity()).setFragment(nf);

                } else {
                    // Submit answer
                    for (Answer a : answers) {
                        // If any mandatory answer ("Y") has an empty value, a toast is shown and
                        // nothing is sent; the loop stops at the first one found.
                        if (a.getMandatory().equals("Y") && TextUtils.isEmpty(a.getAnswer_value())) {
                            Toast.makeText(getContext(), getString(R.string.all_field_are_requried), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Empty numeric answers are sent as "0" instead of an empty string.
                        if (a.getAnswer_type().equals("Numeric") && a.getAnswer_value().equals("")) {
                            a.setAnswer_value("0");

                        }
                        // Missing codes and values become empty strings, so the JSON holds strings
                        // for both fields.
                        if (a.getAnswer_code()==null){
                            a.setAnswer_code("");

                        }
                        if (a.getAnswer_value()==null){
                            a.setAnswer_value("");
                        }


                    }

                    // Gson turns the whole list into a JSON array, which is posted with the score
                    // type.
                    Gson gson = new Gson();
                    String json = gson.toJson(answers);
                    answerObserver.callAPIAnswer(getArguments().getString("score_type"), json);

                }
                break;
            case R.id.tbIcLeft:
                ((MainActivity) getActivity()).popBackstack();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @Override
    public void showLoading() {
        // Question and upload loading share one indicator, so each show/hide pair drives the same
        // view.
        ld.showLoadingV2();
    }

    @Override
    public void showUploadLoading() {
        ld.showLoadingV2();
    }

    @Override
    public void hideLoading() {
        ld.hide();
    }

    @Override
    public void hideUploadLoading() {
        ld.hide();
    }

    @Override
    public void onShowErrorMessage(String errorMessage) {

    }

    @Override
    public void onShowSuccessResponse(Response response) {
        // The result is read as a boolean, and only a true result shows the message and leaves the
        // form.
        if ((boolean) response.getResult()) {
            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
            if (page != null) {
                // One back-stack pop is made for each questionnaire page. On page "1" that is a
                // single pop; on page "3" three pops remove all three page fragments.
                if (page.equals("1")) {
                    ((MainActivity) getActivity()).popBackstack();
                } else {
                    for (int i = 0; i < Integer.valueOf(page); i++) {
                        ((MainActivity) getActivity()).popBackstack();
                    }
                }
            }


        }

    }

    @Override
    public void onShowSuccessResponse(QuestionModel response) {

        // Clearing the layout first means a repeat response rebuilds the form instead of adding to
        // it.
        contentLayout.removeAllViews();
        View infoItemV = getLayoutInflater().inflate(R.layout.score_common_item_info, null);

        AppCompatTextView name = (AppCompatTextView) infoItemV.findViewById(R.id.name);
        // 1st char uppercase
        String str = getArguments().getString("score_name");
        // The score name is capitalised and its underscores become spaces. For example,
        // "credit_score" is shown as "Credit score".
        name.setText(str.substring(0, 1).toUpperCase() +
                str.substring(1).replace("_", " "));
        contentLayout.addView(infoItemV);

        // Only the names environmental, social and governance get the green score title; every
        // other name gets the credit score title.
        if (str.equals("environmental") || str.equals("social") || str.equals("governance")) {
            tbTitle.setText(getString(R.string.my_green_score_form));
        } else {
            tbTitle.setText(getString(R.string.my_credit_score_form));
        }


        // Each question is rendered by its input type. Each branch calls checkHasNext, creates one
        // Answer and registers a listener that edits that same Answer object.
        for (QuestionModel.ResultBean r : response.getResult()) {
            if (r.getInput_type().equals("Radio")) {
                View radioV = getLayoutInflater().inflate(R.layout.score_common_item_radio, null);
                // init componenet
                AppCompatTextView question = (AppCompatTextView) radioV.findViewById(R.id.question);
                question.setText(r.getValue());

                RadioGroup rg = radioV.findViewById(R.id.rg);
                for (QuestionModel.ResultBean.OptionsBean opt : r.getOptions()) {
                    RadioButton radioButt = new RadioButton(getContext());
                    // Each button carries its option code as its tag and shows the option value as
                    // its label; the code is read back when an answer is stored.
                    radioButt.setPadding(0, 0, 50, 0);
                    radioButt.setText(opt.getValue());
                    radioButt.setTag(opt.getCode());
                    rg.addView(radioButt);

                    //set default answer(if, else)
                    if (Helper.isEmpty(r.getUser_answer_value())) {
                        // With no server answer, the button whose code matches the cached code for
                        // this question is checked; otherwise the button matching the server's
                        // answer code is checked.
                        String ans = opt.getCode();
                        String ctValue = UserInfoManager.getInstance(getContext()).getCatchingText(r.getCode());

                        if (opt.getCode().equals(UserInfoManager.getInstance(getContext()).getCatchingText(r.getCode()))) {
                            radioButt.setChecked(true);
                        } else {
                            radioButt.setChecked(false);
                        }
                    } else {
                        if (opt.getCode().equals(r.getUser_answer_code())) {
                            radioButt.setChecked(true);
                        } else {
                            radioButt.setChecked(false);
                        }
                    }


                }
                contentLayout.addView(radioV);
                checkHasNext(r);
                // The Answer starts from the server's code and value. When there is none but a
                // cached option was checked above, the checked button's tag and text are used.
                final Answer a = getAnswer(r, r.getUser_answer_code(), r.getUser_answer_value());
                RadioButton checkedRb = rg.findViewById(rg.getCheckedRadioButtonId());
                if (Helper.isEmpty(r.getUser_answer_value()) && checkedRb != null) {
                    a.setAnswer_code(checkedRb.getTag().toString());
                    a.setAnswer_value(checkedRb.getText().toString());
                }
                // The Answer is put in the list before the listener is attached, so later changes
                // through `a` show up in the list.
                checkAndAddAnswer(a);
                rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        // The radio cache stores the option code, which is what the default-check
                        // step above compares against.
                        RadioButton radioButton = rg.findViewById(i);
                        a.setAnswer_code(radioButton.getTag().toString());
                        a.setAnswer_value(radioButton.getText().toString());
                        // save cache value
                        UserInfoManager.getInstance(getContext()).saveCatchingText(r.getCode(),radioButton.getTag().toString());

                    }
                });


            } else if (r.getInput_type().equals("Text")) {
                // Text, Alphanumeric and Numeric questions share the same edit-text layout and
                // differ only in input limits and validation.
                View itV = getLayoutInflater().inflate(R.layout.score_common_item_edittext, null);
                // init component
                TextInputLayout textInputLayout = itV.findViewById(R.id.input_layout);
                textInputLayout.setHint(r.getValue());

                AppCompatEditText editText = (AppCompatEditText) itV.findViewById(R.id.edit_text);
                // The question code is stored as the tag and reused as the answer code, so
                // free-text answers have no separate option code.
                editText.setTag(r.getCode());

                // The server answer takes priority; the cached text is only a fallback when the
                // server has no value.
                if (Helper.isEmpty(r.getUser_answer_value())) {
                    editText.setText(UserInfoManager.getInstance(getContext()).getCatchingText(r.getCode()));
                } else {
                    editText.setText(r.getUser_answer_value());
                }

                contentLayout.addView(itV);
                checkHasNext(r);
                // The initial Answer takes its value from the text just set, so a cached value is
                // already captured before any edit.
                final Answer a = getAnswer(r, editText.getTag().toString(), editText.getText().toString());
                checkAndAddAnswer(a);

                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every change overwrites the stored answer and the cache with the full
                        // current text.
                        a.setAnswer_code(editText.getTag().toString());
                        a.setAnswer_value(editText.getText().toString());
                        // save text to cache
                        UserInfoManager.getInstance(getContext()).saveCatchingText(r.getCode(), editText.getText().toString());

                    }
                });


            } else if (r.getInput_type().equals("Alphanumeric")) {
                View itV = getLayoutInflater().inflate(R.layout.score_common_item_edittext, null);
                // init component
                TextInputLayout textInputLayout = itV.findViewById(R.id.input_layout);
                textInputLayout.setHint(r.getValue());

                AppCompatEditText editText = (AppCompatEditText) itV.findViewById(R.id.edit_text);

                // mix string and number inside edittext.
                editText.setKeyListener(new NumberKeyListener() {
                    @Override
                    protected char[] getAcceptedChars() {
                        // Only ASCII letters, digits, underscore and hyphen can be typed.
                        return "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-".toCharArray();
                    }

                    @Override
                    public int getInputType() {
                        return InputType.TYPE_CLASS_TEXT;
                    }
                });

                editText.setTag(r.getCode());
                if (Helper.isEmpty(r.getUser_answer_value())) {
                    editText.setText(UserInfoManager.getInstance(getContext()).getCatchingText(r.getCode()));
                } else {
                    editText.setText(r.getUser_answer_value());
                }
                contentLayout.addView(itV);
                checkHasNext(r);
                final Answer a = getAnswer(r, editText.getTag().toString(), editText.getText().toString());
                checkAndAddAnswer(a);

                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {


                        // constraints
                        if (s.length() >= 5 && s.length() <= 30) {
                            // Only lengths from 5 to 30 inclusive are stored and cached. For
                            // example, "abcd" (4 characters) clears the answer value and shows the
                            // error, so a mandatory field then blocks submit.
                            a.setAnswer_code(editText.getTag().toString());
                            a.setAnswer_value(editText.getText().toString());
                            // save cache value
                            UserInfoManager.getInstance(getContext()).saveCatchingText(r.getCode(), editText.getText().toString());
                        } else {
                            // The cache is not touched here, so it keeps the last valid value.
                            a.setAnswer_value("");
                            editText.setError(getString(R.string.please_enter_5_to_30_alpahnumeric));
                        }
                    }
                });


            } else if (r.getInput_type().equals("Numeric")) {
                View itV = getLayoutInflater().inflate(R.layout.score_common_item_edittext, null);
                // init component
                TextInputLayout textInputLayout = itV.findViewById(R.id.input_layout);
                textInputLayout.setHint(r.getValue());

                AppCompatEditText editText = (AppCompatEditText) itV.findViewById(R.id.edit_text);
                // The key listener lets through digits and dots; the pattern below then limits
                // their form.
                editText.setKeyListener(DigitsKeyListener.getInstance("1234567890."));

                editText.setTag(r.getCode());
                if (Helper.isEmpty(r.getUser_answer_value())) {
                    editText.setText(UserInfoManager.getInstance(getContext()).getCatchingText(r.getCode()));
                } else {
                    editText.setText(r.getUser_answer_value());
                }
                contentLayout.addView(itV);
                checkHasNext(r);
                final Answer a = getAnswer(r, editText.getTag().toString(), editText.getText().toString());
                checkAndAddAnswer(a);


                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The pattern accepts one or more digits, optionally followed by a dot and
                        // at most one decimal digit.
                        Pattern p = Pattern.compile("^[0-9]+(\\.[0-9]{0,1})?$");
                        Matcher m = null;
                        if (p != null) {
                            m = p.matcher(s.toString());
                        }
                        // A non-matching edit loses its last character, and the delete fires this
                        // callback again. For example, "12.55" becomes "12.5", which matches and
                        // is saved. ".5" is cut to "." and then to "", and the empty text is
                        // saved.
                        if (m != null && !m.matches() && s.length() > 0)
                            s.delete(s.length() - 1, s.length());
                        else {
                            a.setAnswer_code(editText.getTag().toString());
                            a.setAnswer_value(editText.getText().toString());

                            //save cache value
                            UserInfoManager.getInstance(getContext()).saveCatchingText(r.getCode(), editText.getText().toString());

                        }
                    }
                });

            } else if (r.getInput_type().equals("Dropdown")) {
                // The dropdown label carries the question code as its tag and shows the question
                // text.
                View dropdownV = getLayoutInflater().inflate(R.layout.score_common_item_dropdown, null);
                AppCompatTextView dropText = (AppCompatTextView) dropdownV.findViewById(R.id.drop_text);
                dropText.setTag(r.getCode());
                dropText.setText(r.getValue());

                AutoCompleteTextViewAsDropDown dropDown = dropdownV.findViewById(R.id.drop_down);

                if (Helper.isEmpty(r.getUser_answer_value())) {
                    // The dropdown text is the option name, either cached or from the server, not
                    // its code.
                    dropDown.setText(UserInfoManager.getInstance(getContext()).getCatchingText(r.getCode()));
                } else {
                    dropDown.setText(r.getUser_answer_value());
                }


                // Options are copied into SimpleBeans (code as id, value as name) in server order,
                // so list positions line up with the adapter.
                final ArrayList<SimpleBean> beans = new ArrayList<>();
                if (r.getOptions() != null) {
                    for (QuestionModel.ResultBean.OptionsBean op : r.getOptions()) {
                        SimpleBean bs = new SimpleBean(op.getCode(), op.getValue());
                        beans.add(bs);

                    }
                }
                final SimpleObjectAdapter simpleAdapter = new SimpleObjectAdapter<>(getActivity(), beans);
                simpleAdapter.setDropDownViewResource(R.layout.spinner_style_drop);
                simpleAdapter.setForSpinner(true);

                dropDown.setAdapter(simpleAdapter);
                dropDown.setSpinnerEventsListener(new AutoCompleteTextViewAsDropDown.OnSpinnerEventsListener() {
                    @Override
                    public void onSpinnerOpened(AutoCompleteTextViewAsDropDown spinner) {
                        // The text colour is reset to black and the adapter refreshed whenever the
                        // dropdown opens or closes.
                        simpleAdapter.setTextColor(Color.BLACK);
                        simpleAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSpinnerClosed(AutoCompleteTextViewAsDropDown spinner) {
                        simpleAdapter.setTextColor(Color.BLACK);
                        simpleAdapter.notifyDataSetChanged();
                    }
                });
                dropDown.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Only ACTION_UP acts; the listener returns true for every event, so the
                        // view's own touch handling runs only through checkOriginalOntouch.
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            view.requestFocus();
                            Helper.hideKeyboard(getActivity());
                            dropDown.showDropDown();
                            // The filter is forced empty so the whole option list appears,
                            // whatever text is in the field.
                            dropDown.forceFilterEmpty();

                            dropDown.checkOriginalOntouch(view, motionEvent);
                        }

                        return true;
                    }
                });
                contentLayout.addView(dropdownV);
                checkHasNext(r);
                final Answer a = getAnswer(r, r.getUser_answer_code(), r.getUser_answer_value());
                // With no server answer, the displayed cached name is matched to an option to
                // recover its code; if no name matches, the Answer keeps the server's empty code
                // and value.
                if (Helper.isEmpty(r.getUser_answer_value())) {
                    for (SimpleBean sb : beans) {
                        if (sb.getName().equals(dropDown.getText().toString())) {
                            a.setAnswer_code(sb.getId());
                            a.setAnswer_value(sb.getName());
                        }
                    }
                }
                checkAndAddAnswer(a);
                dropDown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked position indexes beans directly; the option name is cached,
                        // so the text restored on the next render is the name.
                        a.setAnswer_code(beans.get(position).getId());
                        a.setAnswer_value(beans.get(position).getName());
                        //save cache value
                        UserInfoManager.getInstance(getContext()).saveCatchingText(r.getCode(), beans.get(position).getName());

                    }
                });


            } else if (r.getInput_type().equals("File")) {
                View fileV = getLayoutInflater().inflate(R.layout.score_common_item_file, null);
                fileV.setTag("File");
                // init component
                TextInputLayout textInputLayout = fileV.findViewById(R.id.file_layout);
                textInputLayout.setHint(r.getValue());

                // The file field and, below, the question are kept in fields, so the upload
                // callback can find them later; with several File questions only the last is
                // tracked.
                fileET = (EditText) fileV.findViewById(R.id.edit_file);
                fileET.setTag(r.getCode());

                if (Helper.isEmpty(r.getUser_answer_value())) {
                    fileET.setText(UserInfoManager.getInstance(getContext()).getCatchingText(r.getCode()));
                } else {
                    fileET.setText(r.getUser_answer_value());
                }

                // A single line with a middle ellipsis keeps both ends of a long file name
                // visible.
                fileET.setSingleLine(true);
                fileET.setEllipsize(TextUtils.TruncateAt.MIDDLE);

                contentLayout.addView(fileV);
                // Unlike the other types, no Answer is added here; it is added when an upload
                // succeeds.
                checkHasNext(r);
                fileET.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Helper.selectImageSource(getActivity(), new Helper.BottomSheetMediaSelectionListener() {
                            @Override
                            public void onCameraSelection() {
                                // The pick callback is set on the host before the camera opens, so
                                // the picked image goes to this upload. Its absolute path is sent
                                // to the upload observer.
                                home().setEasyImageListener(new DefaultCallback() {
                                    @Override
                                    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                                        try {
                                            String photoPath = imageFile.getAbsolutePath();
                                            scoreUploadObserver.callAPIScoreUploadFile(photoPath);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                });
                                openCamera();
                            }

                            @Override
                            public void onMediaStorageSelection() {
                                // The gallery path works the same way: the callback is set first,
                                // then the picker opens, and the chosen file's path is uploaded.
                                home().setEasyImageListener(new DefaultCallback() {
                                    @Override
                                    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                                        try {
                                            String photoPath = imageFile.getAbsolutePath();
                                            scoreUploadObserver.callAPIScoreUploadFile(photoPath);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();

                                        }
                                    }
                                });
                                openGallery();
                            }
                        });
                    }
                });
                this.resultBean = r;

            }
        }

    }

    @Override
    public void onShowUploadSuccessResponse(ScoreUploadModel response) {
        // The server's result string becomes the field text, the cached value and the answer value
        // for the tracked File question.
        fileET.setText(response.getResult());
        // save cache value
        UserInfoManager.getInstance(getContext()).saveCatchingText(resultBean.getCode(), fileET.getText().toString());
        final Answer a = getAnswer(resultBean, resultBean.getUser_answer_code(), resultBean.getUser_answer_value());
        // The Answer is inserted first and filled in after. This works because checkAndAddAnswer
        // leaves this very object in the list.
        checkAndAddAnswer(a);
        a.setAnswer_code(fileET.getTag().toString());
        a.setAnswer_value(fileET.getText().toString());


    }

    @Override
    public void onShowUploadFailResponse() {

    }

    @Override
    public void onShowFailResponse() {

    }

    private Answer getAnswer(QuestionModel.ResultBean r, String code, String value) {
        // The question's input type is stored as the answer type, which the submit step checks for
        // "Numeric".
        Answer a = new Answer(r.getQuestion_type_id(), r.getCode(), code, value, r.getInput_type(), r.getMandatory());
        return a;
    }

    private void checkAndAddAnswer(Answer a) {
        // Whether the list already holds the question is decided by Answer's equals. If it does,
        // the first entry with the same question code is replaced by `a` itself, so the caller's
        // later changes to `a` reach the list. If no entry has that code, the list is left as it
        // was.
        if (answers.contains(a)) {
            for (Answer b : answers) {
                if (b.getQuestion_code().equals(a.getQuestion_code())) {
                    b.setQuestion_type_id(a.getQuestion_type_id());
                    b.setQuestion_code(a.getQuestion_code());
                    b.setAnswer_code(a.getAnswer_code());
                    b.setAnswer_value(a.getAnswer_value());
                    b.setAnswer_type(a.getAnswer_type());
                    b.setMandatory(a.getMandatory());
                    answers.set(answers.indexOf(b), a);
                    return;
                }
            }
        } else {
            answers.add(a);
        }
    }

    private void checkHasNext(QuestionModel.ResultBean r) {
        // The page strings are compared as text: for example, page "2" of total "2" means last
        // page and a submit label, while "1" of "2" shows next.
        if (r.getPage().equals(r.getTotal_page())) {
            hasNexPage = false;
        } else {
            hasNexPage = true;
        }
        if (hasNexPage) {
            submitBtn.setText(getString(pasca.common.lib.R.string.next));
        } else {
            submitBtn.setText(getString(pasca.common.lib.R.string.submit));

        }
        // The page field keeps the last question's page, which the next-page step and the
        // post-submit back-stack pops rely on.
        page = r.getPage();

    }


    @Override
    public void openGallery() {
        // Camera and storage permissions are all requested even for the gallery.
        checkPermissions(Arrays.asList(
                CAMERA,
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE
        ), new PermissionListener() {
            @Override
            public void onCheckPermission(String permission, boolean granted) {
                if (granted) {
                    // A grant during the request opens the gallery, while already-granted
                    // permission opens the documents picker; both use request code 1.
                    EasyImage.openGallery(getActivity(), 1);
                } else {
                    onUserNotGrantedThePermission();
                }
            }

            @Override
            public void onPermissionALreadyGranted() {
                // This is the route taken when the permissions were granted before this request.
                EasyImage.openDocuments(getActivity(), 1);
            }

            @Override
            public void onUserNotGrantedThePermission() {
                Toast.makeText(home(), home().getString(R.string.no_permission_to_read_files), Toast.LENGTH_SHORT).show();

            }
        });
    }

    // Open Camera Feature
    @Override
    public void openCamera() {
        // The camera uses request code 0 whether permission was just granted or already held.
        checkPermissions(Arrays.asList(
                CAMERA,
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE
        ), new PermissionListener() {
            @Override
            public void onCheckPermission(String permission, boolean granted) {
                if (granted) {
                    EasyImage.openCamera(getActivity(), 0);
                } else {
                    onUserNotGrantedThePermission();
                }
            }

            @Override
            public void onPermissionALreadyGranted() {
                EasyImage.openCamera(getActivity(), 0);

            }

            @Override
            public void onUserNotGrantedThePermission() {
                // A denied permission shows a toast and opens nothing, so no upload happens.
                Toast.makeText(home(), home().getString(R.string.no_permission_to_camera), Toast.LENGTH_SHORT).show();

            }
        });
    }


}
