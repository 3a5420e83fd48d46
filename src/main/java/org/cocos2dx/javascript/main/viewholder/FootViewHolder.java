package org.cocos2dx.javascript.main.viewholder;

import android.support.annotation.f0;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Footer row with no bound data; the layout alone supplies its content.
 */
public class FootViewHolder extends RecyclerView.ViewHolder {

    public FootViewHolder(@f0 View itemView) {
        super(itemView);
    }
}
