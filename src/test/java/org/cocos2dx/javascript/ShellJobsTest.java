/*
 * Uses AppActivity's main RecyclerView the way a person would, under Chinese resources, and reads
 * back the texts of bound view holders. Each test first sets the locale to China and debug off,
 * then builds the activity; layout() idles and lays the list out very tall so every position has a
 * holder. BigTitleViewHolder rows are section headings. TitleViewHolder rows are foldable groups
 * whose function_container holds one child per FunctionSubTitle. row() and codes() map function
 * codes onto these through the adapter's data, and group() and row() lay the list out again first
 * because taps change its content.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.xiaoyeyang.android.ohayoo.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.javascript.main.adapter.FuncAdapter;
import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.bean.FunctionTitle;
import org.cocos2dx.javascript.main.viewholder.BigTitleViewHolder;
import org.cocos2dx.javascript.main.viewholder.TitleViewHolder;
import org.cocos2dx.javascript.utils.LGDemoUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The shell's main list, used as a person uses it (Chinese screen). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ShellJobsTest {
    private ActivityController<AppActivity> controller;
    private RecyclerView list;

    @Before
    public void startApp() {
        // Set before the activity is built, so the first screen is Chinese and non-debug whatever
        // an earlier test switched.
        LGDemoUtils.setLocale(Locale.CHINA);
        LGDemoUtils.setDebug(false);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        list = controller.get().findViewById(R.id.rv_function);
        layout();
    }

    @After
    public void closeApp() {
        controller.pause().stop().destroy();
    }

    @Test
    public void appStartShowsHeadSectionsAndFoldedGroups() {
        // Position 0 is the head with version, description, logo and language switch.
        View head = list.findViewHolderForAdapterPosition(0).itemView;
        String version = text(head, R.id.tv_sdk_version);
        // The version text is "SDK版本：" followed by dotted numbers such as 1.2.3; the actual text
        // is the failure message.
        assertTrue(version, version.matches("SDK版本：\\d+(\\.\\d+)+"));
        assertEquals(Arrays.asList("基础功能", "运营功能", "其他"), sectionTitles());
        List<String> groups = new ArrayList<>();
        // Every group must start folded, with its function_container gone.
        for (int i = 0; i < adapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder instanceof TitleViewHolder) {
                groups.add(text(holder.itemView, R.id.tv_function_title));
                assertEquals(View.GONE, holder.itemView.findViewById(R.id.function_container).getVisibility());
            }
        }
        assertEquals(Arrays.asList("登录", "支付", "实名认证", "广告", "内容安全", "反馈系统", "用户触达", "兑换码",
                "个人信息保护", "游戏事件上报", "设置", "悬浮球"), groups);

        // Closing the list's activity takes its lifecycle callback away with it.
        List<?> callbacks = ReflectionHelpers.getField(controller.get().getApplication(), "mActivityLifecycleCallbacks");
        // Count taken while the activity is open; destroying it must remove exactly one callback.
        int open = callbacks.size();
        controller.pause().stop().destroy();
        assertEquals(open - 1, callbacks.size());
        // A new activity is built so that the @After teardown has a live controller to close.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void languageSwitchRebuildsInEnglishKeepingFoldAndInput() {
        // Unfold a group and type into a row before switching, to check that both survive the
        // rebuild.
        group("支付").findViewById(R.id.rl_function_show_more).performClick();
        type(2001, "12");

        // The head's language switch rebuilds the list; layout() is needed to rebind before its
        // texts are read.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_lan_switch).performClick();
        layout();
        assertEquals(Arrays.asList("Basic functions", "Operations", "Other"), sectionTitles());
        assertEquals("This app shows the game SDK's functions. Tap a group title to unfold it",
                text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_sdk_desc));
        assertEquals(View.VISIBLE, group("Payment").findViewById(R.id.function_container).getVisibility());
        assertEquals(View.GONE, group("Login").findViewById(R.id.function_container).getVisibility());
        assertEquals("12", ((EditText) row(2001).findViewById(R.id.et_function_detail)).getText().toString());

        // The second tap returns to Chinese, and the unfolded group stays unfolded.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_lan_switch).performClick();
        layout();
        assertEquals(Arrays.asList("基础功能", "运营功能", "其他"), sectionTitles());
        assertEquals(View.VISIBLE, group("支付").findViewById(R.id.function_container).getVisibility());
    }

    @Test
    public void sixTapsOnLogoWithinThreeSecondsTurnOnDebug() {
        // The main looper's clock is moved ahead once; it then stands still while the logo is
        // tapped, so all six taps fall within three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        View head = list.findViewHolderForAdapterPosition(0).itemView;
        View logo = head.findViewById(R.id.iv_logo);
        // The English screen has no debug switch.
        head.findViewById(R.id.iv_lan_switch).performClick();
        layout();
        // The logo is disabled while the English screen is shown.
        assertTrue(!logo.isEnabled());
        head.findViewById(R.id.iv_lan_switch).performClick();
        layout();
        assertTrue(logo.isEnabled());

        // Five taps are not enough: the settings group still lacks 11003, 11004 and 11010.
        for (int i = 0; i < 5; i++) {
            logo.performClick();
        }
        assertEquals(Arrays.asList(11001, 11002, 11005, 11006, 11007, 11008, 11009), codes("设置"));

        // The sixth tap turns on debug: a toast appears, the three settings codes are added in
        // order, and the logo is disabled so further taps do nothing.
        logo.performClick();
        layout();
        assertEquals("开启debug环境", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(11001, 11002, 11003, 11004, 11005, 11006, 11007, 11008, 11009, 11010),
                codes("设置"));
        ViewGroup rows = group("设置").findViewById(R.id.function_container);
        // The container must hold one child per code, ten in all.
        assertEquals(10, rows.getChildCount());
        assertTrue(!logo.isEnabled());
    }

    @Test
    public void tappingAGroupTitleFoldsAndUnfoldsIt() {
        View login = group("登录");
        login.findViewById(R.id.rl_function_show_more).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.function_container).getVisibility());
        // The login group holds ten rows.
        assertEquals(10, ((ViewGroup) login.findViewById(R.id.function_container)).getChildCount());
        // The header divider is hidden while a group is unfolded and comes back when it is folded.
        assertEquals(View.GONE, login.findViewById(R.id.divide_line_header).getVisibility());
        login.findViewById(R.id.rl_function_show_more).performClick();
        assertEquals(View.GONE, login.findViewById(R.id.function_container).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.divide_line_header).getVisibility());

        // A group drawn without a divider keeps it hidden when folded again.
        View contentCheck = group("内容安全");
        // Unfold, then fold again.
        contentCheck.findViewById(R.id.rl_function_show_more).performClick();
        contentCheck.findViewById(R.id.rl_function_show_more).performClick();
        assertEquals(View.GONE, contentCheck.findViewById(R.id.divide_line_header).getVisibility());
    }

    private void type(int code, String text) {
        ((EditText) row(code).findViewById(R.id.et_function_detail)).setText(text);
    }

    /**
     * requestLayout makes the list rebind after its data changes; the exact 1080 by 100000 size
     * lays out every position.
     */
    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
    }

    private FuncAdapter adapter() {
        return (FuncAdapter) list.getAdapter();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Section headings in adapter order, read from the bound BigTitleViewHolder rows.
     */
    private List<String> sectionTitles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder instanceof BigTitleViewHolder) {
                titles.add(text(holder.itemView, R.id.big_func_title));
            }
        }
        return titles;
    }

    private View group(String name) {
        layout();
        for (int i = 0; i < adapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Groups are matched by their displayed title, so the name to pass depends on the
            // current language.
            if (holder instanceof TitleViewHolder && name.equals(text(holder.itemView, R.id.tv_function_title))) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no group " + name);
    }

    private List<Integer> codes(String groupName) {
        List<Integer> codes = new ArrayList<>();
        for (Object item : adapter().getData()) {
            // Codes are read from the adapter's data, not from views, so a folded group's codes
            // are counted too.
            if (item instanceof FunctionTitle && groupName.equals(((FunctionTitle) item).getName())) {
                for (FunctionSubTitle sub : ((FunctionTitle) item).getFunctionSubTitles()) {
                    codes.add(sub.getFuncCode());
                }
            }
        }
        return codes;
    }

    /** The row of a function code inside its group, as the list shows it. */
    private View row(int code) {
        // Lays the list out first so the group's holder and its rows reflect the latest taps.
        layout();
        List<Object> data = adapter().getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof FunctionTitle) {
                List<FunctionSubTitle> subs = ((FunctionTitle) data.get(i)).getFunctionSubTitles();
                for (int j = 0; j < subs.size(); j++) {
                    if (subs.get(j).getFuncCode() == code) {
                        View group = list.findViewHolderForAdapterPosition(i).itemView;
                        return ((ViewGroup) group.findViewById(R.id.function_container)).getChildAt(j);
                    }
                }
            }
        }
        throw new AssertionError("no row " + code);
    }
}
