/*
 * A full-width popup that shows a titled list with a QuickScroll index bar and is opened centered
 * over the anchor's window by show(). Picking a row passes the click to the caller's listener and
 * then dismisses the popup. setAdapter and setScrollable only replace the stored fields; the
 * ListView and QuickScroll keep what the constructor passed.
 */
package pasca.common.lib.helper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.andraskindler.quickscroll.QuickScroll;
import com.andraskindler.quickscroll.Scrollable;

import pasca.common.lib.R;

public class CustomPopupWindowWithQuickScroll extends PopupWindow {

    private Context ctx;
    private View anchor;
    private View popupView;
    private BaseAdapter adapter;
    private Toolbar toolbar;
    private Scrollable scrollable;
    private QuickScroll quickScroll;

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void setScrollable(Scrollable scrollable) {
        this.scrollable = scrollable;
    }

    public CustomPopupWindowWithQuickScroll(Context context, String title, View anchor, BaseAdapter adapter, Scrollable scrollable, final AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        this.anchor = anchor;
        this.scrollable = scrollable;
        this.adapter = adapter;
        ctx=context;

        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        // Inflated without a parent because the view becomes the popup's content directly.
        popupView = layoutInflater.inflate(R.layout.custom_dropdownview_autocomplete, null);

        setContentView(popupView);
        toolbar = (Toolbar)popupView.findViewById(R.id.toolbar);

        // Set toolbar title
        TextView tvTitle = (TextView)popupView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        // Setup listview
        ((ListView)popupView.findViewById(R.id.lv)).setAdapter(adapter);
        ((ListView)popupView.findViewById(R.id.lv)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClickListener.onItemClick(parent, view, position, id);
                // Dismisses after the caller's listener has run, so the listener still sees the
                // open popup.
                dismiss();
            }
        });

        quickScroll = (QuickScroll)popupView.findViewById(R.id.quickScroll);
        // Binds the index bar to the same ListView and to the given Scrollable, which supplies the
        // index labels.
        quickScroll.init(3, (ListView)popupView.findViewById(R.id.lv), scrollable, 1);
        quickScroll.setFixedSize(1);
        quickScroll.setTextSize(1, 48);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touches, focus and a non-null background together let touches outside the window
        // and the back key dismiss the popup.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());

    }

    public void show() {
        // The anchor supplies only the window token; the popup is centered in that window with no
        // offset.
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
