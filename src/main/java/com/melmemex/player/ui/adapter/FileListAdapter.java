/*
 * Binds each POMedia of the shared list to an item_file_list row, with file_size formatted by
 * FileUtils.showFileSize. The tick comes from the ListView's checked state at bind time. A changed
 * check therefore shows only once the row is bound again.
 */
package com.melmemex.player.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melmemex.player.R;
import com.melmemex.player.po.POMedia;
import com.melmemex.player.ui.base.ArrayAdapter;

import java.util.ArrayList;

import app.media.FileUtils;

/** Rows of the media list: title, size, and a tick on the rows checked in the ListView. */
public class FileListAdapter extends ArrayAdapter<POMedia> {

    private final ListView listView;

    public FileListAdapter(Context context, ArrayList<POMedia> medias, ListView listView) {
        super(context, medias);
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is given; attachToRoot is false because the
            // ListView adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_file_list, parent, false);
        }
        POMedia media = getItem(position);
        ((TextView) convertView.findViewById(R.id.file_title)).setText(media.title);
        ((TextView) convertView.findViewById(R.id.file_size)).setText(FileUtils.showFileSize(media.file_size));
        // The position here is the same index the ListView uses for its checked items.
        convertView.findViewById(R.id.file_check).setVisibility(listView.isItemChecked(position) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
