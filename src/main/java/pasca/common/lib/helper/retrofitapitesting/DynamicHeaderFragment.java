/*
 * Shows one line of caption text. The caller stores the text with setText before the fragment is
 * attached, and onViewCreated copies it into the TextView. If nothing was stored, the TextView
 * gets an empty string.
 */
package pasca.common.lib.helper.retrofitapitesting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import pasca.common.lib.R;

public class DynamicHeaderFragment extends Fragment {

    private final int DYNAMICHEADERFRAGMENT_LAYOUT = R.layout.dynamicheaderfragment_layout;

    private View rootView;
    private TextView tv;
    private ViewModel object;

    public class ViewModel{
        private String text = null;

        public String getText(){
            return text;
        }

        public void setText(String text){
            this.text = text;
        }
    }

    /**
     * Each call replaces the holder, so the last call before onViewCreated wins; a call after the
     * view exists does not update the TextView.
     */
    public void setText(String str){
        object = new ViewModel();
        object.setText(str);
    }

    public void initUI(){
        tv = rootView.findViewById(R.id.tv);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(DYNAMICHEADERFRAGMENT_LAYOUT, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        initUI();

        if(object != null){
            tv.setText(object.getText());
        }else{
            tv.setText("");
        }
    }

    /**
     * Only valid once the view is created, because tv is null before onViewCreated runs.
     */
    public void requireFocusFromNext(){
        tv.requestFocus();
    }

}
