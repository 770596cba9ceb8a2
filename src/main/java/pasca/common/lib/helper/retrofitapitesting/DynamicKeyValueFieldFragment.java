/*
 * Edits one key/value pair as a fragment row. A ViewModel set before attachment seeds the two text
 * fields, and GetParam later writes the typed text back into that same ViewModel. The model's type
 * marks the pair as a header or a request parameter; the row neither shows nor edits that type. A
 * button tries to open the value in a JSON viewer activity.
 */
package pasca.common.lib.helper.retrofitapitesting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.github.droidpl.android.jsonviewer.JSONViewerActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import pasca.common.lib.R;
import pasca.common.lib.helper.CustomClearableEditTextTwo;

public class DynamicKeyValueFieldFragment extends Fragment {

    private final int DYNAMICKEYVALUEFIELDFRAGMENT_LAYOUT = R.layout.dynamickeyvaluefieldfragment_layout;

    private View rootView;
    private CustomClearableEditTextTwo etKey, etValue;
    private AppCompatButton btnJsonViewer, btnDelete;

    private ViewModel object;
    /**
     * Type codes stored in ViewModel.type; callers compare against them to route a pair to request
     * headers or to parameters.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_PARAMS = 2;

    public static class ViewModel{
        private String key;
        private String value;
        /**
         * Starts as TYPE_HEADER, so a model whose type is never set is treated as a header.
         */
        private int type = TYPE_HEADER;

        public String getKey(){
            return key;
        }

        public void setKey(String key){
            this.key = key;
        }

        public String getValue(){
            return value;
        }

        public void setValue(String value){
            this.value = value;
        }

        public int getType(){
            return type;
        }

        public void setType(int type){
            this.type = type;
        }
    }

    public ViewModel getObject(){
        return object;
    }

    public void setObject(ViewModel object){
        this.object = object;
    }

    public void initUI(){
        etKey = rootView.findViewById(R.id.etKey);
        etValue = rootView.findViewById(R.id.etValue);
        btnJsonViewer = rootView.findViewById(R.id.btnJsonViewer);
        btnDelete = rootView.findViewById(R.id.btnDelete);

        btnJsonViewer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                try{
                    // Tries the value as a JSON object first; text such as [1,2] fails here and
                    // falls through to the array attempt.
                    JSONObject jo = new JSONObject(etValue.getText().toString());
                    JSONViewerActivity.startActivity(getActivity(), jo);
                }catch(Exception e){
                    try{
                        JSONArray ja = new JSONArray(etValue.getText().toString());
                        JSONViewerActivity.startActivity(getActivity(), ja);
                    }catch(Exception ee){
                        // Reached when the value parses as neither object nor array, for example
                        // plain text like abc or an empty field.
                        Toast.makeText(getActivity(), "Unable to open with JSONViewer / JSON not in valid format", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(DYNAMICKEYVALUEFIELDFRAGMENT_LAYOUT, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        initUI();

        // Without a model the fields keep the layout's initial text; each catch leaves its field
        // empty if setting the text throws.
        if(object != null){
            try{
                etKey.setText(object.getKey()); //Set the KEY
            }catch(Exception e){
                etKey.setText("");
            }

            try{
                etValue.setText(object.getValue()); //Set the VALUE
            }catch(Exception e){
                etValue.setText("");
            }

        }
    }

    /**
     * Returns the model given to setObject with the key and value as typed in the row's fields; it
     * throws if none was set. Callers wrap their use in try/catch.
     */
    public ViewModel GetParam(){
        // Overwrites the stored model's key and value on every call, so repeated calls return the
        // same object holding the latest text.
        object.setKey(etKey.getText().toString());
        object.setValue(etValue.getText().toString());
        return object;
    }

    /**
     * Accepts every row unconditionally.
     */
    public boolean validateThisField(){
        return true;
    }

}
