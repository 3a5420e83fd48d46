/*
 * Holds the list's footer row, which binds no data and shows its layout as inflated.
 */
package org.cocos2dx.javascript.main.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FootViewHolder extends RecyclerView.ViewHolder {

    public FootViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
