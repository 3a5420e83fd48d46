/* Stand-in for the SDK's remote web pages (mail, announcements, feedback form, personal-info window):
   a plain page over the top activity with a title, a text, an optional input and one button. */
package com.ss.union.game.sdk.stub.devkit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.common.util.ResourceUtils;

import app.mvp.Presenter;

public class StubPage extends BaseFragment<StubPage.Listener, Presenter> {
    private String title;
    private String body;
    private boolean withInput;
    private EditText inputView;

    public interface Listener {
        void onShow();

        /**
         * The page closed: by its button with the typed text ("" without input), or by the back
         * key with null.
         */
        void onDone(String input);
    }

    public static void show(String title, String body, boolean withInput, Listener listener) {
        StubPage page = new StubPage();
        page.title = title;
        page.body = body;
        page.withInput = withInput;
        page.setCallback(listener);
        new FragmentDialog(page).setCancelable(false).show();
    }

    @Override
    protected String getLayoutId() {
        return "lg_devkit_page";
    }

    @Override
    protected void initView() {
        ((TextView) findViewById("lg_devkit_page_title")).setText(title);
        ((TextView) findViewById("lg_devkit_page_body")).setText(body);
        inputView = findViewById("lg_devkit_page_input");
        inputView.setVisibility(withInput ? View.VISIBLE : View.GONE);
        Button button = findViewById("lg_devkit_page_button");
        button.setText(ResourceUtils.getString(withInput ? "lg_devkit_submit" : "lg_devkit_close"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done(inputView.getText().toString().trim());
            }
        });
    }

    @Override
    protected void loadData() {
        getCallback().onShow();
    }

    @Override
    protected boolean onBackPressed() {
        done(null);
        return true;
    }

    private void done(String input) {
        close();
        getCallback().onDone(input);
    }
}
