/*
 * Shows fourteen timeline photo slots, labelled from "Before" to "36 Months", where the user can
 * add, view, share or delete a picture, and reports a chosen journey stage to a server. Two
 * parallel lists hold each slot's bitmap and label. They are seeded with a placeholder and then
 * filled from pos<index>-<label>.png files in an app folder on external storage. Each add or
 * delete updates the file and both lists, then resets the adapter so the gallery redraws. Camera
 * and picker results return through onActivityResult to the slot kept in
 * currentSelectedGalleryIndex, and cached, then fetched, journey data supplies the date and
 * profile fields resent with each stage.
 */
package com.melbeRa.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.customViews.MultiDirectionSlidingDrawer;
import com.flurry.android.FlurryAgent;
import com.melbeRa.objModel.MyJourney_bean;
import com.melbeRa.util.AppConstants;
import com.melbeRa.util.AppUtility;
import com.melbeRa.util.CacheUtils;
import com.melbeRa.util.PreferenceUtils;
import com.melbeRa.webService.BariAppParser;
import com.melbeRa.webService.CommonPostMethodBarriapp;
import com.melbeRa.webService.ParseInterface;
import com.melbeRa.webService.PostMethodInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class TimeLineGallery extends BaseActivity
{
	private Gallery mGallery;
	/**
	 * Holds one bitmap per month label, indexed like mMonthArray; it is static and, with the text
	 * list, is copied into AppConstants just before ShareActivity starts.
	 */
	public static ArrayList<Bitmap> mGalleryBitmapArray=null;
	/**
	 * Parallel to the bitmap list: "" marks a slot that holds a user picture and ADD_PICTURE marks
	 * an empty one, which is how isGalleryIndexBlank decides.
	 */
	private ArrayList<String> mGalleryBitTextArray;
	
	private PicAdapter mPicAdapter;
	private Button btnViewShare;

	/**
	 * Set in onCreate to the external storage root plus "MelbeRa"; every saved, loaded, viewed and
	 * deleted picture lives directly in this folder.
	 */
	private String Application_Directory = "";
	/**
	 * Fixed camera output file; its file name contains no "pos", so the folder scans that parse
	 * slot indexes skip it.
	 */
	private String Captured_Image_Path = "";

	/**
	 * Bounds used by loadBitmap: a picked or captured image is scaled to fit inside 600 by 800
	 * pixels.
	 */
	private final int IMG_WIDTH = 600;
	private final int IMG_HEIGHT = 800;

	/**
	 * Request codes that onActivityResult uses to tell a camera capture from a gallery pick.
	 */
	private final int ON_ACT_RESULT_CAMERA = 1;
	private final int ON_ACT_RESULT_GALLERY = 2;

	/**
	 * Surgery date rebuilt by handleResponse and sent with each journey update; it stays null
	 * until a response with a usable date has been handled.
	 */
	private String date;

	/**
	 * Makes the journey-update analytics event log only on the first pointer tap of this activity
	 * instance.
	 */
	private Boolean flagFlurry = false;

	private MultiDirectionSlidingDrawer mImgViewPopUp,mImgSelectionPopUp;

	/**
	 * Slot chosen when a drawer opened; the camera, picker, view and delete paths all act on it
	 * later, so it must not change while a result is pending.
	 */
	private int currentSelectedGalleryIndex;
	private RelativeLayout rl_design;
	private ImageView 
	imgViewMyJourneyPointer1,
	imgViewMyJourneyPointer2,
	imgViewMyJourneyPointer3,
	imgViewMyJourneyPointer4;
	
	private  SeekBar progressbar;

	/**
	 * One label per slot; its length fixes the slot count at 14 and both lists are filled to match
	 * it, so adding a label adds a slot.
	 */
	private String[] mMonthArray={
			"Before",
			"1 Month",
			"3 Months",
			"6 Months",
			"9 Months",
			"12 Months",
			"15 Months",
			"18 Months",
			"21 Months",
			"24 Months",
			"27 Months",
			"30 Months",
			"33 Months",
			"36 Months"
	};
	/**
	 * Placeholder image shared by every empty slot and restored when a slot's picture is deleted.
	 */
	public Bitmap galleryDefaultBit;
	/**
	 * Raw server response; it stays "" if the request throws before returning, which keeps it out
	 * of the cache.
	 */
	private String GetResponceForParse="";

	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		//		innitilizing the application directory
		Application_Directory =Environment.getExternalStorageDirectory()+"/"+"MelbeRa";
		Captured_Image_Path=Application_Directory+"/"+"MelbeRa"+".png";

		//		Settting xml layout here
		ll_BaseWorking=(LinearLayout)findViewById(R.id.baseLinearLayout);
		rl_design=(RelativeLayout) getLayoutInflater().inflate(R.layout.timeline, null);
		ll_BaseWorking.addView(rl_design);

		mGallery=(Gallery)rl_design.findViewById(R.id.myjourney_layout_gallery_timeline);
		btnViewShare=(Button)rl_design.findViewById(R.id.share_btn_on_gallery_myjourney);
		
		progressbar=(SeekBar)rl_design.findViewById(R.id.myjourny_progress);
		Drawable drawable = getResources().getDrawable(R.drawable.progress);
		progressbar.setProgressDrawable(drawable);
		progressbar.setEnabled(false);
		progressbar.setClickable(false);
		
		

		FlurryAgent.logEvent("Timeline Information");
		imgViewMyJourneyPointer1=(ImageView)rl_design.findViewById(R.id.my_journey_pointer1);
		imgViewMyJourneyPointer2=(ImageView)rl_design.findViewById(R.id.my_journey_pointer2);
		imgViewMyJourneyPointer3=(ImageView)rl_design.findViewById(R.id.my_journey_pointer3);
		imgViewMyJourneyPointer4=(ImageView)rl_design.findViewById(R.id.my_journey_pointer4);
		
		
		
		
		mImgViewPopUp=(MultiDirectionSlidingDrawer)findViewById(R.id.drawer);
		mImgSelectionPopUp=(MultiDirectionSlidingDrawer)findViewById(R.id.drawer1);

		mGalleryBitmapArray=new ArrayList<Bitmap>();
		mGalleryBitTextArray=new ArrayList<String>();

		// Both lists must hold one placeholder entry per label before getImageFromSdCard runs,
		// because it replaces entries with set() at parsed indexes and set() on a missing index
		// throws.
		galleryDefaultBit=BitmapFactory.decodeResource(getResources(), R.drawable.circle_transp);
		for (int i = 0; i < mMonthArray.length; i++) 
		{
			mGalleryBitTextArray.add(ADD_PICTURE);
			mGalleryBitmapArray.add(galleryDefaultBit);
		}
		
		getImageFromSdCard();
		// The adapter reads the two lists directly, so later edits show only after setAdapter is
		// called again to redraw the gallery.
		mPicAdapter=new PicAdapter(getApplicationContext());
		mGallery.setAdapter(mPicAdapter);

		btnViewShare.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The flag becomes true as soon as any slot holds a user picture (empty label);
				// only then are both lists handed on for sharing, otherwise a message is shown.
				boolean isImgAvail=false;
				for (int i = 0; i < mGalleryBitTextArray.size(); i++) 
				{
					if(isGalleryIndexBlank(i))
					{
						isImgAvail=true;
						break;
					}
				}
				if(isImgAvail)
				{
					AppConstants.msGalleryBitmapArray=mGalleryBitmapArray;
					AppConstants.msGalleryBitTextArray=mGalleryBitTextArray;
					Intent i=new Intent(TimeLineGallery.this,ShareActivity.class);
					startActivity(i);
				}
				else
				{
					String messageStr="There is no images for sharing .";
					AppUtility.showDoalogPopUp(TimeLineGallery.this, messageStr);	
				}
			}
		});
		
		//	set spot listner method
				mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() 
				{
					@Override
					public void onItemClick(AdapterView<?> arg0, View v1, int selectedIndex,long arg3) 
					{
						//	check whether an image is already added at this index
						if(isGalleryIndexBlank(selectedIndex))
						{
							// A filled slot opens the view/delete drawer; an empty one, whose
							// label is still ADD_PICTURE, opens the camera/gallery drawer.
							showSelectedImageOperation(selectedIndex);
						}
						else
						{
							showImageSelectionDialog(selectedIndex);
						}
						
					}
				});
		

		
		
		imgViewMyJourneyPointer1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					// Each pointer image repeats this pattern with its own level (25, 50, 75 or
					// 100); the level is sent only when a connection is available, and the
					// analytics event fires once per activity via flagFlurry.
					if(AppUtility.isConnectivityAvailable(TimeLineGallery.this))
					{
						if(!flagFlurry)
						{
							flagFlurry=true;
							FlurryAgent.logEvent("Where are you in your journey Update in Timeline Information");
						}
						updateJournyProcess(25,true);
					}
					else
					{
						AppUtility.showDoalogPopUp(TimeLineGallery.this, "The application requires working internet connection.");		
					}
				
			
				
			}
		});
		
		imgViewMyJourneyPointer2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(AppUtility.isConnectivityAvailable(TimeLineGallery.this))
				{
					if(!flagFlurry)
					{
						flagFlurry=true;
						FlurryAgent.logEvent("Where are you in your journey Update in Timeline Information");
					}
					updateJournyProcess(50,true);	
				}
				else
				{
					AppUtility.showDoalogPopUp(TimeLineGallery.this, "The application requires working internet connection.");		
				}
				
				
			}
		});
		
		imgViewMyJourneyPointer3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
					if(AppUtility.isConnectivityAvailable(TimeLineGallery.this))
					{
						if(!flagFlurry)
						{
							flagFlurry=true;
							FlurryAgent.logEvent("Where are you in your journey Update in Timeline Information");
						}
						updateJournyProcess(75,true);
					}
					else
					{
						AppUtility.showDoalogPopUp(TimeLineGallery.this, "The application requires working internet connection.");		
					}
			
				
				
				
				
			}
		});
		
		imgViewMyJourneyPointer4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					if(AppUtility.isConnectivityAvailable(TimeLineGallery.this))
					{
						if(!flagFlurry)
						{
							flagFlurry=true;
							FlurryAgent.logEvent("Where are you in your journey Update in Timeline Information");
						}
						updateJournyProcess(100,true);
					}
					else
					{
						AppUtility.showDoalogPopUp(TimeLineGallery.this, "The application requires working internet connection.");		
					}
				
				
				
				
				
			}
		});
		
		// Index 1 is the "1 Month" slot, so the gallery opens centred there rather than on
		// "Before".
		mGallery.setSelection(1);

		
		// Cached journey data is handled first so the surgery date is ready even offline; the
		// network fetch then replaces it, and the connection warning appears only when there is
		// neither a connection nor cached data.
		GetResponceArray=CacheUtils.getTimeLineGalleryData(TimeLineGallery.this);

		if(GetResponceArray!= null && GetResponceArray.size()>=0)
			handleResponse(GetResponceArray);
		
		if(AppUtility.isConnectivityAvailable(this))
			new YourAsyncTaskMyJourney().execute();
		else if (GetResponceArray== null || GetResponceArray.size()==0)
			AppUtility.showDoalogPopUp(this, "The application requires working internet connection.");
		
		
		try{
			// Restores the stored journey level through updateJournyProcess, which sets the bar
			// and also starts the profile update task without a dialog. A missing or non-numeric
			// stored value makes parseInt throw, which is logged and leaves the bar unchanged.
			updateJournyProcess(Integer.parseInt(PreferenceUtils.getSeekBarValue(TimeLineGallery.this)),false);
					}catch(Exception e )
		{
			Log.e("Set Progress", e.toString());
		}
	}



	/*
	 * METHOD : onActivityResult
	 * UI	 : It is the UI call back method, the response  get received in it
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);

		// resultCode is not checked for either request; the camera branch relies on the capture
		// file existing, which normally holds only after a new capture because the camera button
		// deletes it before launching.
		if(requestCode==ON_ACT_RESULT_CAMERA)
		{
			try 
			{
				File camFile = new File (Captured_Image_Path);
				if (camFile.exists()) 
				{
					FlurryAgent.logEvent("Timeline Add Picture Information");
					updateImageGallery(camFile.getPath());
				}
			} 
			catch (Exception e) 
			{
				Log.e("In onActivityResult","ON_ACT_RESULT_CAMERA "+e.toString());
			}
		}
		else if (requestCode == ON_ACT_RESULT_GALLERY) 
		{
			try 
			{
				// The picked content URI is resolved to a file path through the MediaStore DATA
				// column; a cancelled pick leaves data null, so the resulting exception is caught
				// and logged and no slot changes.
				Uri selectedimage = data.getData();
				String[] filepathcolumn = {MediaStore.Images.Media.DATA};
				Cursor cursor = getContentResolver().query(selectedimage, filepathcolumn, null, null, null);
				cursor.moveToFirst();
				FlurryAgent.logEvent("Timeline Add Picture Information");
				int columnIndex = cursor.getColumnIndex(filepathcolumn[0]);

				String filepath = cursor.getString(columnIndex);
				cursor.close();
				updateImageGallery(filepath);
			} 
			catch (Exception e) 
			{
				Log.e("In onActivityResult","ON_ACT_RESULT_GALLERY "+e.toString());
			}
		}
	}

	/*
	 * METHODNAME : updateImageGallery
	 * UI		  : it Handles the update of bitmap in gallery
	 */

	private void updateImageGallery(String filepath) 
	{
		// The EXIF rotation is read first so loadBitmap can swap width and height for 90 and 270
		// degree photos before sizing, then rotate the pixels upright.
		Bitmap bm = loadBitmap(filepath, getCameraPhotoOrientation(getApplicationContext(),filepath), IMG_WIDTH, IMG_HEIGHT);
		// The file name encodes the slot, e.g. slot 3 is saved as "pos3-6 Months.png", which
		// getImageFromSdCard, getImagepath and deleteGalleryImg parse back into index 3.
		saveImageDataInSdCard(bm,"pos"+currentSelectedGalleryIndex+"-"+mMonthArray[currentSelectedGalleryIndex]);

		mGalleryBitmapArray.set(currentSelectedGalleryIndex, bm);
		// Clearing the label marks the slot as filled for isGalleryIndexBlank and hides the "add
		// picture" text in its row.
		mGalleryBitTextArray.set(currentSelectedGalleryIndex,"");
		// Re-setting the adapter forces every row to redraw from the updated lists; setSelection
		// then keeps the edited slot in view.
		mGallery.setAdapter(mPicAdapter);
		mGallery.setSelection(currentSelectedGalleryIndex);
	}

	/*
	 * METHOD : showImageSelectionDialog
	 * UI     : This method will show dialog here
	 */

	private void showImageSelectionDialog(int selIndex)
	{
		Log.d("Selected Image Index ", selIndex+"");
		//		assigning index
		currentSelectedGalleryIndex=selIndex;

		//			setting other dialog
		if(!mImgSelectionPopUp.isOpened())
			mImgSelectionPopUp.animateOpen();

		// The buttons are looked up and their listeners replaced on every call; the camera and
		// gallery results later land on the slot just stored in currentSelectedGalleryIndex.
		Button btnViewCamera=(Button) mImgSelectionPopUp.findViewById(R.id.take_picture_yes);
		Button btnViewGallery=(Button) mImgSelectionPopUp.findViewById(R.id.take_picture_no);
		Button btnViewCancel=(Button) mImgSelectionPopUp.findViewById(R.id.take_picture_no1);

		btnViewCamera.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				mImgSelectionPopUp.animateClose();
				try 
				{
					// The camera writes its output to the fixed capture path; deleting any older
					// copy first means onActivityResult finds the file only when this capture
					// produced it.
					Uri opURI = Uri.fromFile(new File(Captured_Image_Path));
					Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);			
					mIntent.putExtra(MediaStore.EXTRA_OUTPUT, opURI);
					mIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY , 0);

					File camFile = new File (Captured_Image_Path);
					if (camFile.exists()) 
					{
						camFile.delete();
					}

					startActivityForResult(mIntent,ON_ACT_RESULT_CAMERA);
				} 
				catch (Exception e) 
				{
					Log.e("In Camera",e.toString());
				}
			}
		});

		btnViewGallery.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				mImgSelectionPopUp.animateClose();
				try 
				{
					// ACTION_PICK on the external images URI returns a content URI that
					// onActivityResult resolves to a file path.
					Intent gallery =new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(gallery,ON_ACT_RESULT_GALLERY);
				} 
				catch (Exception e) 
				{
					Log.e("In Gallery",e.toString());
				}
			}
		});

		btnViewCancel.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				mImgSelectionPopUp.animateClose();
			}
		});



	}	

	/*
	 * METHOD : showSelectedImageOperation
	 * UI : its shared the UI option 
	 */
	private void showSelectedImageOperation(int selectedIndex) 
	{
		Log.d("Selected Image Index ", selectedIndex+"");
		// Stored so the view and delete buttons, whose listeners are rebound below, act on this
		// slot.
		currentSelectedGalleryIndex=selectedIndex;




		//		setting other dialog
		if(!mImgViewPopUp.isOpened())
			mImgViewPopUp.animateOpen();

		Button btnViewView=(Button) mImgViewPopUp .findViewById(R.id.view_image_btn);
		Button btnViewDelete=(Button) mImgViewPopUp .findViewById(R.id.delete_image_btn);
		Button btnViewClose=(Button) mImgViewPopUp .findViewById(R.id.delete_image_btn1);

		btnViewView.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				mImgViewPopUp.animateClose();

				Intent i=new Intent(TimeLineGallery.this,FullScreenActivity.class);
				// FullScreenActivity receives the saved file path for the slot, or "" when no file
				// in the folder carries that index.
				i.putExtra("ImagePath", getImagepath(currentSelectedGalleryIndex));
				startActivity(i);
			}
		});

		btnViewDelete.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				try 
				{
					// The drawer closes only when deletion finishes; a file name that fails to
					// parse throws out of deleteGalleryImg, is logged here and leaves the drawer
					// open.
					deleteGalleryImg(currentSelectedGalleryIndex);
					mImgViewPopUp.animateClose();
				} 
				catch (Exception e) 
				{
					Log.e("In file Deletion ",e.toString());
				}
			}
		});

		btnViewClose.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				mImgViewPopUp.animateClose();
			}
		});

	}

	/*
	 * METHOD : getImagepath
	 * UI	 : Returns the path of the stored image for the given gallery index
	 */

	private String getImagepath(int galleryIndex) 
	{
		File appDirectory=new File(Application_Directory);
		for (File file : appDirectory.listFiles()) 
		{
			// Example: ".../MelbeRa/pos3-6 Months.png" splits into a prefix and "3-6
			// Months.png", and the text before the first "-" gives index 3. Files without "pos"
			// are ignored. The first matching file wins, and "" is returned when none matches.
			String[] patten=file.toString().split("pos");
			if(patten.length>1)
			{
				String[] strfirst=patten[1].split("-");
				String strSkillPos=strfirst[0];
				int imgIndexing=Integer.parseInt(strSkillPos);
				if(imgIndexing==galleryIndex)
				{
					return file.getPath();
				}

			}
		}
		return "";

	}



	/*
	 * METHOD 	: isGalleryIndexBlank
	 * UI 		: This method will check whether img add or edit option opne
	 */
	private boolean isGalleryIndexBlank(int selectedIndex) 
	{
		// Returns true for a filled slot, because adding a picture sets its label to "" while
		// empty slots keep ADD_PICTURE.
		return mGalleryBitTextArray.get(selectedIndex).equalsIgnoreCase("");
	}


	/*
	 * METHOD : getImageFromSdCard
	 * PURPOSE: This method will gat get the image from sd sd card then set on BitmapArray
	 * UI  : its shared the UI option 
	 */

	private void getImageFromSdCard() 
	{
		try 
		{
			// Nothing is loaded unless external storage is mounted; the folder is created on first
			// run so listFiles has a directory to read.
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{
				Log.d("Application Directory ", Application_Directory);
				File Imagedirectory=new File(Application_Directory);
				if(!Imagedirectory.exists())
				{
					Imagedirectory.mkdirs();
				}

				for (File file : Imagedirectory.listFiles())
				{
					try 
					{
						// Splitting the full path on "pos" and then the rest on "-" yields the
						// slot number, e.g. "pos12-33 Months.png" gives 12; each file is parsed in
						// its own try, so one bad name or an index above 13 only skips that file.
						String[] patten=file.toString().split("pos");
						if(patten.length>1)
						{
							String[] strfirst=patten[1].split("-");
							String strSkillPos=strfirst[0];
							int imgIndexing=Integer.parseInt(strSkillPos);

							Log.d("getPath ", file.getPath());
							Log.d("getAbsolutePath ",file.getAbsolutePath());

							Bitmap tempBmp=decodeFile(file);
							// set() replaces the placeholder seeded in onCreate; if two files
							// share an index, the one listed later wins.
							mGalleryBitmapArray.set(imgIndexing, tempBmp);
							mGalleryBitTextArray.set(imgIndexing, "");				
						}
					} 
					catch (Exception e) 
					{
						Log.e("In getImageFromSdCard ", "Exception "+e.toString());
					}
				}
				mGallery.setAdapter(mPicAdapter);
			}
		} 
		catch (Exception e) 
		{
			Log.e("getImageFromSdCard", e.toString());
		}
	}



	/*
	 * METHOD: decodeFile
	 * UI   : All long piexl photo to be screen, which support in mobile here in this method
	 */
	private Bitmap decodeFile(File f)
	{
		try {
			Bitmap bitmap=null;
			//Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first decode only fills outWidth and outHeight; the stream is closed and a new
			// one opened because the first pass has consumed it.
			o.inJustDecodeBounds = true;
			FileInputStream stream1= new FileInputStream(f);
			BitmapFactory.decodeStream(stream1,null,o);
			stream1.close();

			//Find the scale value
			final int REQUIRED_SIZE=1000;
			int width_tmp=o.outWidth, height_tmp=o.outHeight;
			int scale=1;
			while(true){
				if(width_tmp/2<REQUIRED_SIZE || height_tmp/2<REQUIRED_SIZE) {
					break;
				}
				width_tmp/=2;
				height_tmp/=2;
				scale*=1;
			}

			//Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize=scale;
			FileInputStream stream2=new FileInputStream(f);
			// Returns the decoded bitmap, or null when the file is missing (that exception is
			// ignored) or an I/O error occurs.
			bitmap=BitmapFactory.decodeStream(stream2, null, o2);
			stream2.close();
			return bitmap;
		} 
		catch (FileNotFoundException e) 
		{
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}

		return null;
	}


	/*
	 * METHOD: loadBitmap
	 * UI    : Loads, rotates and scales the bitmap to the target size
	 */

	private Bitmap loadBitmap(String path, int orientation, final int targetWidth, final int targetHeight) 
	{
		Bitmap bitmap = null;
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// Only the dimensions are read here; the pixel decode happens in one of the branches
			// below.
			BitmapFactory.decodeFile(path, options);
			int sourceWidth, sourceHeight;

			// If the image orientation is not the default orientation(landscape)
			if (orientation == 90 || orientation == 270) 
			{

				sourceWidth = options.outHeight;
				sourceHeight = options.outWidth;
			} 
			else 
			{
				sourceWidth = options.outWidth;
				sourceHeight = options.outHeight;
			}

			// Decrease the image quality to save resource
			if (sourceWidth > targetWidth || sourceHeight > targetHeight) 
			{
				float widthRatio = (float) sourceWidth / (float) targetWidth;
				float heightRatio = (float) sourceHeight / (float) targetHeight;
				float maxRatio = Math.max(widthRatio, heightRatio);

				options.inJustDecodeBounds = false;
				options.inSampleSize = (int) maxRatio;
				bitmap = BitmapFactory.decodeFile(path, options);
			} 
			else 
			{
				bitmap = BitmapFactory.decodeFile(path);
			}

			// Rotate the Bitmap to the correct orientation
			if (orientation > 0) 
			{

				Matrix matrix = new Matrix();
				matrix.postRotate(orientation);

				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,true);
			}

			// Resize image according to target (view) width and height
			// while preserving the aspect ratio
			sourceWidth = bitmap.getWidth();
			sourceHeight = bitmap.getHeight();

			// The final pass scales by the larger ratio so the result fits inside the target while
			// keeping its shape, e.g. 1500 by 1000 gives ratios 2.5 and 1.25, so 600 by 400;
			// smaller images grow, e.g. 300 by 300 becomes 600 by 600.
			if (sourceWidth!=targetWidth || sourceHeight!=targetHeight) 
			{
				float widthRatio = (float)sourceWidth / (float)targetWidth;
				float heightRatio = (float)sourceHeight / (float)targetHeight;
				float maxRatio = Math.max(widthRatio, heightRatio);

				sourceWidth = (int)((float)sourceWidth / maxRatio);
				sourceHeight = (int)((float)sourceHeight / maxRatio);

				bitmap = Bitmap.createScaledBitmap(bitmap, sourceWidth, sourceHeight, true);
			}
		}
		catch (Exception e) 
		{
			// Any failure is logged and the bitmap reached so far is returned, which is null if
			// decoding never produced one.
			Log.e("In LoadBitmap ", e.toString());
		}

		return bitmap;
	}

	/*
	 * METHOD : deleteGalleryImg
	 * UI     : Photo from the specified location is deleted from here.
	 */
	private void deleteGalleryImg(int selectedIndex) throws FileNotFoundException 
	{
		// Every file carrying the slot's index is deleted, and the slot is reset to the shared
		// placeholder and ADD_PICTURE so it reads as empty again.
		File appDirectory=new File(Application_Directory);
		for (File file : appDirectory.listFiles()) 
		{
			String[] patten=file.toString().split("pos");
			if(patten.length>1)
			{
				String[] strfirst=patten[1].split("-");
				String strSkillPos=strfirst[0];
				int imgIndexing=Integer.parseInt(strSkillPos);
				if(imgIndexing==selectedIndex)
				{
					file.delete();
					mGalleryBitmapArray.set(imgIndexing, galleryDefaultBit);
					mGalleryBitTextArray.set(imgIndexing, ADD_PICTURE);
					mGallery.setAdapter(mPicAdapter);

					mGallery.setSelection(currentSelectedGalleryIndex);
				}

			}
		}

	}
	//	Image Rotation Due to Device

	private int getCameraPhotoOrientation(Context context, String imagePath)
	{
		// Maps the EXIF orientation tag to degrees for the three pure rotations; normal, mirrored,
		// missing or unreadable values give 0.
		int rotate = 0;
		try {
			File imageFile = new File(imagePath);
			ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			}

			Log.v("ORIENTATION", "Exif orientation: " + orientation);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		return rotate;
	}

	//	Save Bitmap in Sd card
	private void saveImageDataInSdCard(Bitmap bitmap,String imageName)
	{

		// The name carries the slot index and label, so a re-added picture for the same slot
		// overwrites the earlier file of that name.
		File tempfile=new File(Application_Directory+"/"+imageName+".png");

		try 
		{
			tempfile.createNewFile();
		} catch (IOException e) 
		{
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 0 does not lower image quality.
		bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos); 
		byte[] bitmapdata = bos.toByteArray();

		//write the bytes in file
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(tempfile);
		} catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		}
		try 
		{
			// The whole encoded image is written in one call from the in-memory buffer.
			fos.write(bitmapdata);
			fos.close();
		} catch (IOException e) 
		{
			e.printStackTrace();
		} 



	}


