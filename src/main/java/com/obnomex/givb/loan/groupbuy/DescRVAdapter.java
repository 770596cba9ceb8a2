/*
 * RecyclerView adapter for expandable rows, each with a title and a WebView that loads the item's
 * description as a URL. expandState records whether each position is open. The constructor seeds
 * it as closed, and the expandable layout's pre-open and pre-close callbacks update it, so a row
 * that is bound again restores its state and its arrow rotation. Tapping the title or the arrow
 * toggles the layout, and the arrow rotates 180 degrees over 300 ms.
 */
package com.obnomex.givb.loan.groupbuy;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;
import com.obnomex.cambodia.R;

import java.util.List;

public class DescRVAdapter extends RecyclerView.Adapter<DescRVAdapter.ViewHolder> {
    /**
     * Held by reference; the constructor seeds expandState only for the items present at that
     * time, and later positions read false, which is SparseBooleanArray's default.
     */
    private final List<ItemModel> data;

    // Only for storing the status of each row (<position, <isExpand>)
    private SparseBooleanArray expandState = new SparseBooleanArray();
    /**
     * Taken from the parent in onCreateViewHolder and used in onBindViewHolder for colour lookups;
     * create runs before any bind.
     */
    private Context context;

    public DescRVAdapter(List<ItemModel> data) {
        this.data = data;
        // Keys are appended in rising order, which is the cheap case for
        // SparseBooleanArray.append.
        for (int i = 0; i < data.size(); i++) {
            expandState.append(i, false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycle_view_list_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ItemModel item = data.get(position);
        // Marks the holder non-recyclable, so RecyclerView does not give it to another position
        // while the listeners below keep this position.
        holder.setIsRecyclable(false);
        holder.tvTitle.setText(item.title);
        // The description is loaded as a URL, not as HTML text.
        holder.wv.loadUrl(item.description);
        
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, item.colorId1));
        holder.expandableLayout.setInRecyclerView(true);
        holder.expandableLayout.setBackgroundColor(ContextCompat.getColor(context, item.colorId2));
        holder.expandableLayout.setInterpolator(item.interpolator);
        // Restores the saved open or closed state for this position.
        holder.expandableLayout.setExpanded(expandState.get(position));
        holder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
            @Override
            public void onPreOpen() {
                createRotateAnimator(holder.buttonLayout, 0f, 180f).start();
                // The state is stored in the pre-open callback, as the toggle starts, and the
                // arrow animates from 0 to 180.
                expandState.put(position, true);
                
            }
            
            @Override
            public void onPreClose() {
                createRotateAnimator(holder.buttonLayout, 180f, 0f).start();
                expandState.put(position, false);
            }
        });
        // Sets the arrow to the angle the animators end on: 180 when open and 0 when closed, so a
        // rebound row matches its state without animating.
        holder.buttonLayout.setRotation(expandState.get(position) ? 180f : 0f);
        holder.buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickButton(holder.expandableLayout);
            }
        });
        
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickButton(holder.expandableLayout);
            }
        });
    }
    
    /**
     * Both the arrow and the title come here; toggle opens a closed layout or closes an open one,
     * which fires the pre-open or pre-close callback.
     */
    private void onClickButton(final ExpandableLayout expandableLayout) {
        expandableLayout.toggle();
    }
    
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Animates the view's rotation property between the two angles over 300 ms, using the
     * interpolator that the library's Utils.createInterpolator returns for 8.
     */
    public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        animator.setDuration(300);
        animator.setInterpolator(Utils.createInterpolator(8));
        return animator;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public WebView wv;
        public ExpandableLinearLayout expandableLayout;
        public RelativeLayout buttonLayout;

        public ViewHolder(View itemView) {
            // WebView settings are applied once per holder: JavaScript and DOM storage on, cache
            // off, pinch zoom without on-screen controls, and a transparent background.
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            wv = (WebView) itemView.findViewById(R.id.wv);
            wv.setFocusable(true);
            wv.setFocusableInTouchMode(true);
            wv.getSettings().setJavaScriptEnabled(true);
            wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            wv.getSettings().setDomStorageEnabled(true);
            wv.getSettings().setDatabaseEnabled(true);
            
            WebSettings settings = wv.getSettings();
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            wv.setScrollbarFadingEnabled(false);
            
            // With the wide viewport off, the page lays out to the WebView's own width.
            wv.getSettings().setUseWideViewPort(false);
            wv.getSettings().setLoadWithOverviewMode(true);
            wv.setBackgroundColor(Color.TRANSPARENT);
            // The arrow container is the view with id button; its rotation shows whether the row
            // is open.
            buttonLayout = (RelativeLayout) itemView.findViewById(R.id.button);
            expandableLayout = (ExpandableLinearLayout) itemView.findViewById(R.id.expandableLayout);
        }
    }
}
