// Stand-in for the EasyRecyclerView row holder (not the real library), written from the app's callers.
package com.jude.easyrecyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A row holder whose view is inflated from a layout; $(id) finds a view of it, setData binds an item. */
public class BaseViewHolder<M> extends RowHolder {

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** Wraps a ready view (header and footer rows of RecyclerArrayAdapter). */
    BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(M data) {
    }
}