//	It hold the Adpater
	private class PicAdapter extends BaseAdapter
	{
		private Context galleryContext;
		
		public PicAdapter(Context c) 
		{
			galleryContext = c;
		}

		/**
		 * One row per slot, 14 in total, matching the label array.
		 */
		public int getCount() 
		{
			return mGalleryBitmapArray.size();
		}

		public Object getItem(int position) 
		{
			return position;
		}

		public long getItemId(int position) 
		{
			return 0;
		}

		private ViewHolder holder;
		private View rowView;

		public View getView(int position, View convertView, ViewGroup parent) 
		{
		
			// Only a freshly inflated row builds a ViewHolder; a recycled view supplies its holder
			// from the tag, avoiding repeated findViewById calls.
			if (convertView == null) 
			{
				holder = new ViewHolder();
				rowView = getLayoutInflater().inflate(R.layout.row_timeline,parent, false);
				holder.imageView=(CircleImageView)rowView.findViewById(R.id.row_myjourneyImageView);
				holder.midheading=(TextView)rowView.findViewById(R.id.row_myjourneyTextView_txt_add_image);
				holder.bottomHeading=(TextView)rowView.findViewById(R.id.row_myjourneyTextView);
				rowView.setTag(holder);
			}
			else
			{
				holder=(ViewHolder) convertView.getTag();
			}

			// Filled slots have empty label text, so only empty slots show "add picture" over the
			// placeholder.
			holder.midheading.setText(mGalleryBitTextArray.get(position));
			holder.imageView.setImageBitmap(mGalleryBitmapArray.get(position));
			holder.bottomHeading.setText(mMonthArray[position]);

			rowView.setPadding(5, 0, 0, 0);
			return rowView;
		}

		private class ViewHolder 
		{
			CircleImageView  imageView;
			TextView midheading;
			TextView bottomHeading;
		}

	}

	private  String mSeekBarCurrentValue="";
	/**
	 * Label text for an empty slot; isGalleryIndexBlank and deleteGalleryImg depend on this value
	 * differing from "".
	 */
	private final String ADD_PICTURE="add picture";
	
	/**
	 * Journey entries from the cache or server; only the first entry is read, and the list is
	 * shared by the fetch task, handleResponse and the profile update task.
	 */
	private ArrayList<MyJourney_bean> GetResponceArray= null;

	private class YourAsyncTaskMyJourney extends AsyncTask<Void, Void, Void> 
	{
		private ProgressDialog mProgressDialog;

		protected void onPreExecute() 
		{
			// The loading dialog appears only when nothing was cached, so cached data stays usable
			// while the refresh runs.
			if(GetResponceArray== null || GetResponceArray.size()==0)
				mProgressDialog = ProgressDialog.show(TimeLineGallery.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) 
		{

			try 
			{
				//		server side work to be done hare
				PostMethodInterface commonPost=new CommonPostMethodBarriapp();
				// Runs off the UI thread; the raw response and parsed list are written to fields
				// that onPostExecute reads back on the UI thread.
				GetResponceForParse=commonPost.myJourney(AppConstants.USER_ID);
				
				ParseInterface commonMethodPars=new BariAppParser();
				GetResponceArray=new ArrayList<MyJourney_bean>();
				GetResponceArray=commonMethodPars.getMyjourneyModelParse(GetResponceForParse);
				Log.d("GetResponceForParse", GetResponceForParse);
				
				
			} catch (Exception e) 
			{
				// On any failure the list gets a single empty bean, so later code finds one entry
				// with unset fields instead of an empty list.
				if(GetResponceArray==null)
					GetResponceArray=new ArrayList<MyJourney_bean>();
				GetResponceArray.add(new MyJourney_bean());
			}
			return null;
		}

		protected void onPostExecute(Void result) 
		{
			if (mProgressDialog != null && mProgressDialog.isShowing()) 
			{
				mProgressDialog.dismiss();
			}
			// The raw response is cached unless the request failed and left it empty.
			if(!GetResponceForParse.equals(""))
				CacheUtils.setTimeLineGalleryData(TimeLineGallery.this, GetResponceForParse);
			// Reparses the date from the new data, overwriting any date taken from the cache.
			handleResponse(GetResponceArray);
		}

	}
	private void handleResponse(ArrayList<MyJourney_bean> GetResponceArray)
	{
		try 
		{
			// Only the first entry's surgery date is used; its three "-" separated parts are
			// reordered last-first, so "a-b-c" becomes "c-b-a" in date. A null date or fewer than
			// three parts throws, which is printed and leaves date unchanged.
			if(GetResponceArray.size()!=0)
			{
				String str=GetResponceArray.get(0).getSurgery_date();
				if(!str.equals("") && str!=null)
				{
					String[] arreydate1 = str.split("-");
					String currenStrday1 = arreydate1[0];
					String currentMonthset1 = arreydate1[1];
					String currentyear1 = arreydate1[2];	
					date=currentyear1+"-"+currentMonthset1+"-"+currenStrday1;

				}
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	private class AsyncTaskPersonal_InfoMyJourney extends AsyncTask<Void, Void, Void> 
	{
		private ProgressDialog _ProgressDialog;
		private String mResponse;
		
		/**
		 * The dialog shows for pointer taps but is suppressed when onCreate replays the stored
		 * level.
		 */
		boolean showProgressDialog=true;
		
		public AsyncTaskPersonal_InfoMyJourney(boolean showProgressDialog) 
		{
			mResponse="";
			this.showProgressDialog=showProgressDialog;
		}

		protected void onPreExecute() 
		{
			if(showProgressDialog)
					_ProgressDialog = ProgressDialog.show(TimeLineGallery.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) 
		{
			try 
			{
				//		server side work to be done hare
				PostMethodInterface commonPost=new CommonPostMethodBarriapp();

				// All profile fields come from the first loaded entry. If the journey data has not
				// loaded yet, get(0) throws and the exception is swallowed. The empty bean of a
				// failed load has no fields to send, so nothing is sent for it.
				if(GetResponceArray.get(0).getName()==null)
					return null;
				// Sends the first entry's profile fields unchanged, together with the rebuilt
				// surgery date and the new level string.
				mResponse=commonPost.edit_profile("49",
						AppConstants.USER_ID,
						GetResponceArray.get(0).getName(),
						GetResponceArray.get(0).getLast_name(),
						GetResponceArray.get(0).getEmail(),
						GetResponceArray.get(0).getPhone_no(),
						GetResponceArray.get(0).getStartWeight(),
						GetResponceArray.get(0).getEndWeight(),
						date,
						GetResponceArray.get(0).getSurgery_type(),
						mSeekBarCurrentValue);
				
				Log.d(" Responce ", mResponse);
				// The level is stored locally only after edit_profile returns without throwing, so
				// a failed request keeps the previous stored level for the next launch.
				PreferenceUtils.setSeekBarValue(TimeLineGallery.this, mSeekBarCurrentValue);
				
				
			} catch (Exception e) {
			}
			
			
			
			return null;
		}

		protected void onPostExecute(Void result) 
		{
			if (_ProgressDialog != null && _ProgressDialog.isShowing()) 
			{
				_ProgressDialog.dismiss();
			}
		}

	}
	
	private void updateJournyProcess(int currentProgressLevel,boolean showProgressDialog)
	{
		// Maps journey levels to seek bar positions: 25 to 0, 50 to 35, 75 to 65, 100 to 100; any
		// other value leaves the bar as it is but is still sent.
		if (currentProgressLevel== 25)
			progressbar.setProgress(0);
		else if (currentProgressLevel==50)
			progressbar.setProgress(35);
		else if (currentProgressLevel==75)
			progressbar.setProgress(65);
		else if (currentProgressLevel==100)
			progressbar.setProgress(100);
		// The task reads this field on its background thread, so it must be set before execute().
		mSeekBarCurrentValue=""+currentProgressLevel;
		new AsyncTaskPersonal_InfoMyJourney(showProgressDialog).execute();
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
		// Marks the app as in the foreground while this screen is started; onStop clears the flag.
		MyApplication.isAppInForeground=true;
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		MyApplication.isAppInForeground=false;
	}
}
