/*
 * Shows the gallery pictures whose captions are empty in a horizontal strip, each labelled with
 * its month, followed by a closing image, and lets the user share or save the whole strip as one
 * picture. The picture lists come from static fields in AppConstants; GridAdapter picks the
 * entries and records their original slots. getCapturedImgFile lays the strip out to its full
 * width, draws it into a bitmap, writes it to MelbeRa.png on external storage and keeps it in
 * mBtmapToShare. The Facebook share and the save dialog read that bitmap. Email sharing attaches
 * the PNG file, while saving copies the bitmap to the next free Bari_N.png and moves on to
 * TimeLineGallery.
 */
package com.melbeRa.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.customViews.MultiDirectionSlidingDrawer;
import com.devsmart.android.ui.HorizontalListView;
import com.melbeRa.util.AppConstants;
import com.melbeRa.util.AppUtility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity {

    protected static final String KEY_BITMAP = "KEY_BITMAP";
    private ImageView btnClose;
    private Button btnViewSave;
    private Button btnViewShare;

    private HorizontalListView hl_ListeView;
    private ArrayList<String> mGalleryBitTextArray;
    private ArrayList<Bitmap> mGridBitmapArrayList;
    private MultiDirectionSlidingDrawer mImgShare;
    /**
     * Month labels are indexed by a picture's slot in the full gallery list, not by its strip
     * position: slot 0 is Before, slot 1 is 1 Month, slot 2 is 3 Months, and so on in steps of
     * three months up to 36 Months at slot 13.
     */
    private String[] mMonthArray = {"Before", "1 Month", "3 Months", "6 Months", "9 Months", "12 Months", "15 Months",
            "18 Months", "21 Months", "24 Months", "27 Months", "30 Months", "33 Months", "36 Months"};
    private ArrayList<Bitmap> mGalleryBitmapArray = null;
    private String Application_Directory = "";
    private String Captured_Image_Path = "";
    /**
     * Set by each successful capture and cleared by a failed one; the Facebook share and the save
     * dialog read it right after calling getCapturedImgFile.
     */
    private Bitmap mBtmapToShare = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getCapturedImgFile and saveImageDataInSdCard only write inside this folder and never
        // create it.
        Application_Directory = Environment.getExternalStorageDirectory() + "/MelbeRa";

        // Every capture writes to this one path, replacing the previous capture.
        Captured_Image_Path = Application_Directory + "/" + "MelbeRa" + ".png";

        base_LY_top.setVisibility(View.GONE);
        ll_base_bottom.setVisibility(View.GONE);

        RelativeLayout rl_design = (RelativeLayout) getLayoutInflater().inflate(R.layout.share_timeline, null);
        ll_BaseWorking.addView(rl_design);

        mImgShare = (MultiDirectionSlidingDrawer) findViewById(R.id.drawershere);
        btnViewShare = (Button) ll_BaseWorking.findViewById(R.id.sharee_btn);
        btnViewSave = (Button) ll_BaseWorking.findViewById(R.id.savee_btn);
        btnClose = (ImageView) ll_BaseWorking.findViewById(R.id.base_layout_back_imageview);

        hl_ListeView = (HorizontalListView) rl_design.findViewById(R.id.grid_view);
        // These refer to the same list objects held in AppConstants, as they stand when onCreate
        // runs.
        mGalleryBitTextArray = AppConstants.msGalleryBitTextArray;
        mGalleryBitmapArray = AppConstants.msGalleryBitmapArray;
        // Building the adapter also fills mGridBitmapArrayList, which getScreenShootWidth reads
        // during a capture.
        hl_ListeView.setAdapter(new GridAdapter(getApplicationContext()));


        btnViewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mImgShare.isOpened()) {
                    mImgShare.animateOpen();
                }

                // The drawer's buttons are looked up and their listeners set again on every Share
                // tap.
                Button fb_share_btn = (Button) findViewById(R.id.facebook_image_btn);
                Button email_share_btn = (Button) findViewById(R.id.email_image_btn);
                Button cancel_image_btn = (Button) findViewById(R.id.save_image_btn);

                fb_share_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mImgShare.close();
                        if (AppUtility.isConnectivityAvailable(ShareActivity.this)) {
                            // Capture sets mBtmapToShare, which MyFbShare receives. If capture
                            // fails, nothing is shared.
                            if (getCapturedImgFile() != null)
                                new MyFbShare(ShareActivity.this, mBtmapToShare);
                        } else {
                            AppUtility.showDoalogPopUp(ShareActivity.this,
                                    "The application requires working internet connection.");
                        }
                    }
                });


                email_share_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mImgShare.animateClose();
                        if (AppUtility.isConnectivityAvailable(ShareActivity.this)) {
                            // emailShare makes a fresh capture itself before building the mail
                            // intent.
                            emailShare();
                        } else {
                            AppUtility.showDoalogPopUp(ShareActivity.this,
                                    "The application requires working internet connection.");
                        }
                    }
                });

                cancel_image_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mImgShare.animateClose();
                    }
                });
            }
        });

        btnViewSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSavePopUp();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * True when the text at that gallery slot is empty; GridAdapter keeps only such slots.
     */
    private boolean isGalleryIndexBlank(int selectedIndex) {
        return mGalleryBitTextArray.get(selectedIndex).equalsIgnoreCase("");
    }

    private void emailShare() {
        File capturedImgFile = getCapturedImgFile();
        if (capturedImgFile == null)
            return;
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("image/PNG");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{""});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Image Sharing");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Share your image from here");
        emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file://" + capturedImgFile));
        // Only activities matching the intent in the default category are considered; if none has
        // mail in its class name, no activity starts and the user is not told.
        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
        ResolveInfo best = null;
        // Prefer the last handler whose activity name mentions mail
        for (final ResolveInfo info : matches)
            if (info.activityInfo.name.toLowerCase().contains("mail"))
                best = info;
        if (best != null) {
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            startActivity(emailIntent);
        }
    }

    private File getCapturedImgFile() {
        File mCapturedImgFile = null;
        try {
            hl_ListeView.setDrawingCacheEnabled(true);
            hl_ListeView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // Laying the list out at the width from getScreenShootWidth makes getWidth below
            // return that width, so the bitmap is sized for every item rather than just the
            // screen.
            hl_ListeView.layout(0, 0, getScreenShootWidth(), hl_ListeView.getHeight());
            hl_ListeView.buildDrawingCache(true);

            Bitmap screenshot = Bitmap.createBitmap(hl_ListeView.getWidth(), hl_ListeView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(screenshot);
            hl_ListeView.draw(c);

            mCapturedImgFile = new File(Captured_Image_Path);
            // createNewFile leaves an existing file alone and FileOutputStream then truncates it;
            // if the folder is missing, createNewFile throws and the catch reports the failure.
            mCapturedImgFile.createNewFile();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, bos);
            byte[] bitmapdata = bos.toByteArray();

            FileOutputStream fos = new FileOutputStream(mCapturedImgFile);
            fos.write(bitmapdata);
            fos.close();
            mBtmapToShare = screenshot;
            // Asks for a fresh layout pass so the list is laid out again at its on-screen size
            // after the capture.
            hl_ListeView.requestLayout();
        } catch (Exception e) {
            Log.e("In emailShare", e.toString());
            // Nothing is shared or saved from a failed capture.
            mCapturedImgFile = null;
            mBtmapToShare = null;
            Toast.makeText(this, "The image could not be saved.", Toast.LENGTH_SHORT).show();
        }

        // null means the capture failed and a toast has already been shown.
        return mCapturedImgFile;
    }

    // Width of all gallery items plus the trailing end item
    private int getScreenShootWidth() {
        // Every item is taken to be as wide as the first child. With items 120 px wide and 3
        // pictures, the result is 120 × 3 + 120 = 480. With no laid-out child, getChildAt returns
        // null and the exception is caught in getCapturedImgFile.
        int screenShootWidth = hl_ListeView.getChildAt(0).getWidth();
        int totalChilds = mGridBitmapArrayList.size();
        screenShootWidth = screenShootWidth * totalChilds;
        screenShootWidth += hl_ListeView.getChildAt(0).getWidth();
        return screenShootWidth;
    }

    /**
     * Strip adapter: the constructor picks the gallery slots with empty text, and getView shows
     * one cell per picked picture plus a final fixed image.
     */
    private class GridAdapter extends BaseAdapter {
        int gridTextArrayList[];
        private Context mGridContext;

        public GridAdapter(Context context) {
            this.mGridContext = context;
            int counter = 0;

            mGridBitmapArrayList = new ArrayList<Bitmap>();
            // gridTextArrayList maps a strip position to its gallery slot; only the first counter
            // entries are filled.
            gridTextArrayList = new int[mGalleryBitTextArray.size()];


            for (int i = 0; i < mGalleryBitmapArray.size(); i++) {
                // Example: if slots 0, 2 and 5 have empty text, mGridBitmapArrayList holds those
                // three pictures and gridTextArrayList starts 0, 2, 5, so they are labelled
                // Before, 3 Months and 12 Months.
                if (isGalleryIndexBlank(i)) {

                    mGridBitmapArrayList.add(mGalleryBitmapArray.get(i));
                    gridTextArrayList[counter] = i;
                    counter++;
                }
            }


        }

        @Override
        public int getCount() {
            // One extra position holds the closing image drawn after the pictures.
            return mGridBitmapArrayList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return mGridBitmapArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {

            // Each call inflates a new cell; convertView is not reused.
            LayoutInflater inflater = (LayoutInflater) mGridContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.row_myjourney_gallery,
                    parent, false);

            FrameLayout topLLBackwhite = (FrameLayout) rowView
                    .findViewById(R.id.topLLBackwhite);
            topLLBackwhite.setBackgroundColor(Color.WHITE);
            TextView row_myjourneyTextView = (TextView) rowView
                    .findViewById(R.id.row_myjourneyTextView);


            TextView row_myjourneyTextView_grid = (TextView) rowView
                    .findViewById(R.id.row_myjourneyTextView_grid);
            row_myjourneyTextView.setVisibility(View.GONE);
            row_myjourneyTextView_grid.setVisibility(View.VISIBLE);

            ImageView imageViewGal = (ImageView) rowView
                    .findViewById(R.id.row_myjourneyImageViewGrid);
            imageViewGal.setVisibility(View.VISIBLE);

            // The extra last position shows the lastimage drawable and leaves the month label
            // unset.
            if (mGridBitmapArrayList.size() == position) {
                imageViewGal.setImageBitmap(BitmapFactory
                        .decodeResource(getResources(), R.drawable.lastimage));
            } else {
                imageViewGal.setImageBitmap(mGridBitmapArrayList.get(position));
                row_myjourneyTextView_grid
                        .setText(mMonthArray[gridTextArrayList[position]]);
            }
            return rowView;
        }

    }

    protected void showSavePopUp() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("MelbeRa");
        // The button labelled Ok is the negative button and runs the save; the one labelled Cancel
        // is the positive button and only closes the dialog.
        alertDialogBuilder.setMessage("Are you sure want to save this image ?").setCancelable(false)
                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).setCancelable(false).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                final ProgressDialog progress = new ProgressDialog(ShareActivity.this);
                progress.setMessage("Please Wait...");
                progress.setIndeterminate(false);
                progress.setCancelable(false);
                progress.show();
                // The new thread only posts the work back to the UI thread, where
                // getCapturedImgFile has to run because it lays out and draws views; the capture
                // and file write therefore run on the UI thread.
                new Thread() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // A failed capture leaves mBtmapToShare null, so no Bari file is
                                // written, but the screen still moves to TimeLineGallery.
                                getCapturedImgFile();
                                if (mBtmapToShare != null) {
                                    // Names run from Bari_1 up, each save taking the first
                                    // free number, so no save overwrites an earlier one.
                                    int number = 1;
                                    while (new File(Application_Directory + "/Bari_" + number + ".png").exists())
                                        number++;
                                    String screenShootName = "Bari_" + number;
                                    saveImageDataInSdCard(mBtmapToShare, screenShootName);
                                }
                                progress.dismiss();
                                dialog.cancel();
                                Intent i = new Intent(ShareActivity.this,
                                        TimeLineGallery.class);
                                // If TimeLineGallery is already in the task, CLEAR_TOP finishes
                                // every activity above it, this screen included.
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            }
                        });
                    }
                }.start();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Writes the bitmap as imageName.png in Application_Directory. A failed createNewFile is
     * ignored, a stream that cannot open returns without writing, and a failed write is only
     * logged.
     */
    private void saveImageDataInSdCard(Bitmap bitmap, final String imageName) {
        File tempfile = new File(Application_Directory + "/" + imageName + ".png");
        try {
            tempfile.createNewFile();
        } catch (IOException e1) {
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG ignores the quality value, so 0 still gives a lossless file.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
        byte[] bitmapdata = bos.toByteArray();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tempfile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fos == null) {
            return;
        }
        try {
            fos.write(bitmapdata);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The same shared foreground flag that the other screens set in onStart and clear in
        // onStop.
        MyApplication.isAppInForeground = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.isAppInForeground = false;
    }

}
