/*
 * Holds the request method as a switch: checked means POST and unchecked means GET. A ViewModel
 * set before attachment decides the switch's initial state. The change listener keeps that model
 * in step with the switch and creates one if none was set. GetParams reads the flag back from the
 * model, not from the switch.
 */
package pasca.common.lib.helper.retrofitapitesting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import pasca.common.lib.R;

public class DynamicMethodFragment extends Fragment {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_PARAMS = 2;

    private final int DYNAMICMETHODFIELDFRAGMENT_LAYOUT = R.layout.dynamicmethodfieldfragment_layout;

    private View rootView;
    SwitchCompat switchMethod;

    private ViewModel object;

    public static class ViewModel{
        private boolean isPost = false;

        public boolean isPost(){
            return isPost;
        }

        public void setPost(boolean post){
            isPost = post;
        }
    }

    public ViewModel getObject(){
        return object;
    }

    public void setObject(ViewModel object){
        this.object = object;
    }

    public void initUI(){
        switchMethod = rootView.findViewById(R.id.switchMethod);
        // Registered before onViewCreated restores the initial state, so setting the switch to a
        // stored true also passes through this listener and updates the model.
        switchMethod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
                switchMethod.setChecked(isChecked);
                if(object == null) object = new ViewModel();
                object.setPost(isChecked);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(DYNAMICMETHODFIELDFRAGMENT_LAYOUT, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        initUI();

        if(object != null){
            switchMethod.setChecked(object.isPost);

            if(object == null) object = new ViewModel();
            object.setPost(object.isPost);
        }

    }

    /**
     * Reads the model rather than the switch, so it needs a model set by setObject or created by
     * the listener; for example, it returns true after the switch was turned on.
     */
    public boolean GetParams(){
        return object.isPost;
    }

    public boolean validateThisField(){
        return true;
    }

}
