/*
 * An EditText that shows a trailing icon once it holds text: a tinted clear button or, when a list
 * of accepted lengths is set, a green tick if the current length matches one of them and a red
 * cross otherwise. A TextWatcher drives it: each change runs checkTextChange, which redraws the
 * icon and notifies onTextListener, and afterTextChanged passes the text to afterTextListener;
 * stopForWhileTextListener mutes both. A tap on the right edge calls onClearListener unless the
 * icon is hidden or the tick is shown. Optional flags capitalize every word or each sentence, and
 * multiLineAndNext turns the keyboard action into Next.
 */
package pasca.common.lib.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Iterator;

import pasca.common.lib.R;

public class CustomClearableEditTextTwo extends AppCompatEditText {

    /**
     * True while no icon is drawn; touch handling ignores taps on the right edge while this is
     * set.
     */
    boolean isClearBtnHide= true;
    private int color = Color.GRAY;
    /**
     * When true, releasing the back key while the keyboard is up drops focus in onKeyPreIme.
     */
    boolean clearFocus = false;
    /**
     * Set by showClearButton when the length matches an accepted length; while true a tap on the
     * icon does not clear the field.
     */
    boolean isTicked = false;
    boolean isMandatoryLengthChar = false;
    /**
     * Accepted lengths as strings, for example ["10","12"]; each is trimmed and parsed when
     * compared, and the last one also sets the maximum length.
     */
    ArrayList<String> mandatoryLengthChar = new ArrayList<>();

    /**
     * Empties the field through the overridden setText, so the TextWatcher then sees empty text
     * and hides the icon.
     */
    private ClearableEditText.OnClearListener defaultClearListener = new ClearableEditText.OnClearListener() {

        @Override
        public void onClear() {
            setText("");
        }
    };

    protected ClearableEditText.AfterTextListener afterTextListener;
    private ClearableEditText.OnTextListener onTextListener;
    private ClearableEditText.OnClearListener onClearListener = defaultClearListener;
    /**
     * Public so callers can set it around programmatic edits to skip both watcher callbacks,
     * including icon updates and listener calls.
     */
    public boolean stopForWhileTextListener = false;
    private boolean capitalizeFirstLetter;
    private boolean capitalizeSentencer;
    private boolean multiLineAndNext;

