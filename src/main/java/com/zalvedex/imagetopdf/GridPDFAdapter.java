/*
 * Binds each File in a list to a card showing its name, last-modified time, size in megabytes and
 * a share button, for display in a GridView. Each inflated card is wrapped in a CheckableLayout,
 * so the grid's multi-choice mode can mark checked cells with a translucent overlay. The list
 * passed in is kept by reference and returned by getData, so callers that change it must call
 * notifyDataSetChanged.
 */
package com.zalvedex.imagetopdf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GridPDFAdapter extends ArrayAdapter<File> {
    private Context context;
    private int layoutResourceId;
    /**
     * Replaced by the constructor's list; count and items are read from this field.
     */
    private ArrayList<File> data = new ArrayList<File>();

    public GridPDFAdapter(Context context, int layoutResourceId,
                          ArrayList<File> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public File getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public ArrayList<File> getData() {
        return data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckableLayout container;
        FilesViewHolder holder;
        // A null convertView means no recycled cell: the card is inflated, its child views are
        // cached in a holder tagged on the card, and the card is wrapped in a new CheckableLayout.
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            View listItem = inflater.inflate(layoutResourceId, parent, false);

            holder = new FilesViewHolder();

            holder.cv = listItem.findViewById(R.id.cv);
            holder.fileModified = listItem
                    .findViewById(R.id.file_modified);
            holder.fileSize = listItem.findViewById(R.id.file_size);
            holder.fileName = listItem.findViewById(R.id.file_name);
            holder.ibShare = listItem.findViewById(R.id.share);

            listItem.setTag(holder);


            container = new CheckableLayout(context);
            container.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.WRAP_CONTENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));// default layout

            container.addView(listItem);

        } else {
            // Recycled cells are the CheckableLayout wrappers built above, with the card as child
            // 0 carrying the holder.
            container = (CheckableLayout) convertView;
            View v = container.getChildAt(0);
            holder = (FilesViewHolder) v.getTag();
        }


        final File item = data.get(position);
        holder.fileName.setText(item.getName());

        // The pattern gives an abbreviated weekday, month number, day and a 12-hour time, in the
        // device's default locale.
        SimpleDateFormat ft = new SimpleDateFormat("E M d hh:mm:ss");
        Date lastModified = new Date(item.lastModified());
        holder.fileModified.setText(ft.format(lastModified));

        // Bytes are divided by 1048576; for example, 1572864 bytes gives 1.5, shown as 1.50 MB.
        float filesizeinMB = (float) item.length() / (1024 * 1024);
        holder.fileSize.setText(String.format("%.2f", filesizeinMB) + " MB");



        // setTextAlignment exists only from API 17, so older devices keep the layout's alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            holder.fileSize.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        }

        // A new listener is set on every bind, so a recycled cell's share button sends the file it
        // now shows, not the one it held before.
        holder.ibShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("application/pdf");
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Uri uri = Uri.fromFile(item);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                context.startActivity(Intent.createChooser(share, "share via."));
            }
        });

        return container;
    }

    /**
     * Holds a card's child views so that recycled cells skip findViewById.
     */
    public static class FilesViewHolder {
        CardView cv;
        TextView fileModified;
        TextView fileSize;
        TextView fileName;
        ImageButton ibShare;
    }

    public class CheckableLayout extends FrameLayout implements Checkable {

        private final int[] CheckedStateSet = {android.R.attr.state_checked};
        private boolean mChecked;


        public CheckableLayout(Context context) {
            super(context);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            // One extra slot is reserved so the checked state can be merged into the array without
            // overflowing it.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            if (mChecked) {
                mergeDrawableStates(drawableState, CheckedStateSet);
            }
            return drawableState;
        }

        public void setChecked(boolean checked) {
            mChecked = checked;
            // In choice mode the grid calls this on Checkable item views; the blue_trans overlay
            // marks the cell as selected, and null clears it.
            setForeground(checked ? getResources().getDrawable(R.color.blue_trans) : null);
            refreshDrawableState();
        }

        public boolean isChecked() {
            return mChecked;
        }

        public void toggle() {
            setChecked(!mChecked);
        }

    }
}
