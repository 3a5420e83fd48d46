/*
 * Shows one agreement page whose title and body come from string resources named after the
 * protocol passed in its arguments.
 */
package com.ss.union.game.sdk.core.policy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.util.ResourceUtils;

import app.mvp.BasePresenter;

/**
 * 协议页：标题与正文取自字符串资源 <name>_title、<name>_content
 */
public class ProtocolFragment extends BaseFragment<Object, BasePresenter> {
    private static final String KEY_PROTOCOL = "key_protocol";
    private String protocol;

    /**
     * The name travels in the argument bundle rather than a field, so it survives the fragment
     * being recreated and is read back in initArgument.
     */
    public static ProtocolFragment newInstance(String protocol) {
        Bundle args = new Bundle();
        args.putString(KEY_PROTOCOL, protocol);
        ProtocolFragment fragment = new ProtocolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getLayoutId() {
        return "lg_fragment_protocol";
    }

    @Override
    protected boolean initArgument(Bundle bundle) {
        // Returns true only when a protocol name was passed; a null bundle counts as no name.
        protocol = bundle == null ? null : bundle.getString(KEY_PROTOCOL);
        return protocol != null;
    }

    /**
     * For PRIVACY_POLICY the texts come from lg_protocol_privacy_policy_title and
     * lg_protocol_privacy_policy_content; the back control calls back().
     */
    @Override
    protected void initView() {
        ((TextView) findViewById("lg_protocol_title")).setText(ResourceUtils.getString(protocol + "_title"));
        ((TextView) findViewById("lg_protocol_content")).setText(ResourceUtils.getString(protocol + "_content"));
        findViewById("lg_protocol_back").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }
}
