/*
 * Inflates a small layout containing one button and, once the view exists, finds that button and
 * attaches a click listener to it.
 */
package pasca.common.lib.helper.retrofitapitesting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import pasca.common.lib.R;

public class DynamicAddFieldFragment extends Fragment {

    /**
     * The inflated layout must contain a view with id btnAddField; otherwise initUI leaves the
     * button null and onViewCreated fails when it sets the listener.
     */
    private final int DYNAMICADDFIELDFRAGMENT_LAYOUT = R.layout.loan_dynamicspacefragment_layout;

    private View rootView;
    private AppCompatButton btnAddField;

    /**
     * Needs rootView, so it only works after onCreateView has run; onViewCreated calls it before
     * touching the button.
     */
    public void initUI(){
        btnAddField = rootView.findViewById(R.id.btnAddField);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(DYNAMICADDFIELDFRAGMENT_LAYOUT, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);
        initUI();

        btnAddField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

            }
        });
    }
}
