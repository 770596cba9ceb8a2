/*
 * Lets the user set a new password by typing it twice, then sends both values to the server
 * through a ModifyPasswordObserver. Two text watchers re-check the fields on every edit, set
 * errors on the two TextInputLayouts, and enable the Next button only when the confirm field holds
 * at least 8 characters equal to the password. Next hands both strings to the observer, whose
 * callbacks drive the loading view and the response toast. A response with status code 3719 clears
 * the fragment stack and opens LoginFragment; any other non-null response only shows its message.
 */
package com.obnomex.givb.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.model.login.ModifyPasswordModel;
import com.obnomex.givb.observer.register.ModifyPasswordObserver;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.viewmodel.register.ModifyPasswordViewModel;

public class ModifyPasswordFragment extends GivbFragment implements ModifyPasswordObserver.ThisInterface {

    @BindView(R.id.password)
    EditText passwordET;
    @BindView(R.id.password_confirm)
    EditText rePasswordET;

    @BindView(R.id.password_confirm_layout)
    TextInputLayout passwordConfirmLayout;

    @BindView(R.id.password_layout)
    TextInputLayout passwordLayout;

    @BindView(R.id.tbTitle)
    TextView tbTitle;

    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.ld)
    LoadingCompound ld;

    /**
     * Created in onViewCreated, so it is null before the view exists; onViewClicked calls it.
     */
    ModifyPasswordObserver modifyPasswordObserver;
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, which clears the view
     * fields and both click listeners.
     */
    Unbinder binder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.modify_password_fragment, container, false);
        // Binding must come before onViewCreated runs initUI, since initUI writes to the bound
        // views.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProviders.of(this) scopes the view model to this fragment; the three obs values
        // are inherited from GivbFragment and passed through unchanged.
        modifyPasswordObserver = new ModifyPasswordObserver(ViewModelProviders.of(this).get(ModifyPasswordViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        initUI();
    }

    private void initUI() {
        tbTitle.setText(getString(pasca.common.lib.R.string.forgot_password));
        // The button starts disabled and is only ever enabled by the field watchers below.
        btnNext.setEnabled(false);

        passwordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any length below 8 shows the error: "abc1234" (7 chars) fails and "abc12345"
                // passes. The button is re-checked against the confirm field's rule.
                btnNext.setEnabled(rePasswordET.getText().toString().length() >= 8 && editable.toString().equals(rePasswordET.getText().toString()));
                // An empty field has length 0, so the length test alone would also catch it; here
                // editable and passwordET hold the same text. This watcher sets only the password
                // error, so the confirm field's mismatch message is refreshed only when the
                // confirm field itself changes.
                if (TextUtils.isEmpty(passwordET.getText().toString()) || editable.toString().length() < 8) {
                    passwordLayout.setError(getString(R.string.password_should_be_min_eight_alphanumeric));
                } else {
                    passwordLayout.setError("");
                }
            }
        });

        rePasswordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button state is recomputed when either field changes, and its rule is
                // checked here.
                if (TextUtils.isEmpty(passwordET.getText().toString()) || editable.toString().length() < 8) {
                    // Taken when the password is empty or the confirm text is under 8 characters;
                    // for example, an empty password with confirm "abcdefgh" still disables the
                    // button and shows the length error on the confirm layout.
                    btnNext.setEnabled(false);
                    passwordConfirmLayout.setError(getString(R.string.password_should_be_min_eight_alphanumeric));
                } else {
                    String t1 = rePasswordET.getText().toString();
                    String t2 = passwordET.getText().toString();
                    // Exact, case-sensitive comparison: "Abcdefgh" against "abcdefgh" goes to the
                    // mismatch branch. A match with confirm at 8 or more characters means the
                    // password is just as long.
                    if (t1.equals(t2)) {
                        btnNext.setEnabled(true);
                        passwordConfirmLayout.setError("");
                    } else {
                        btnNext.setEnabled(false);
                        passwordConfirmLayout.setError(getString(R.string.passwords_do_not_match));
                    }
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @OnClick({R.id.btnNext, R.id.tbIcLeft})
    public void onViewClicked(View view) {
        // Both ids reach here through the debounced listeners set up by the binding class.
        switch (view.getId()) {
            case R.id.btnNext:
                String password = passwordET.getText().toString();
                String rePassword = rePasswordET.getText().toString();
                // Sends the texts as they stand; the only guard is the enabled state the watchers
                // keep on btnNext.
                modifyPasswordObserver.callAPIModifyPassword(password, rePassword);
                break;
            // The back icon delegates to the host activity, which must be a MainActivity for the
            // cast to succeed.
            case R.id.tbIcLeft:
                ((MainActivity) getActivity()).onBackPressed();
                break;
        }
    }

    @Override
    public void showLoading() {
        ld.showLoadingV2();
    }

    @Override
    public void hideLoading() {
        ld.hide();
    }

    @Override
    public void onShowSuccessResponse(ModifyPasswordModel response) {
        try {
            // Only status code 3719 navigates, and the stack is cleared before LoginFragment is
            // set. If response is null, the else branch throws on getMessage, and the catch below
            // prints the stack trace instead of showing a toast.
            if (response != null && response.getStatus_code() == 3719) {
                ((MainActivity) getActivity()).clearFragment();
                ((MainActivity) getActivity()).setFragment(new LoginFragment());
                Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Left empty, so this fragment shows nothing of its own for error messages or failed
     * responses.
     */
    @Override
    public void onShowErrorMessage(String message) {
    }

    @Override
    public void onShowFailResponse() {
    }
}