    /**
     * Loaded once per instance; makeCustomColor tints these same objects in place, so a tint stays
     * on the drawable until it is tinted again.
     */
    public Drawable imgClearButton = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_clear_material, null);
    public Drawable imgClearButtonX = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close_black_24dp, null);
    public Drawable imgTickedButton = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_check_black_24dp, null);

    public boolean isTicked() {
        return isTicked;
    }

    public boolean isCapitalizeFirstLetter() {
        return capitalizeFirstLetter;
    }

    public void setCapitalizeFirstLetter(boolean capitalizeFirstLetter) {
        this.capitalizeFirstLetter = capitalizeFirstLetter;
    }

    public boolean isCapitalizeSentencer() {
        return capitalizeSentencer;
    }

    public void setCapitalizeSentencer(boolean capitalizeSentencer) {
        this.capitalizeSentencer = capitalizeSentencer;
    }

    public boolean isMultiLineAndNext() {
        return multiLineAndNext;
    }

    public void setMultiLineAndNext(boolean multiLineAndNext) {
        this.multiLineAndNext = multiLineAndNext;
    }

    public String getMandatoryLengthChar() {
        // Joins the accepted lengths with commas, for example ["10","12"] gives "10,12".
        return TextUtils.join(",", mandatoryLengthChar);
    }

    public void setMandatoryLengthChar(ArrayList<String> mandatoryLengthChar) {
        this.isMandatoryLengthChar=true;
        this.mandatoryLengthChar = mandatoryLengthChar;
        try{
            // The last entry becomes the maximum length, so ["10","12"] caps input at 12
            // characters; setFilters replaces any filters already set. An empty list or a
            // non-numeric last entry throws and is swallowed, leaving the filters unchanged while
            // the length check stays enabled.
            setFilters(new InputFilter[] { new InputFilter.LengthFilter(Integer.parseInt(mandatoryLengthChar.get(mandatoryLengthChar.size()-1))) });
        }catch (Exception e){}
    }

    public void disableMandatoryLengthChar(){
        this.isMandatoryLengthChar=false;
        try{
            // Replaces the length filter with a fixed cap of 500 characters.
            setFilters(new InputFilter[] { new InputFilter.LengthFilter(500) });
        }catch (Exception e){}
        // Draws the plain tinted clear icon straight away, whether or not the field has text.
        setCompoundDrawablesWithIntrinsicBounds(null, null, makeCustomColor(color,imgClearButton), null);
    }

    public void setClearFocus(boolean clearFocus){
        this.clearFocus = clearFocus;
    }

    public CustomClearableEditTextTwo(Context context) {
        super(context);
        init();
    }

    public CustomClearableEditTextTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the three capitalization and keyboard flags from the custom styleable; each
        // defaults to false.
        TypedArray a=context.obtainStyledAttributes(
                attrs,
                R.styleable.CustomClearableEditText);

        this.capitalizeFirstLetter = a.getBoolean(
                R.styleable.CustomClearableEditText_capitalizeFirstLetter, false);
        this.capitalizeSentencer = a.getBoolean(
                R.styleable.CustomClearableEditText_capitalizeSentencer, false);
        this.multiLineAndNext = a.getBoolean(
                R.styleable.CustomClearableEditText_multiLineAndNext, false);

        // Recycled before init so the TypedArray is returned once the flags are copied.
        a.recycle();
        init();
    }

    public CustomClearableEditTextTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike the two-argument constructor, this one does not read the custom attributes, so
        // all three flags stay false.
        init();
    }

    public void setAfterTextListener(ClearableEditText.AfterTextListener lisener) {
        this.afterTextListener = lisener;
    }

    public void setOnTextListener(ClearableEditText.OnTextListener lisener) {
        this.onTextListener = lisener;
    }

    void init() {
        // Starts with no icon; the first text change decides which icon to show.
        hideClearButton();

        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                checkOriginalOnTouch(v, event);

                // Returning false lets the EditText keep its normal touch handling, such as cursor
                // placement.
                return false;

            }
        });

        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!stopForWhileTextListener){
                    if (capitalizeFirstLetter){
                        // The capitalized copy is only passed to checkTextChange; the field's own
                        // content is not rewritten here. Capitalizing keeps the length, so the
                        // icon check is unaffected.
                        s = capitalizeEveryWord(s.toString());
                    } else if (capitalizeSentencer){
                        s = capitalizeSentences(s.toString());
                    }
                    checkTextChange(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!stopForWhileTextListener){
                    if (afterTextListener != null) {
                        String text = s.toString();
                        if (capitalizeFirstLetter){
                            text = capitalizeEveryWord(s.toString());
                        } else if (capitalizeSentencer){
                            text = capitalizeSentences(s.toString());
                        }
                        // The listener receives the capitalized form even though the field may
                        // still hold the typed form.
                        afterTextListener.afterTextChange(text);
                    }
                }
            }
        });

        this.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus the text is written back capitalized; setText fires the watcher
                // again, and with both flags off the text is simply set again unchanged.
                if (!hasFocus) {
                    try{
                        String text = getText().toString();
                        if (capitalizeFirstLetter){
                            text = capitalizeEveryWord(getText().toString());
                        } else if (capitalizeSentencer){
                            text = capitalizeSentences(getText().toString());
                        }
                        setText(text);
                    }catch (Exception e){}
                }

            }
        });
    }

    public void checkTextChange(String string){
        try{
            if (string.length() > 0) {
                // Hiding first clears the old state, then showClearButton picks the icon again for
                // the current length.
                hideClearButton();
                showClearButton();
            } else {
                hideClearButton();
            }
            if (onTextListener != null) {
                // Any exception from the icon update or the listener is swallowed, so a throwing
                // listener does not break typing.
                onTextListener.ontextChange(string.toString());
            }
        }catch (Exception e){

        }
    }

    public void checkOriginalOnTouch(View v, MotionEvent event) {
        // Index 2 is the right-hand drawable; when it is null no icon is shown and the tap is
        // ignored.
        if (getCompoundDrawables()[2] == null) {
            return ;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return ;
        }
        // The hit area is measured with the plain clear icon's width even when the tick or cross
        // is drawn; for example a width of 400, right padding 16 and an icon 48 wide accept taps
        // with x above 336.
        if (event.getX() > getWidth() - getPaddingRight() - imgClearButton.getIntrinsicWidth()) {
            if(!isClearBtnHide){
                if(!isTicked){
                    onClearListener.onClear();
                }
            }
        }
    }

    /**
     * Runs the same test as checkOriginalOnTouch but reports the result instead of calling the
     * clear listener.
     */
    public boolean isClearTriggered(View v, MotionEvent event) {
        if (getCompoundDrawables()[2] == null) {
            return false;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        if (event.getX() > getWidth() - getPaddingRight() - imgClearButton.getIntrinsicWidth()) {
            if(!isClearBtnHide){
                if(!isTicked){
                    return true;
                }else{
                    return false;
                }
            }else{
                return false;
            }
        }
        return false;
    }

    public void setImgClearButton(Drawable img){
        imgClearButton = img;
    }

    public void setImgClearButton(Drawable img, int color){
        imgClearButton = img;
        this.color = color;
    }

    public void setOnClearListener(ClearableEditText.OnClearListener lisener) {
        onClearListener = lisener;
    }

    public void hideClearButton() {
        isClearBtnHide = true;
        // Passing null for all four sides also removes any left, top or bottom drawable.
        setCompoundDrawables(null, null, null, null);
    }

    public void showClearButton() {
        isClearBtnHide = false;

        if(isMandatoryLengthChar){
            try{
                boolean hasEqualsChar = false;
                for(String s:mandatoryLengthChar){
                    try{
                        // Compares the field's current length, not the string given to
                        // checkTextChange; with ["10","12"] a 12-character text gets the tick and
                        // 11 characters get the red cross. Entries that do not parse are skipped.
                        if(this.length() == Integer.parseInt(s.trim())){
                            hasEqualsChar= true;
                        }
                    }catch (Exception e){}
                }
                if(hasEqualsChar){
                    isTicked = true;
                    setCompoundDrawablesWithIntrinsicBounds(null, null, makeCustomColor(Color.parseColor("#7ED321"),imgTickedButton), null);
                }else{
                    isTicked = false;
                    setCompoundDrawablesWithIntrinsicBounds(null, null, makeCustomColor(Color.RED,imgClearButtonX), null);
                }
            }catch (Exception e){}
        }else{
            isTicked = false;
            setCompoundDrawablesWithIntrinsicBounds(null, null, makeCustomColor(color,imgClearButton), null);
        }
    }

    public Drawable makeCustomColor(final int color, Drawable imgClearButton){
        // SRC_ATOP tints the drawable's opaque pixels with the colour; the same instance is
        // returned, not a copy.
        imgClearButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return imgClearButton;
    }

    public interface OnClearListener {
        void onClear();
    }

    public interface AfterTextListener {
        void afterTextChange(String string);
    }

    public interface OnTextListener {
        void ontextChange(String string);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key release counts, so focus is cleared once per back press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && clearFocus) {
            this.clearFocus();
        }
        // The key is still passed on, so the keyboard closes as usual.
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * This String overload also serves the default clear listener and the focus handler, so text
     * set through it is capitalized before display.
     */
    public void setText(String text) {
        if (capitalizeFirstLetter){
            text = capitalizeEveryWord(text.toString());
        } else if (capitalizeSentencer){
            text = capitalizeSentences(text.toString());
        }
        super.setText(text);
    }



    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Attempt to get connection from super
        InputConnection conn = super.onCreateInputConnection(outAttrs);
        // Only a field set to multiLineAndNext has its action and enter key changed.
        if (!multiLineAndNext) {
            return conn;
        }

        // Replace the current action with IME_ACTION_NEXT
        int temp = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;
        if(temp != EditorInfo.IME_ACTION_NEXT){
            outAttrs.imeOptions ^= temp;
            outAttrs.imeOptions |= EditorInfo.IME_ACTION_NEXT;
        }
        // And remove the IME_FLAG_NO_ENTER_ACTION flag as needed (determined with an &)
        if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            // Clearing this flag lets the Enter key perform the Next action on a multi-line field
            // instead of inserting a new line.
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }

        return conn;
    }

    public String capitalizeSentences(String para){
        String result = para;
        try{
            StringBuilder sb = new StringBuilder(para);
            boolean capitalizeNext = true;
            for (int i=0; i < sb.length(); i++) {
                // Example: "hi. there" gives "Hi. There": the first non-space character is raised,
                // a period re-arms the flag, and the space after it is skipped.
                if (sb.charAt(i) == '.') {
                    capitalizeNext = true;
                } else if (capitalizeNext && !Character.isWhitespace(sb.charAt(i))) {
                    sb.setCharAt(i, Character.toUpperCase(sb.charAt(i)));
                    capitalizeNext = false;
                }
            }
            result = sb.toString();
        }catch (Exception e){}
        return result;
    }

    public String capitalizeEveryWord(String para){
        String result = para;
        try{
            // Splits on single spaces, so "foo bar" gives "Foo Bar"; an empty word (empty text or
            // two spaces in a row) makes charAt throw, and the text is then returned unchanged.
            String[] words = para.split(" ");

            StringBuilder sb = new StringBuilder();
            for(int i = 0; i < words.length; i++) {
                sb.append(Character.toUpperCase(words[i].charAt(0)));
                sb.append(words[i].substring(1));
                if(i < words.length - 1) {
                    sb.append(' ');
                }
            }
            result = sb.toString();
        }catch (Exception e){

        }
        return result;
    }
}
