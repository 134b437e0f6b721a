/*
 * Builds a menu row from layout attributes: the title's text, colour and size, an optional icon,
 * and whether the itemMore and itemLine views are shown. Setters can later change the title, the
 * subtitle and the icon.
 */
package com.garsatro.ors.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ui.attrs.AttrIds;
import shared.app.core.ui.widget.BaseCustomView;

import com.division.identify.R;

/**
 * 菜单条目视图
 * */
public class ItemMenuView extends BaseCustomView {
    public ItemMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrIds.attrsLayout);
            TextView textView = findViewById(R.id.itemName);
            // Indices into AttrIds.attrsLayout: 1 is the title, 2 the title colour (black by
            // default), 3 the icon, 4 the line flag, 5 the more flag and 6 the text size.
            String itemTitle = ta.getString(1);
            int itemTitleColor = ta.getColor(2, ContextCompat.getColor(getContext(), R.color.black));
            // Falls back to 15dp when the size attribute is not set.
            float itemNameSize = ta.getDimension(6, 15f * getResources().getDisplayMetrics().density);
            if (TextUtils.isEmpty(itemTitle)) itemTitle = "";
            textView.setText(itemTitle);
            textView.setTextColor(itemTitleColor);
            // getDimension already returns pixels, so the size is applied in px. At density 3 the
            // fallback comes to 45 px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemNameSize);
            boolean moreVisible = ta.getBoolean(5, true);
            boolean lineVisible = ta.getBoolean(4, true);
            Drawable itemIcon = ta.getDrawable(3);
            setItemTitle(itemTitle);
            // Only setItemIcon makes the icon view visible, so a row without an icon attribute
            // keeps the visibility its layout gives it.
            if (itemIcon != null)
                setItemIcon(itemIcon);
            findViewById(R.id.itemMore).setVisibility(moreVisible ? VISIBLE : GONE);
            findViewById(R.id.itemLine).setVisibility(lineVisible ? VISIBLE : GONE);
            // Recycled only after every attribute has been read.
            ta.recycle();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_item_menu;
    }

    @Override
    public void initViews() {
    }

    public void setItemIcon(Drawable drawable) {
        ImageView imageView = findViewById(R.id.itemIcon);
        imageView.setVisibility(VISIBLE);
        imageView.setImageDrawable(drawable);
    }

    /**
     * Resolves a drawable resource id and shows it through the Drawable overload.
     */
    public void setItemIcon(int drawable) {
        setItemIcon(ContextCompat.getDrawable(getContext(), drawable));
    }

    public void setItemSubTitle(String text) {
        TextView textView = findViewById(R.id.view_subtitle);
        textView.setText(text);
    }

    public void setItemTitle(String text) {
        TextView textView = findViewById(R.id.itemName);
        textView.setText(text);
    }
}
