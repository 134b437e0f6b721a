/*
 * Shows the share rules page. The title comes from the app config, and back closes the page. The
 * rule text is the config's HTML template with the share config's QQ value inserted by
 * String.format, then rendered as HTML.
 */
package com.garsatro.ors.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.ui.LoadingBaseActivity;
import app.util.AppUtils;
import app.util.ConfigManager;

import com.division.identify.R;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.view.widgets.TitleBar;

/**
 * 分享规则页
 */
public class ActivityShareRule extends LoadingBaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_rule);
        final Json config = AppUtils.getConfig();
        final TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(config.getShareSubTitle());
        titleBar.setTitleBarListener(new TitleBar.TitleBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        final TextView shareRuleContent = findViewById(R.id.ruleContent);
        // The template's single format argument receives getShare_qq(). Formatting happens before
        // HTML parsing, so a literal percent sign in the template must be written as %%.
        shareRuleContent.setText(AppUtils.fromHtml(String.format(AppUtils.getConfig().getShareRuleContent(), ConfigManager.getInstance().getShareConfig().getShare_qq())));
    }
}
