/*
 * Shows a stack of child fragments kept in the shared list superfragment.metab, displaying its
 * last entry in R.id.flMeTab. The navigation methods change the list under metabLock and then ask
 * the home's current MainFragment to refresh. refresh rebuilds the displayed child on a
 * single-thread executor. On view creation the list is reset, so the tab starts from an empty
 * stack.
 */
package com.obnomex.givb.loan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.statics.superfragment;
import com.obnomex.givb.ui.MainFragment;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MeTabFragment extends SuperRootFragment {

    private View v;
    private FragmentTransaction transact;
    private Helper.GenericAsyncTask taskExecute;
    /**
     * A single thread means successive refresh runs execute one after another.
     */
    private ExecutorService exService= Executors.newSingleThreadExecutor();
    /**
     * Static, so every instance locks the same object, just as they all share the same list.
     */
    private static final Object metabLock = new Object();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v=inflater.inflate(R.layout.metabfragment_layout,container,false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        backToInitialTabScreen();
        refresh();
    }

    public void initUI()
    {

    }

    @Override
    public void refresh() {

        taskExecute=new Helper.GenericAsyncTask();
        taskExecute.setTaskListener(new Helper.GenericAsyncTask.TaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {

                try
                {

                    // Each loop pass begins a new replace transaction and overwrites transact, so
                    // only the transaction for the last fragment is committed: for [A, B], B is
                    // shown. An empty list leaves transact null, and nothing is committed.
                    transact=null;
                    synchronized (metabLock)
                    {
                        if(superfragment.metab==null)
                            superfragment.metab=new ArrayList<Fragment>();

                        for(Fragment item:superfragment.metab)
                            setChildFragmentHome(item);
                    }

                    if(transact!=null)
                        transact.commit();


                }
                catch(Exception ex)
                {
                    Helper.logException(getActivity(),ex);
                }

            }

            @Override
            public void onPostExecute() 
            {
            }
        });
        Helper.executeOnExecutorWrapper(taskExecute,exService);
    }



    public void setChildFragmentHome(Fragment childs)
    {

        try
        {
            transact=getChildFragmentManager().beginTransaction().replace(R.id.flMeTab,childs);
            Helper.hideSoftKeyboard(getActivity());
        }
        catch(Exception ex)
        {
            Helper.logException(getActivity(),ex);
        }

    }


    public void switchNextFarg(Fragment nextF)
    {

        try
        {
            // Pushes nextF onto the top of the stack, and the refresh that follows shows it.
            synchronized (metabLock)
            {
                superfragment.metab.add(nextF);
            }
            ((MainFragment)home().getCurrentFragment()).refresh();
            com.pascalabs.util.log.helper.Helper.logEventLocal(getActivity(), "CHILD NAVIGATION", nextF.getClass().toString());
        }
        catch(Exception ex)
        {
            Helper.logException(getActivity(),ex);
        }

    }



    public void backToInitialTabScreen() {

        try
        {

            superfragment.metab= new ArrayList<Fragment>();
            ((MainFragment)home().getCurrentFragment()).refresh();
        }
        catch(Exception ex)
        {
            Helper.logException(getActivity(),ex);
        }

    }

    public void clearStackAndGoNextFrag(Fragment frag)
    {


        try
        {
            synchronized (metabLock)
            {
                // Replaces the stack with a single entry, so popping from frag leaves nothing
                // below it.
                superfragment.metab= new ArrayList<Fragment>();
                superfragment.metab.add(frag);
            }
            ((MainFragment)home().getCurrentFragment()).refresh();
        }
        catch(Exception ex)
        {
            Helper.logException(getActivity(),ex);
        }

    }



    public Fragment getCurrentFrag()
    {
        // Reads the top of the stack without the lock; on an empty list, get(-1) throws
        // IndexOutOfBoundsException.
        return superfragment.metab.get(superfragment.metab.size()-1);
    }

    public void popBackStack()
    {
        try
        {
            synchronized (metabLock)
            {
                // Removes only the top entry, and the display changes only at the next refresh; on
                // an empty list the exception is caught and logged.
                superfragment.metab.remove(superfragment.metab.size()-1);
            }
        }
        catch(Exception ex)
        {
            Helper.logException(getActivity(),ex);
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown refuses new tasks but lets tasks already queued finish.
        exService.shutdown();
    }




}
