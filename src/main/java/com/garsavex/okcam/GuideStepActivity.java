/*
 * A guide screen that steps through the pages one tap of "next" at a time and then leaves for
 * login or the main tabs. The step counter is the only state. The checkbox shown on the last page
 * decides whether the guide is marked as seen.
 */
package com.garsavex.okcam;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.data.UserRepository;
import com.garsavex.okcam.ui.activity.LoginActivity;

public class GuideStepActivity extends BaseActivity {
    private ImageView image;
    private TextView next;
    private CheckBox notNotice;
    private int step = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
        init();
    }

    protected void initView() {
        image = findViewById(R.id.image);
        next = findViewById(R.id.next);
        notNotice = findViewById(R.id.not_notice);
    }

    @Override
    protected void init() {
        super.init();
        step = 0;
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Post-increment: from 0 the first tap shows page 1 + 1 and the second shows page
                // 1 + 2. On the third tap step is 2, the test fails and the guide ends.
                if (step++ < 2) {
                    // guide page drawables have consecutive resource ids
                    image.setBackgroundResource(R.drawable.guide_page_1 + step);
                    // The opt-out checkbox appears only with the last page, when step has just
                    // become 2.
                    notNotice.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
                } else {
                    if (notNotice.isChecked()) {
                        SpUtils.putBoolean("has_show_guide", true);
                    }
                    // An empty token means no signed-in user, so the guide ends on login;
                    // otherwise it goes to the main tabs.
                    if (TextUtils.isEmpty(UserRepository.getToken())) {
                        Router.start(GuideStepActivity.this, LoginActivity.class);
                    } else {
                        Router.start(GuideStepActivity.this, MainTabActivity.class);

                    }
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_guide_step;
    }
}
