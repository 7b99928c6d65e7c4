// Stand-in for the EasyRecyclerView list adapter (not the real library), written from the app's callers.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows are: header views, then the items, then one footer. With a load-more listener set, the
 * footer is the "more" view while there are items; binding it asks the listener for the next page
 * (posted to the main looper, once until the next a(Collection) or e()). A page that comes back
 * empty switches the footer to the "no more" view and stops load-more until e().
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    // Negative view types, apart from any the app uses for items.
    private static final int TYPE_MORE = -1001;
    private static final int TYPE_NO_MORE = -1002;
    private static final int TYPE_HEADER_BASE = -2000;

    private final List<T> items = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private final List<Integer> headerTypes = new ArrayList<>();
    private int nextHeaderType = TYPE_HEADER_BASE;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener itemClickListener;
    private OnLoadMoreListener loadMoreListener;
    private int moreLayout;
    private int noMoreLayout;
    private boolean noMore;
    private boolean loading;

    private final Runnable loadMoreTask = new Runnable() {
        @Override
        public void run() {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    };

    /**
     * The context is ignored in this stub, unlike the library's adapter, which keeps it and
     * returns it from getContext().
     */
    public RecyclerArrayAdapter(Context context) {
    }

    /** Shows the "more" footer and calls the listener when it is shown at the end of the list. */
    public void a(OnLoadMoreListener listener, int moreLayoutRes) {
        int oldFooter = footerType();
        loadMoreListener = listener;
        moreLayout = moreLayoutRes;
        resetLoadMore();
        notifyIfFooterChanged(oldFooter);
    }

    /** The footer shown once a page comes back empty. */
    public void b(int noMoreLayoutRes) {
        int oldFooter = footerType();
        noMoreLayout = noMoreLayoutRes;
        notifyIfFooterChanged(oldFooter);
    }

    public void a(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public T c(int position) {
        return items.get(position);
    }

    /** Clears the items and starts load-more over. */
    public void e() {
        items.clear();
        resetLoadMore();
        notifyDataSetChanged();
    }

    /** Appends a page; an empty one (with load-more set) means there is no more. */
    public void a(Collection<? extends T> collection) {
        if (collection != null) {
            items.addAll(collection);
        }
        handler.removeCallbacks(loadMoreTask);
        loading = false;
        if (loadMoreListener != null && (collection == null || collection.isEmpty())) {
            noMore = true;
        }
        notifyDataSetChanged();
    }

    /** Removes all header views. */
    public void a() {
        headers.clear();
        headerTypes.clear();
        notifyDataSetChanged();
    }

    /** Adds a header view below the existing ones. */
    public void a(ItemView header) {
        headers.add(header);
        headerTypes.add(nextHeaderType--);
        notifyDataSetChanged();
    }

    /** The view type of item {@code position}. */
    public int a(int position) {
        return 0;
    }

    /** Makes the holder of an item row. */
    public abstract BaseViewHolder a(ViewGroup parent, int viewType);

    private void resetLoadMore() {
        handler.removeCallbacks(loadMoreTask);
        loading = false;
        noMore = false;
    }

    // Only a real change notifies, so setting up load-more does not end EasyRecyclerView's progress.
    private void notifyIfFooterChanged(int oldFooter) {
        if (footerType() != oldFooter) {
            notifyDataSetChanged();
        }
    }

    private int footerType() {
        if (loadMoreListener == null || items.isEmpty()) {
            return 0;
        }
        if (!noMore) {
            return moreLayout != 0 ? TYPE_MORE : 0;
        }
        return noMoreLayout != 0 ? TYPE_NO_MORE : 0;
    }

    @Override
    public int getItemCount() {
        return headers.size() + items.size() + (footerType() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return headerTypes.get(position);
        }
        int index = position - headers.size();
        if (index < items.size()) {
            return a(index);
        }
        return footerType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int headerIndex = headerTypes.indexOf(viewType);
        if (headerIndex >= 0) {
            return new BaseViewHolder(headers.get(headerIndex).onCreateView(parent));
        }
        if (viewType == TYPE_MORE || viewType == TYPE_NO_MORE) {
            int layout = viewType == TYPE_MORE ? moreLayout : noMoreLayout;
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }
        final BaseViewHolder holder = a(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(position - headers.size());
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int index = position - headers.size();
        if (index < items.size()) {
            holder.setData(items.get(index));
        } else if (getItemViewType(position) == TYPE_MORE && !loading && !noMore) {
            loading = true;
            handler.post(loadMoreTask);
        }
    }
}
