/*
 * Inflates a screen with a filter field and an enter-phone row. Tapping the row replaces the
 * screen with a new AddRecipientLocalFragment through the home navigation. Views are bound in
 * onCreateView and unbound in onDestroyView. initUI is empty, so setListener is the only setup.
 */
package com.obnomex.givb.ui.home.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.obnomex.cambodia.R;
import com.obnomex.givb.ui.base.GivbFragment;

public class ContactsTransferFragment extends GivbFragment {
    private View v;
    Unbinder unbinder;
    private TransferTabFragment parentFrag;
    @BindView(R.id.actFilter)
    EditText actFilter;
    @BindView(R.id.tiRecipient)
    TextInputLayout tiRecipient;
    @BindView(R.id.tvFriendHeader)
    TextView tvFriendHeader;
    @BindView(R.id.ivEnterPhone)
    ImageView ivEnterPhone;
    @BindView(R.id.LLEnterPhone)
    LinearLayout LLEnterPhone;
    public void setParentFrag(TransferTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_contacts_transfer, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        setListener();
    }
    private void setListener(){
        LLEnterPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fresh fragment gets no recipient or parent. Its initUI therefore makes a
                // blank Recipient, and the form starts empty with the default dialing code.
                AddRecipientLocalFragment addRecipientLocalFragment=new AddRecipientLocalFragment();
                home().setFragment(addRecipientLocalFragment);
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; the binding throws if it is unbound twice.
        unbinder.unbind();
    }
    private void initUI() {
    }
}
