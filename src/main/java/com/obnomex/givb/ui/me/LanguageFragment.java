/*
 * Shows a list of languages fetched from a country-list request and applies the one the user taps.
 * onCreateView inflates the layout into v, then onViewCreated calls initUI, which finds the views
 * and starts the country-list call through a CountryListObserver that reports back through the
 * ThisInterface callbacks below. onGetResponseSuccess turns the response into listlanguage, binds
 * it to the ListView and installs the click handler. A tap writes the chosen code to Preference,
 * sets the language on home and the app, and posts the full code to the change-language endpoint
 * with PostLanguage.
 */
package com.obnomex.givb.ui.me;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.MMTextUtils;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.Setting;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.countrylist.Language;
import com.obnomex.givb.loan.model.countrylist.Result;
import com.obnomex.givb.loan.observer.CountryListObserver;
import com.obnomex.givb.loan.viewmodel.CountryListViewModel;
import com.obnomex.givb.ui.base.GivbFragment;

import java.util.ArrayList;
import java.util.Iterator;

import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class LanguageFragment extends GivbFragment implements CountryListObserver.ThisInterface {

    private View v;
    private LoadingCompound ld;
    private ListView lv;
    private ArrayList<Setting> listlanguage;

    /**
     * Reads from v, so it must run after onCreateView has inflated the layout; onViewCreated
     * guarantees that order.
     */
    public void initUI() {
        Toolbar tb = (Toolbar)v.findViewById(R.id.toolbar);
        LinearLayout LLRoot = (LinearLayout) v.findViewById(R.id.LLRoot);
        lv = (ListView) v.findViewById(R.id.lv);
        ld = (LoadingCompound) v.findViewById(R.id.ld);
        TextView tbTitle = (TextView) v.findViewById(R.id.tbTitle);
        MMTextUtils.getInstance(getActivity()).prepareMultipleViews(tbTitle);
        // The observer is tied to this fragment's lifecycle, so its results arrive through the
        // callbacks below only while the fragment is alive; the shared expired-auth, no-internet
        // and outdated-version observers come from GivbFragment.
        new CountryListObserver(ViewModelProviders.of(this).get(CountryListViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this)
                .callAPICountryList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.languagefragment_layout, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    /**
     * The language code is sent twice: once as a request header added by the interceptor and once
     * as the "language" form field of the POST to getChangeLanguage().
     */
    private void callAPI(String langCode) {
        PostLanguage postLanguage = new PostLanguage();
        postLanguage.setAct(getActivity());
        postLanguage.setUrl(getApi().getChangeLanguage(), home());
        postLanguage.setMethod("post");
        postLanguage.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), langCode));
        postLanguage.setPostParams("language", langCode);
        postLanguage.execute();
    }

    /**
     * A non-static inner class so the task can reach ld; the spinner is shown before the request
     * and hidden afterwards whatever the response holds.
     */
    private class PostLanguage extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoading();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
        }
    }

    @Override
    public void showLoading() {
        // ld is only assigned in initUI, so a callback that arrives before that does nothing
        // instead of failing.
        if(ld != null){
            ld.showLoadingV2();
        }
    }

    @Override
    public void hideLoading() {
        if(ld != null){
            ld.hide();
        }
    }

    @Override
    public void onShowErrorMessage(String errorMsg) {
    }

    @Override
    public void onGetResponseSuccess(CountryList list) {
        // A new list replaces the previous one on every successful response, and the click handler
        // below reads whichever list is current.
        listlanguage = new ArrayList<>();
        for (Result r : list.getResult()) {
            // The break keeps only the first language of each country. A country with languages
            // [km, en] gives one row for km, and a country with no languages gives no row.
            for (Language l : r.getLanguages()) {
                Setting s = new Setting();
                s.setName(l.getName());
                s.setLangcode(l.getCode());
                s.setLang(l);
                s.setCountry(r);
                s.setImgRes(R.drawable.md_transparent);
                listlanguage.add(s);
                break;
            }
        }
        // Second pass that drops entries with no Language or a null or empty name, so every row
        // shown has a title. The adapter gets the same list afterwards, so positions still line
        // up.
        Iterator<Setting> iterator = listlanguage.iterator();
        while (iterator.hasNext()) {
            Setting s = iterator.next();
            if (s.getLang() == null || s.getLang().getName() == null || s.getLang().getName().isEmpty()) {
                iterator.remove();
            }
        }
        SettingAdapter adapter = new SettingAdapter(getActivity(), listlanguage);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any failure is caught and printed, and whatever preference writes happened
                // before it stay in place.
                try {
                    // position indexes listlanguage directly because the adapter was built on this
                    // same list object.
                    String selectedLanguage = listlanguage.get(position).getLangcode();
                    Preference.getInstance(getActivity()).setAppLanguageCode(selectedLanguage);
                    Preference.getInstance(getActivity()).setSlideLanguageCode(selectedLanguage);
                    String lang = null;
                    // "MY-MM" (any case) takes the two-letter prefix and leaves the unicode flag
                    // untouched. Other codes take the part before the first "-", e.g. "EN-US"
                    // becomes "en". Either way the language is applied to home and the app.
                    if(listlanguage.get(position).getLangcode().compareToIgnoreCase("MY-MM") == 0){
                        lang  = listlanguage.get(position).getLangcode().substring(0, 2).toLowerCase();
                    }else {
                        // A code with no "-", such as "km", is kept whole and just lowercased.
                        lang = listlanguage.get(position).getLangcode().split("-")[0].toLowerCase();
                        Preference.getInstance(getActivity()).setUnicode(true);
                    }
                    home().setLanguage(lang);
                    Preference.getInstance(getActivity()).setAppLanguage(lang);

                    // The server gets the full selected code, such as "EN-US", not the shortened
                    // value stored in lang.
                    callAPI(selectedLanguage);
                    Preference.getInstance(getActivity()).setAlreadySelectLanguageBefore(2);
                    Helper.sendActionPerformAnalyticsTracker(getActivity(), "Users", "Change Language", listlanguage.get(position).getLang().getName());
                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onGetResponseFailed() {

    }

    /**
     * Builds one row per Setting. The constructor replaces the field's initial empty list with the
     * caller's list, so the adapter shares the fragment's listlanguage.
     */
    public class SettingAdapter extends BaseAdapter {
        private Activity c;
        private ArrayList<Setting> mItem = new ArrayList<>();
        private CompoundButton.OnCheckedChangeListener checkedChangeListener;

        public SettingAdapter(Activity c, ArrayList<Setting> mItem) {
            this.c = c;
            this.mItem = mItem;
        }

        public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
            this.checkedChangeListener = checkedChangeListener;
        }

        @Override
        public int getCount() {
            // Reports 0 rows instead of throwing when size() fails, for example on a null list.
            try {
                return mItem.size();
            } catch (Exception ex) {
                return 0;
            }
        }

        @Override
        public Setting getItem(int i) {
            return mItem.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so clicks go by position.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final Setting s = getItem(i);
            ViewHolder holder;
            View v;
            // A new row view is inflated only when there is nothing to recycle. The holder is
            // stored as the view's tag so a recycled view skips the findViewById lookups.
            if (view == null) {
                holder = new ViewHolder();
                LayoutInflater vi = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Plain rows never look up aSwitch or ivIcon, so those holder fields stay null for
                // them.
                if (!s.isHaveSwitch()) {
                    v = vi.inflate(R.layout.givb_cell_settingadapter, viewGroup, false);
                } else {
                    v = vi.inflate(R.layout.givb_cell_setting_switch_layout, viewGroup, false);
                    holder.aSwitch = (Switch) v.findViewById(R.id.mSwitch);
                    holder.ivIcon = (ImageView) v.findViewById(R.id.ivIcon);
                }
                holder.tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                holder.ivArrow = (ImageView) v.findViewById(R.id.ivArrow);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
                v = view;
            }

            holder.tvTitle.setText(s.getName());
            // Rows with a switch hide the arrow, and all other rows show it. A recycled view may
            // have hidden it before, so both branches must set it.
            if (s.isHaveSwitch()) {
                holder.ivArrow.setVisibility(View.GONE);
            } else {
                holder.ivArrow.setVisibility(View.VISIBLE);
            }
            // ivIcon is only found in the switch layout, so the null check skips plain rows.
            if (holder.ivIcon != null) {
                holder.ivIcon.setVisibility(View.GONE);
                holder.ivIcon.setImageDrawable(c.getResources().getDrawable(s.getImgRes()));
            }
            return v;
        }

        public class ViewHolder {
            TextView tvTitle;
            ImageView ivArrow;
            Switch aSwitch;
            ImageView ivIcon;
        }
    }

}
