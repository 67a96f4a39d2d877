/*
 * Count and items come straight from the list given in the constructor; subclasses supply getView.
 */
package com.melmemex.player.ui.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/** A list adapter over an ArrayList that the caller shares. */
public abstract class ArrayAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected final ArrayList<T> mObjects;

    public ArrayAdapter(Context context, ArrayList<T> objects) {
        mContext = context;
        // Kept by reference, not copied, so the caller's later changes to the list show after
        // notifyDataSetChanged.
        mObjects = objects;
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    public void add(T item) {
        mObjects.add(item);
        // Notifying after each add redraws the attached view at once.
        notifyDataSetChanged();
    }
}
