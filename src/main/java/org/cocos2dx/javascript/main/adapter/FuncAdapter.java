/*
 * Shows a RecyclerView list of plain objects: big titles, foldable titles holding function
 * subtitles, and a head and a foot row chosen by position. The adapter registers itself with the
 * FunctionCall singleton, so click handlers can look up items and ask for a refresh. When the head
 * row reports a locale change, the list is rebuilt in that locale. update then swaps it in,
 * carrying fold flags over by list position and typed inputs over by function code.
 */
package org.cocos2dx.javascript.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiaoyeyang.android.ohayoo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.javascript.main.ILanguageChangeListener;
import org.cocos2dx.javascript.main.bean.FunctionBigTitle;
import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.bean.FunctionTitle;
import org.cocos2dx.javascript.main.func.FunctionCall;
import org.cocos2dx.javascript.main.viewholder.BigTitleViewHolder;
import org.cocos2dx.javascript.main.viewholder.FootViewHolder;
import org.cocos2dx.javascript.main.viewholder.HeadViewHolder;
import org.cocos2dx.javascript.main.viewholder.TitleViewHolder;
import org.cocos2dx.javascript.utils.DemoFunctionUtils;
import org.cocos2dx.javascript.utils.LGDemoUtils;

public class FuncAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ILanguageChangeListener {

    /**
     * View type ids returned by getItemViewType and matched again in onCreateViewHolder.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_SUB_TITLE = 2;
    public static final int TYPE_HEAD = 3;
    public static final int TYPE_FOOT = 4;

    public static final String KEY_INPUT_STATE = "key_input_state";
    public static final String KEY_FOLDED_STATE = "key_folded_state";
    private List<Object> list;

    public FuncAdapter(Activity activity, List<Object> list) {
        this.list = list;
        // Only the first getInstance call builds the singleton with its activity; each later
        // adapter replaces the adapter stored there.
        FunctionCall.getInstance(activity).setFunctionAdapter(this);
    }

    // 恢复状态
    private void restoreInstance(SavedState savedState) {
        List<FunctionSubTitle> temp = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : savedState.foldStates.entrySet()) {
            // Fold flags are keyed by position in the old list and applied to whatever sits at
            // that position in the new list; non-title entries at that position are skipped.
            Object obj = list.get(entry.getKey());
            if (obj instanceof FunctionTitle) {
                FunctionTitle title = (FunctionTitle) obj;
                title.setFolded(entry.getValue());
                // Only subtitles under titles found at saved positions can get their input back.
                temp.addAll(title.getFunctionSubTitles());
            }
        }

        for (FunctionSubTitle subTitle : temp) {
            // Inputs are keyed by function code, so a subtitle with a saved code gets that text
            // whichever title it now sits under.
            if (savedState.inputStates.containsKey(subTitle.getFuncCode())) {
                subTitle.setInput(savedState.inputStates.get(subTitle.getFuncCode()));
            }
        }
    }

    // 保存状态
    private SavedState saveInstance() {
        Map<Integer, Boolean> foldStates = new HashMap<>();
        Map<Integer, String> inputStates = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            if (obj instanceof FunctionTitle) {
                FunctionTitle title = (FunctionTitle) obj;
                // Every title's fold flag is recorded, but only non-empty inputs are saved; a null
                // or empty input is not carried, so the new item keeps its own value.
                foldStates.put(i, title.isFolded());
                for (FunctionSubTitle subTitle : title.getFunctionSubTitles()) {
                    if (!TextUtils.isEmpty(subTitle.getInput())) {
                        // If two subtitles share a code, the later one in list order wins.
                        inputStates.put(subTitle.getFuncCode(), subTitle.getInput());
                    }
                }
            }
        }

        return new SavedState(foldStates, inputStates);
    }

    public List<Object> getData() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        Object o = list.get(position);
        // FunctionBigTitle is checked before FunctionTitle. Any other object is the foot if it is
        // last and the head otherwise. For example, in a 5-item list a non-title at index 4 is the
        // foot and one at index 0 is the head.
        if (o instanceof FunctionBigTitle) {
            type = TYPE_TITLE;
        } else if (o instanceof FunctionTitle) {
            type = TYPE_SUB_TITLE;
        } else {
            if (position == list.size() - 1) {
                type = TYPE_FOOT;
            } else{
                type = TYPE_HEAD;
            }
        }
        return type;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Foot holders are not bound; their blank spacer shows nothing.
        if (holder instanceof BigTitleViewHolder) {
            ((BigTitleViewHolder) holder).bind((FunctionBigTitle) list.get(position));
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind((FunctionTitle) list.get(position));
        } else if (holder instanceof HeadViewHolder) {
            ((HeadViewHolder) holder).bind();
        }
    }


    @Override
    public void onChange(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        // setLocale changes the Configuration object taken from these resources.
        // createConfigurationContext then gives a context whose strings resolve in the new locale,
        // and the list is rebuilt from it.
        config.setLocale(locale);
        Context newContext = context.createConfigurationContext(config);
        List<Object> newData = DemoFunctionUtils.build(newContext);
        update(newData);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_TITLE) {
            return new BigTitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.demo_main_item_big_title, viewGroup, false));
        } else if (viewType == TYPE_SUB_TITLE) {
            return new TitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.demo_main_item_title, viewGroup, false));
        } else if (viewType == TYPE_HEAD) {
            HeadViewHolder viewHolder = new HeadViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.demo_main_item_head, viewGroup, false));
            // Lets the head row report language changes back to onChange.
            viewHolder.mChangeListener = this;
            return viewHolder;
        } else {
            View view = new View(viewGroup.getContext());
            // The foot is a blank view as wide as the parent and 39 dp tall, with no layout
            // inflated.
            view.setLayoutParams(new ViewGroup.LayoutParams(viewGroup.getWidth(), LGDemoUtils.dp2px(viewGroup.getContext(), 39.0F)));
            return new FootViewHolder(view);
        }
    }

    public void update(List<Object> list) {
        // Saving must come before the swap because it reads the old list; restoring then writes
        // into the new one.
        SavedState savedState = saveInstance();
        this.list = list;
        restoreInstance(savedState);

        // Uses a full refresh because row count and row types may both change.
        notifyDataSetChanged();
    }

    /**
     * Snapshot of fold flags and inputs, held only for the duration of one update call.
     */
    static class SavedState{
        public Map<Integer, Boolean> foldStates;
        public Map<Integer, String> inputStates;

        public SavedState(Map<Integer, Boolean> foldStates, Map<Integer, String> inputStates) {
            this.foldStates = foldStates;
            this.inputStates = inputStates;
        }
    }
}
