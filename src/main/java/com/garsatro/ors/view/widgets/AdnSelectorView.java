/*
 * A compound view that shows a bold title, an optional icon and a selection mark, each looked up
 * by id in its layout. Title and icon can come from XML attributes at construction or from the
 * setters later, while the mark is set only through setAdnSelected.
 */
package com.garsatro.ors.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ui.attrs.AttrIds;
import shared.app.core.ui.widget.BaseCustomView;

import com.division.identify.R;

public class AdnSelectorView extends BaseCustomView {



    public AdnSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (null != attrs) {
            // Indexes 1 and 0 below are positions within the AttrIds.attrsToggle array, not
            // attribute ids. The typed array is recycled only after both values have been read and
            // applied.
            final TypedArray attributes = getContext().obtainStyledAttributes(attrs, AttrIds.attrsToggle);
            String title = attributes.getString(1);
            Drawable icon = attributes.getDrawable(0);

            setTitle(title);
            setIcon(icon);
            attributes.recycle();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_adn_selector;
    }

    @Override
    public void initViews() {
    }


    public void setIcon(int iconId) {
        setIcon(ContextCompat.getDrawable(getContext(), iconId));
    }

    /**
     * Passing 0 as the resource clears the image, so false leaves the status view empty rather
     * than showing a second icon.
     */
    public void setAdnSelected(final boolean selected) {
        ((ImageView) findViewById(R.id.adnStatus)).setImageResource(selected ? R.mipmap.answer_status_right : 0);
    }

    public void setIcon(Drawable icon) {
        // A null drawable leaves the icon view untouched, visibility included, so a missing XML
        // icon changes nothing.
        if (null == icon) return;
        final ImageView iconView = findViewById(R.id.adnIcon);
        iconView.setVisibility(VISIBLE);
        iconView.setImageDrawable(icon);
    }

    public void setTitle(String title) {
        final TextView titleView = findViewById(R.id.adnTitle);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setText(title);
    }

}
