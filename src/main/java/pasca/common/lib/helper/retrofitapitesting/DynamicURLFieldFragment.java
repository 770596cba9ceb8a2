/*
 * Shows a request URL in an editable field; the ViewModel given to setObject before attachment
 * fills the field in onViewCreated. getObject returns that stored model. Nothing in this class
 * copies edits from the field back into it, so the model keeps the URL it was given.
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
import pasca.common.lib.helper.CustomClearableEditTextTwo;

public class DynamicURLFieldFragment extends Fragment {

    private final int DYNAMICURLFIELDFRAGMENT_LAYOUT = R.layout.dynamicurlfieldfragment_layout;

    private View rootView;
    private CustomClearableEditTextTwo etURL;
    private AppCompatButton btnChangeUrl;

    private ViewModel object;

    public static class ViewModel{
        private String url;

        public String getUrl(){
            return url;
        }

        public void setUrl(String url){
            this.url = url;
        }
    }

    /**
     * Returns the model passed to setObject, or null if none was set.
     */
    public ViewModel getObject(){
        return object;
    }

    public void setObject(ViewModel object){
        this.object = object;
    }

    public void initUI(){
        etURL = rootView.findViewById(R.id.etURL);
        btnChangeUrl = rootView.findViewById(R.id.btnChangeUrl);
        btnChangeUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(DYNAMICURLFIELDFRAGMENT_LAYOUT, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        initUI();

        // When no model was given, the field keeps the layout's initial text; the catch empties it
        // if setting the URL throws.
        if(object != null){
            try{
                etURL.setText(object.getUrl()); //Set the URL
            }catch(Exception e){
                etURL.setText("");
            }

        }

    }

    /**
     * Accepts any URL.
     */
    public boolean validateThisField(){
        return true;
    }

}
