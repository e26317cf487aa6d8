/*
 * Shows the catalog items in a RecyclerView whose layout depends on a column count read from the
 * fragment's arguments. The activity it attaches to becomes the click listener when it implements
 * ItemClickListener, and that listener is passed to MyItemRecyclerViewAdapter when the view is
 * built. Android attaches a fragment before creating its view, so the listener is in place by
 * then, and it is dropped again on detach.
 */
package com.peldalix.client.ui.liveplay;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldalix.client.R;
import com.peldalix.client.ui.liveplay.catalog.ItemCatalog;

/**
 * A list of the ItemCatalog items (one column, or a grid of columnCount). The hosting activity
 * hears about taps when it implements ItemClickListener.
 */
public class ItemFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Stays 1 when the fragment is created without arguments.
     */
    private int columnCount = 1;
    private ItemClickListener listener;

    /**
     * Keeping the count in the arguments Bundle lets it survive the fragment being recreated by
     * the system.
     */
    public static ItemFragment newInstance(int columnCount) {
        ItemFragment fragment = new ItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            columnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_item_list, container, false);
        // A count of 0 or 1 gives a single-column list; e.g. 3 gives a grid three columns wide.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columnCount));
        }
        // The listener is null here when the activity does not implement ItemClickListener.
        recyclerView.setAdapter(new MyItemRecyclerViewAdapter(ItemCatalog.items, listener));
        return recyclerView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ItemClickListener) {
            listener = (ItemClickListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing it stops the fragment from holding on to the activity after detaching.
        listener = null;
    }

    public interface ItemClickListener {
        void onItemClick(ItemCatalog.Item item);
    }
}
