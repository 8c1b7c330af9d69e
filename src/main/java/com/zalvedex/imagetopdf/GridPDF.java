/*
 * Shows every entry of the IMGTOPDF folder on external storage as a grid, newest first, and lets
 * the user open, share or delete the entries. onCreate lists the folder, sorts it with
 * FileComparator and copies it into files. setGridData then hands that same list to a
 * GridPDFAdapter and installs the tap handler and the multi-select action mode. Because the
 * activity and the adapter share one ArrayList, deleteFiles removes entries from files and then
 * only has to notify the adapter. In the action mode, delete works for any selection, while share
 * is shown only when exactly one item is checked.
 */
package com.zalvedex.imagetopdf;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class GridPDF extends AppCompatActivity {

    protected Toolbar toolbar;
    /**
     * Created only by fillFileData, so it stays null when the folder is missing or empty; in that
     * case setGridData never runs, and none of the handlers that read this list are installed.
     */
    ArrayList<File> files;
    TextView filePath;
    /**
     * Built in setGridData over the same list object as files, so removals from files show up
     * after notifyDataSetChanged.
     */
    private GridPDFAdapter gridAdapter;
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_pdf);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        filePath = findViewById(R.id.filePath);

        gridView = findViewById(R.id.gridView);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Folder at the root of external storage; the item click and share handlers rebuild the
        // same path.
        File myDir = new File(Environment.getExternalStorageDirectory(), "IMGTOPDF");  // folder name.

        if (!myDir.exists()) {
            Toast.makeText(this, "No PDF files to display", Toast.LENGTH_LONG).show();
        } else {

            // listFiles returns null if the path is not a readable directory, and the next check
            // treats that like an empty folder; every entry is listed, not only PDFs.
            File[] filesArray = myDir.listFiles();

            if (filesArray != null && filesArray.length > 0) {

                final String text_file_path = "PDF File Path: " + myDir.getPath();
                filePath.setText(text_file_path);
                // Sorting happens before fillFileData so that grid positions follow the
                // newest-first order.
                Arrays.sort(filesArray, new FileComparator());
                fillFileData(filesArray);
                setGridData(files);

            } else {
                filePath.setText("");
                Toast.makeText(this, "No PDF files to display", Toast.LENGTH_LONG).show();

            }
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_list_pd, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here; Home/Up closes the screen.
        boolean result;
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }


        return result;
    }

    /**
     * Copies the array into a new ArrayList in the same order, because deleteFiles later needs a
     * list it can shrink.
     */
    public void fillFileData(File[] filesArray) {
        files = new ArrayList<File>();
        for (int i = 0; i < filesArray.length; i++) {
            files.add(filesArray[i]);
        }
    }

    public void setGridData(ArrayList<File> fileItems) {
        gridAdapter = new GridPDFAdapter(this, R.layout.pdf_item_layout, fileItems);
        gridView.setAdapter(gridAdapter);
        // Multiple modal choice starts the action mode on a long press and lets later taps toggle
        // checks; MultiChoiceModeListener reacts to each change.
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        gridView.setMultiChoiceModeListener(new MultiChoiceModeListener());
        gridView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        File item = (File) parent.getItemAtPosition(position);

                        File myDir = new File(Environment.getExternalStorageDirectory(), "IMGTOPDF");  // folder name.

                        // The path is rebuilt from the folder and the item's name, which names the
                        // same file as item while it sits in that folder.
                        File pdfFile = new File(myDir, item.getName());
                        Intent it = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.fromFile(pdfFile);
                        it.setDataAndType(uri, "application/pdf");

                        // NO_HISTORY keeps the viewer out of the back stack, so leaving it returns
                        // to this grid.
                        it.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                        try {
                            startActivity(it);
                        } catch (ActivityNotFoundException e) {
                            // Reached when no installed app handles application/pdf; a toast is
                            // shown instead of a crash.
                            Toast.makeText(GridPDF.this, "No supported application found", Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }

    static class FileComparator implements Comparator<File> {
        // Newest files first.
        @Override
        public int compare(File file0, File file1) {
            // Example: file0 modified at 2000 ms and file1 at 1000 ms gives date1.compareTo(date0)
            // below zero, so file0 sorts first; equal times give 0 and keep their order, since
            // Arrays.sort on objects is stable.
            Date date0 = new Date(file0.lastModified());
            Date date1 = new Date(file1.lastModified());
            return date1.compareTo(date0);
        }
    }

    public class MultiChoiceModeListener implements
            AbsListView.MultiChoiceModeListener {

        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position,
                                              long id, boolean checked) {
            // This is the total checked count after the change, so the subtitle and share
            // visibility reflect the whole selection: one item shows share, and any other count
            // hides it.
            final int checkedCount = gridView.getCheckedItemCount();
            Menu menu = mode.getMenu();
            MenuItem menu_share = null;
            if (menu != null) {
                menu_share = menu.findItem(R.id.menu_share);
            }
            switch (checkedCount) {
                case 1:
                    mode.setSubtitle("One item selected");
                    if (menu_share != null) {
                        menu_share.setVisible(true);
                    }
                    break;
                default:
                    mode.setSubtitle(checkedCount + " items selected");
                    if (menu_share != null) {
                        menu_share.setVisible(false);
                    }
                    break;
            }
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.setTitle("Select Items");
            mode.setSubtitle("One item selected");
            // Inflates the same menu resource as the toolbar menu, then forces delete and share
            // visible, since the mode starts with one checked item.
            mode.getMenuInflater().inflate(R.menu.menu_list_pd, menu);

            MenuItem delete = menu.findItem(R.id.menu_delete);
            MenuItem share = menu.findItem(R.id.menu_share);

            delete.setVisible(true);
            share.setVisible(true);
            // Required to implement this to implement MultiChoiceModeListener
            return true;
        }

        /**
         * Returning false tells the framework the menu was not changed here.
         */
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Required to implement this to implement MultiChoiceModeListener
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode,
                                           MenuItem item) {
            switch (item.getItemId()) {
                case R.id.menu_delete:
                    AlertDialog.Builder deleteDialog = new AlertDialog.Builder(GridPDF.this);
                    // getCount is the adapter's item count, not only the cells on screen.
                    if (gridView.getCheckedItemCount() == gridView.getCount())
                        deleteDialog.setMessage("Delete All Files ?");
                    else
                        deleteDialog.setMessage("Delete Selected Files ?");
                    // Deletion runs only on Yes; No just dismisses the dialog and keeps the
                    // selection.
                    deleteDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            deleteFiles();
                            dialog.dismiss();

                        }
                    });
                    deleteDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();


                        }
                    });
                    deleteDialog.show();
                    return true;
                case R.id.menu_share:
                    // Keys are grid positions and values say whether each is still checked; an
                    // unchecked entry can remain with false, hence the get test in the loop.
                    SparseBooleanArray selectedItemsShare = gridView.getCheckedItemPositions();
                    ArrayList<File> itemsShare = new ArrayList<File>();

                    GridPDFAdapter gvShare = (GridPDFAdapter) gridView.getAdapter();
                    // Without an adapter the handler returns false and shares nothing.
                    if (gvShare == null)
                        return false;
                    ArrayList<File> gvFilesShare = gvShare.getData();

                    for (int i = 0; i < selectedItemsShare.size(); i++) {
                        if (selectedItemsShare.get(selectedItemsShare.keyAt(i))) {
                            itemsShare.add(gvFilesShare.get(selectedItemsShare.keyAt(i)));
                        }
                    }

                    ArrayList<Uri> uris = new ArrayList<Uri>();
                    File myDir = new File(Environment.getExternalStorageDirectory(), "IMGTOPDF");  // folder name.
                    for (int i = 0; i < itemsShare.size(); i++) {
                        File pdfFile = new File(myDir, itemsShare.get(i).getName());
                        Uri uri = Uri.fromFile(pdfFile);
                        uris.add(uri);
                    }
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("application/pdf");

                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Sharing is only offered for a single selected file.
                    share.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                    startActivity(Intent.createChooser(share, "share via."));

            }
            return false;
        }

        /**
         * Collects the checked files first and removes them afterwards, so positions still index
         * the unchanged adapter list during the first loop; removing inside it would shift later
         * positions onto the wrong files.
         */
        public void deleteFiles() {
            SparseBooleanArray selectedItems = gridView.getCheckedItemPositions();
            ArrayList<File> items = new ArrayList<File>();

            GridPDFAdapter gv = (GridPDFAdapter) gridView.getAdapter();
            if (gv == null)
                return;
            ArrayList<File> gvFiles = gv.getData();

            for (int i = 0; i < selectedItems.size(); i++) {
                if (selectedItems.get(selectedItems.keyAt(i))) {
                    // Unchecking each position before the list shrinks stops the check from
                    // staying on whichever file moves into that position.
                    gridView.setItemChecked(selectedItems.keyAt(i), false);
                    items.add(gvFiles.get(selectedItems.keyAt(i)));
                }
            }
            for (int i = 0; i < items.size(); i++) {
                File f = items.get(i);
                // files is the adapter's own list, so this removal also drops the file from the
                // grid.
                files.remove(f);
                f.delete();
            }
            gridAdapter.notifyDataSetChanged();
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Required to implement this to implement MultiChoiceModeListener
        }
    }
}
