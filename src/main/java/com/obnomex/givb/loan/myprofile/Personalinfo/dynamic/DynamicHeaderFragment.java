/*
 * Shows one text label that the host sets through setText before the view is created.
 * onViewCreated writes that text into the TextView, or an empty string when setText was never
 * called. Because setText only stores the label in a fresh ViewModel, calling it after the view
 * exists changes nothing on screen until the view is built again.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.SuperRootFragment;

public class DynamicHeaderFragment extends SuperRootFragment {
    private View v;
    private final int DYNAMICHEADERFRAGMENT_LAYOUT = R.layout.dynamicheaderfragment_layout;

    private TextView tv;

    private ViewModel object;

    public void setText(String label) {
        this.object = new ViewModel();
        this.object.setText(label);
    }
    public DynamicHeaderFragment() {
        super();
    }

    public void initUI() {
        tv = (TextView) v.findViewById(R.id.tv);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(DYNAMICHEADERFRAGMENT_LAYOUT, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();


        if(object!=null){
            tv.setText(object.getText());
        }else{
            tv.setText("");
        }
    }

    /**
     * Non-static inner holder for the label text, created only by setText.
     */
    public class ViewModel {
        private String text = null;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
