/*
 * Holds one section-header row and, on each bind, writes the header's name into its big_func_title
 * text view, looking the view up again every time instead of caching it.
 */
package org.cocos2dx.javascript.main.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.xiaoyeyang.android.ohayoo.R;

import org.cocos2dx.javascript.main.bean.FunctionBigTitle;

public class BigTitleViewHolder extends RecyclerView.ViewHolder {
    private View mRoot;

    public BigTitleViewHolder(@NonNull View itemView) {
        super(itemView);
        this.mRoot = itemView;
    }

    public void bind(FunctionBigTitle functionBigTitle) {
        TextView title = mRoot.findViewById(R.id.big_func_title);
        title.setText(functionBigTitle.name);
    }
}
