/*
 * Builds a pop-up list that drops down below a given anchor view. The constructor reads the
 * display density, inflates a scrollable container and wraps it in a PopupWindow. Each appendChild
 * call adds one clickable text row, in call order, and popupWindwShowing displays the list. All
 * sizes and offsets go through getPx, which converts dp using the density read once at
 * construction.
 */
package com.ixdetia.educationroom.weiget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixdetia.educationroom.R;

public class MiddleViewDropdownView {

    public enum Position {
        BOTTOM_CENTER_LEFT30
    }

    private Context context;
    private LinearLayout linearLayout_content;
    private ScrollView scrollView;
    private PopupWindow popupWindow;
    private Rect mRect = new Rect();
    private final int[] mLocation = new int[2];
    private float density;
    private ViewGroup viewGroup;
    private View parentView;
    private boolean isScroll;

    /**
     * @param realHeightMax 真实高度是否限制240 dp
     */
    public MiddleViewDropdownView(Context context, View parentView, boolean isScroll, boolean realHeightMax) {
        this.context = context;
        this.parentView = parentView;
        this.isScroll = isScroll;
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        density = dm.density;

        viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.middle_view_dropdown, null);
        scrollView = viewGroup.findViewById(R.id.middle_drop_scroll);
        linearLayout_content = viewGroup.findViewById(R.id.middle_drop_Linear);

        initPopWindow();
        // The 240 dp cap applies only when both flags are true. The new params also reset the
        // scroll view's width to wrap content; at density 2 the height becomes 480 px.
        if (realHeightMax) {
            if (isScroll) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                params.height = getPx(240);
                scrollView.setLayoutParams(params);
            }
        }
    }

    private void initPopWindow() {
        // -2 is WRAP_CONTENT for width and height, and true makes the pop-up focusable.
        popupWindow = new PopupWindow(viewGroup, -2, -2, true);

        popupWindow.setAnimationStyle(R.style.Animations_PopDownMenu_Center);
        popupWindow.setOutsideTouchable(true);
        //创建一个透明的背景，不然无法dismiss
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void popupWindwShowing(Position positon) {

        parentView.getLocationOnScreen(mLocation);
        mRect.set(mLocation[0], mLocation[1], mLocation[0] + parentView.getWidth(), mLocation[1] + parentView.getHeight());

        switch (positon) {

            case BOTTOM_CENTER_LEFT30:
                // Shifts the pop-up left of the anchor by 47 dp (141 px at density 3), with its
                // top at the anchor's bottom edge.
                popupWindow.showAsDropDown(parentView, -getPx(47), -getPx(0));
                break;
        }
    }

    public void appendChild(String txt, View.OnClickListener listener) {
        // Inflating with a null root drops the root layout params from the row XML.
        View vq = LayoutInflater.from(context).inflate(R.layout.quickaction_dropdown, null, false);

        TextView tv = vq.findViewById(R.id.dropdown_text);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setText(txt);

        // The listener is set on the whole row, not only the text.
        vq.setOnClickListener(listener);
        linearLayout_content.addView(vq);

    }

    public Context getContext() {
        return context;
    }


    public void dismiss() {
        // Any exception from dismissing is printed and swallowed.
        try {
            popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cast truncates toward zero, so 47 dp at density 2.75 gives 129 px, not 130.
     */
    public int getPx(int size) {
        return (int) (size * density);
    }


}
