// Part of the stand-in for the EasyRecyclerView row holder (not the real library), written from the app's callers.
package com.jude.easyrecyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds $(id) outside the generic BaseViewHolder, so that holders extending raw BaseViewHolder
 * still get a typed view back (members of a raw type are erased, inherited ones are not).
 */
abstract class RowHolder extends RecyclerView.ViewHolder {

    RowHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V $(int id) {
        return (V) itemView.findViewById(id);
    }
}
