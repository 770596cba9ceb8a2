/*
 * Shows a read-only-looking date input that opens a date picker and stores the chosen date in a
 * ViewModel as "dd MMM yyyy" text. On view creation, initUI binds the views and setValue sets the
 * label, builds the picker, and, only when editable, attaches touch, clear and focus listeners.
 * Touching the field opens the picker preset to the date already shown. Because focus is pushed to
 * a dummy view, the field is never typed into directly.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo.dynamic;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import java.util.Calendar;

import net.simonvt.datepicker.DatePicker;
import net.simonvt.datepicker.DatePickerDialog;

import org.joda.time.DateTime;

import pasca.common.lib.helper.ClearableEditText;

public class DynamicDateFieldFragment extends SuperRootFragment {

    public static class ViewModel {
        private String text = null;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    private ViewModel object;
    private String hint;
    private String code;
    private boolean isEditable;
    private boolean isRequiredForValidation = false;

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private View v;
    private TextView ti;
    private ClearableEditText et;
    /**
     * Focus target that takes focus whenever the date field gains it, so the keyboard never opens
     * for it.
     */
    private LinearLayout LLDummyFocusView;

    private final int DYNAMICDATEFIELDFRAGMENT_LAYOUT = R.layout.loan_dynamicdatefieldfragment_layout;

    /**
     * Captured once when the fragment is created; its current date is the picker's starting date
     * when the field holds no parsable date.
     */
    final Calendar calendar = Calendar.getInstance();
    private DatePickerDialog datePickerDialog;

    public boolean isRequiredForValidation() {
        return isRequiredForValidation;
    }

    public void setRequiredForValidation(boolean requiredForValidation) {
        isRequiredForValidation = requiredForValidation;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public ViewModel getObject() {
        return object;
    }

    public void setObject(ViewModel object) {
        this.object = object;
    }

    public void initUI() {
        et = v.findViewById(R.id.et);
        ti = v.findViewById(R.id.ti);
        LLDummyFocusView = v.findViewById(R.id.LLDummyFocusView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        v = inflater.inflate(DYNAMICDATEFIELDFRAGMENT_LAYOUT, group, false);
        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        initUI();
        setValue();
    }

    public void setValue() {
        et.setEnabled(isEditable);

        if (!Helper.isEmpty(hint)) {
            if (isRequiredForValidation) {
                String text = hint + "<font color='#FF0000'>*</font>";
                ti.setText(Html.fromHtml(text));
            } else
                ti.setHint(hint);
        }

        // The picker gives a zero-based month, so it adds one before building the date.
        datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                DateTime concatDate = org.joda.time.DateTime.now().withYear(year)
                        .withMonthOfYear(monthOfYear + 1).withDayOfMonth(dayOfMonth);
                et.setText(year+"-"+Helper.formatCorrectDate(String.valueOf(monthOfYear+1))+"-"+Helper.formatCorrectDate(String.valueOf(dayOfMonth))+" ");

                // This formatted text replaces the one set just above, so the field shows the same
                // "dd MMM yyyy" format that the touch handler parses back.
                et.setText(concatDate.toString("dd MMM yyyy"));

                // Each pick creates a new ViewModel, so an instance passed earlier through
                // setObject is not updated; callers must read getObject after a pick.
                object = new ViewModel();
                object.setText(concatDate.toString("dd MMM yyyy"));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        if (isEditable) {
            et.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ///clear
                    if (et.isClearTriggered(v, event)) {
                        et.setText("");
                        return true;
                    }
                    // Tapping the clear icon empties the field and consumes the event. On release,
                    // the current text is parsed to preset the picker, and a parse failure keeps
                    // the picker's previous date. The event then goes to checkOriginalOnTouch and
                    // is reported as handled.
                    v.requestFocus();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        try {
                            DateTime thisdate = Helper.parseDateTime(et.getText().toString(), "dd MMM yyyy");
                            datePickerDialog.getDatePicker().updateDate(thisdate.getYear(), thisdate.getMonthOfYear() - 1,
                                    thisdate.getDayOfMonth());
                        } catch (Exception ex) {

                        }

                        datePickerDialog.show();
                    }
                    et.checkOriginalOnTouch(v, event);
                    return true;
                }
            });

            et.setOnClearListener(new ClearableEditText.OnClearListener() {
                @Override
                public void onClear() {
                    et.setText("");
                }
            });

            // Moving focus away as soon as the field gets it keeps editing limited to the picker
            // and the clear icon.
            et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus)
                        LLDummyFocusView.requestFocus();
                }
            });
        }
        // Runs after the listeners are attached and shows any date text from a ViewModel passed in
        // beforehand.
        if (object != null)
            et.setText(object.getText());
        else
            et.setText("");

        if (!isEditable) {
            et.hideClearButton();
        }
    }

    /**
     * When the field is required, it passes only if the date text is non-empty; otherwise it
     * always passes.
     */
    public boolean validateThisField() {
        if (isRequiredForValidation) {
            Validate t = new Validate(et);
            t.addValidator(new NotEmptyValidator(getActivity()));

            Form f = new Form();
            f.addValidates(t);

            if (f.validate())
                return true;
        } else
            return true;
        return false;
    }

    public void requireFocus() {
        et.requestFocus();
    }
}
