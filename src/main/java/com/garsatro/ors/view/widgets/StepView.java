/*
 * Shows one numbered step with its name and description through setStep.
 */
package com.garsatro.ors.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import shared.app.core.ui.widget.BaseCustomView;

import com.division.identify.R;

/**
 * 步骤视图
 * */
public class StepView extends BaseCustomView {
    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_step;
    }

    @Override
    public void initViews() {

    }

    /**
     * The number is converted to text first, because an int passed to setText would be read as a
     * string resource id.
     */
    public void setStep(int number, String name, String desc) {
        ((TextView) findViewById(R.id.viewNumber)).setText(number + "");
        ((TextView) findViewById(R.id.viewName)).setText(name);
        ((TextView) findViewById(R.id.viewDesc)).setText(desc);
    }
}
