/*
 * Runs the list's header row, which shows the SDK version, a language toggle and a hidden debug
 * switch on the logo. Tapping the toggle flips the held locale between China and English and
 * stores it through LGDemoUtils. It then notifies mChangeListener and reloads the description text
 * in the new locale. When the OnMultipleClickListener on the logo fires, debug mode is turned on
 * and the listener is notified with the Chinese locale. bind only decides whether that logo switch
 * is enabled.
 */
package org.cocos2dx.javascript.main.viewholder;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.union.game.sdk.core.LGSDKCore;
import com.xiaoyeyang.android.ohayoo.R;

import java.util.Locale;

import org.cocos2dx.javascript.listener.OnMultipleClickListener;
import org.cocos2dx.javascript.main.ILanguageChangeListener;
import org.cocos2dx.javascript.utils.LGDemoUtils;
import org.cocos2dx.javascript.view.DemoTips;

public class HeadViewHolder extends RecyclerView.ViewHolder {

    private ImageView mIvSdkLogo;

    private TextView mTvSdkVersion;

    private TextView mTvSdkDesc;

    /**
     * Set by the owner after construction; while it is null a language tap still saves the locale
     * and swaps the icon, but the description text is left unchanged.
     */
    public ILanguageChangeListener mChangeListener;

    //当前用户选择的语言环境 默认中国
    private Locale mCurLocale = Locale.CHINA;

    public HeadViewHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    /**
     * Null or empty gives "". With a hyphen, only the text before the first hyphen is kept, with
     * its spaces removed, so "1.2.3 -rc" becomes "1.2.3". Otherwise the version is returned
     * unchanged.
     */
    private String convertVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return "";
        }
        if (version.contains("-")) {
            return version.split("-")[0].replace(" ", "");
        }
        return version;
    }

    /**
     * 根据[locale]获取[context]中资源id为[stringId]的资源值
     *
     * @param context  上下文
     * @param locale   获取不同locale下的语言
     * @param stringId 根据资源id获取
     */
    private static String getLocaleStr(Context context, Locale locale, int stringId) {
        // The locale is set on a copy of the resources' configuration, and a context is built from
        // it, so the text comes out in the chosen language whatever the app's current locale is.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config).getString(stringId);
    }

    private void initView(final View view) {
        mIvSdkLogo = view.findViewById(R.id.iv_logo);
        mTvSdkVersion = view.findViewById(R.id.tv_sdk_version);
        mTvSdkVersion.setText(view.getContext().getString(R.string.demo_sdk_version, convertVersion(LGSDKCore.getDebugService().getSdkVersion())));
        mTvSdkDesc = view.findViewById(R.id.tv_sdk_desc);
        final ImageView ivLanSwitch = view.findViewById(R.id.iv_lan_switch);
        ivLanSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCurLocale always starts as CHINA, whatever locale was saved before, so the
                // first tap always switches to English; comparing with == works because only the
                // two constants are ever assigned.
                mCurLocale = mCurLocale == Locale.CHINA ? Locale.ENGLISH : Locale.CHINA;
                ivLanSwitch.setImageResource(mCurLocale == Locale.CHINA ? R.drawable.demo_ic_lan_ch : R.drawable.demo_ic_lan_en);
                //保存用户选择的语言
                LGDemoUtils.setLocale(mCurLocale);
                if (mChangeListener != null) {
                    mChangeListener.onChange(v.getContext(), mCurLocale);
                    // getLocaleStr is used so the description follows mCurLocale even if the
                    // context's own configuration has not changed yet.
                    mTvSdkDesc.setText(getLocaleStr(v.getContext(), mCurLocale, R.string.demo_sdk_desc));
                }
            }
        });

        /*
         * 用于切换到测试环境
         */
        mIvSdkLogo.setOnClickListener(new OnMultipleClickListener(6, 3000) {
            @Override
            public void multipleClick(View view) {
                DemoTips.getInstance().show("开启debug环境");
                LGDemoUtils.setDebug(true);
                if (mChangeListener != null) {
                    mChangeListener.onChange(view.getContext(), Locale.CHINA);
                }
                // Disabling the logo stops the switch from firing again; bind keeps it disabled
                // afterwards because isDebug is now true.
                view.setEnabled(false);
            }
        });
    }

    public void bind() {
        //中文环境且尚未开启debug时才启用debug彩蛋
        mIvSdkLogo.setEnabled(LGDemoUtils.isChinaLocal() && !LGDemoUtils.isDebug());
    }
}
