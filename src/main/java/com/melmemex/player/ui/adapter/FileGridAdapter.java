/*
 * Binds each POMedia of the shared list to an item_file_grid cell. The tick is read from the
 * GridView's own checked state at bind time, so the adapter holds no selection of its own. A
 * changed check therefore shows only once the cell is bound again.
 */
package com.melmemex.player.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.melmemex.player.R;
import com.melmemex.player.po.POMedia;
import com.melmemex.player.ui.base.ArrayAdapter;

import java.util.ArrayList;

/** Cells of the media grid: title, and a tick on the cells checked in the GridView. */
public class FileGridAdapter extends ArrayAdapter<POMedia> {

    private final GridView gridView;

    public FileGridAdapter(Context context, ArrayList<POMedia> medias, GridView gridView) {
        super(context, medias);
        this.gridView = gridView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused; attachToRoot is false because the GridView adds the cell
        // itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_file_grid, parent, false);
        }
        POMedia media = getItem(position);
        ((TextView) convertView.findViewById(R.id.file_title)).setText(media.title);
        // The position here is the same index the GridView uses for its checked items.
        convertView.findViewById(R.id.file_check).setVisibility(gridView.isItemChecked(position) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
