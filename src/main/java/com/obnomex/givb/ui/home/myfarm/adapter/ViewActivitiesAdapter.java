/*
 * Lists crop-cycle activities as RecyclerView rows, each showing one text built from a ResultInfo.
 * onBindViewHolder tags each row with its position and routes clicks through the adapter to the
 * optional ItemClickListener. getActivityTypeContent builds the text as the type value, then the
 * converted add date, then a detail line that depends on the activity type code. The details come
 * from the untyped activity object, which is round-tripped through Gson into a JSONObject. Any
 * failure there yields an empty row rather than a crash.
 */
package com.obnomex.givb.ui.home.myfarm.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apps.givb_lib.utils.DateUtils;
import com.google.gson.Gson;
import com.obnomex.cambodia.R;
import com.obnomex.givb.callback.ItemClickListener;
import com.obnomex.givb.model.farm.CropCycleViewActivityInfoModel;

import java.util.List;

import org.json.JSONObject;

public class ViewActivitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements View.OnClickListener{

    /**
     * Backing list, held by reference rather than copied, so changes made by the caller show up
     * after the adapter is notified; may be null.
     */
    private List<CropCycleViewActivityInfoModel.Result.ResultInfo> mStrings;
    private Activity mActivity;
    private ItemClickListener mItemClickListener;

    public ViewActivitiesAdapter(FragmentActivity activity,
                                 List<CropCycleViewActivityInfoModel.Result.ResultInfo> model) {
        mActivity = activity;
        mStrings = model;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crop_cycle_layout,
                parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder mHolder = (ViewHolder) holder;
            // The position tag is what onClick reads back, so the tag and the listener must be set
            // on every bind, because holders are recycled across positions.
            mHolder.itemView.setTag(position);
            mHolder.itemView.setOnClickListener(this);
            try {
                String content = getActivityTypeContent(mStrings.get(position));
                ((ViewHolder) holder).tvName.setText(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns "" when anything throws, including a missing JSON key, so a single absent field
     * blanks the whole row, not just the detail line. Example: an irrigation item with
     * water_used_num 20 and water_used_type_value litres yields the type value, the date, then the
     * water_used label followed by " : 20 litres".
     */
    private String getActivityTypeContent(CropCycleViewActivityInfoModel.Result.ResultInfo info) {
        StringBuffer buffer = null;
        try {
            buffer = new StringBuffer();
            buffer.append(info.getActivity_type_value());
            buffer.append("\n");
            buffer.append(DateUtils.formatDateFullSLASH
                    (DateUtils.toShortDateLong(DateUtils.utc2Local(info.getActivity_add_date()))));
            buffer.append("\n");

            // The activity details differ per type, so read them through a generic JSON object
            Object thingToJson = info.getActivity();
            Gson myClassToGson = new Gson();
            String myJsonResponse = myClassToGson.toJson(thingToJson);
            JSONObject jsonObject = new JSONObject(myJsonResponse);
            String code = info.getActivity_type();
            // A null type code makes the string switch throw; the catch below then returns "".
            switch (code) {
                case "crop_activity_type_soil_preparation":
                    buffer.append(mActivity.getString(R.string.select_soil_condition)
                            + " : " + jsonObject.getString("soil_conditions_value"));
                    break;
                case "crop_activity_type_planting":
                    buffer.append(jsonObject.getString("kind_of_seed") + " , "
                            + jsonObject.getString("weight_of_seed")
                            + " " + jsonObject.getString("seed_weight_value"));
                    break;
                case "crop_activity_type_add_fertilizers":
                    buffer.append(jsonObject.getString("fertilizer_name")
                            + " , " + jsonObject.getString("fertilizer_amount") + " "
                            + mActivity.getString(R.string.kg));
                    break;
                case "crop_activity_type_plant_growth":
                    buffer.append(mActivity.getString(R.string.plant_condition)
                            + " : " + jsonObject.getString("plant_conditions_value"));
                    buffer.append("\n");
                    buffer.append(mActivity.getString(R.string.plant_population)
                            + " : " + jsonObject.getString("estimated_plant_population"));
                    break;
                case "crop_activity_type_irrigation":
                    buffer.append(mActivity.getString(R.string.water_used)
                            + " : " + jsonObject.getString("water_used_num")
                            + " " + jsonObject.getString("water_used_type_value"));
                    break;
                case "crop_activity_type_crop_protection":
                    // If protection_type_code matches none of the three codes, no detail is
                    // appended and the row keeps only the type value and date lines.
                    if (TextUtils.equals(jsonObject.getString("protection_type_code")
                            , "crop_activity_protection_type_pests"))
                        buffer.append(jsonObject.getString("protection_type_value")
                                + " : " + jsonObject.getString("pests_value"));
                    else if (TextUtils.equals(jsonObject.getString("protection_type_code")
                            , "crop_activity_protection_type_weeds"))
                        buffer.append(jsonObject.getString("protection_type_value")
                                + " : " + jsonObject.getString("kind_of_weeds"));
                    else if (TextUtils.equals(jsonObject.getString("protection_type_code")
                            , "crop_activity_protection_type_others"))
                        buffer.append(jsonObject.getString("protection_type_value")
                                + " : " + jsonObject.getString("protection_name"));
                    break;
                case "crop_activity_type_disturbances":
                    buffer.append(jsonObject.getString("disturbances_value")
                            + " : " + jsonObject.getString("disturbances_other_reason"));
                    break;
                case "crop_activity_type_harvesting_and_storage":
                    buffer.append(mActivity.getString(R.string.crop_yield)
                            + " : " + jsonObject.getString("crop_yield")
                            + " " + mActivity.getString(R.string.tons));
                    break;
                // Unknown types also keep the type and date lines, ending with a trailing newline.
                default:
                    break;
            }
            return buffer.toString();
        } catch (Exception err) {
            err.printStackTrace();
        }
        return "";
    }

    @Override

    public int getItemCount() {
        try {
            // A null or empty list reports zero rows, so binding never indexes into mStrings.
            return mStrings != null && !mStrings.isEmpty() ? mStrings.size() : 0;
        } catch (Exception e) {
            return 0;
        }

    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // The tag set in onBindViewHolder is an Integer, so the cast holds for rows bound
            // here; the position reflects the last bind.
            mItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    /**
     * Non-static inner class; its tvName is assigned by the generated binding invoked from
     * ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
