/*
 * Runs the home screen. On create it inflates the dashboard layout into the base activity's
 * container and shows any cached main-menu data at once. When a connection exists, it then
 * refreshes the menu and this month's local notifications in the background and caches the raw
 * reply. handleResponse turns the first parsed menu row into the label array that BaseItemAdapter
 * renders, and each row's click compares its label with the List_* constants to open a screen,
 * often logging a Flurry event. The plus button opens a dialog holding an arc menu whose positions
 * 0 to 7 lead to tracker screens, after a one-time consent alert. Several AsyncTasks read the
 * static mMenuIDStr, which a click sets before starting the task, and choose a screen from flags
 * in the JSON reply.
 */
package com.melbeRa.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.capricorn.ArcMenu;
import com.flurry.android.FlurryAgent;
import com.melbeRa.objModel.LocalEventBean;
import com.melbeRa.util.AppConstants;
import com.melbeRa.util.AppUtility;
import com.melbeRa.util.CacheUtils;
import com.melbeRa.util.PreferenceUtils;
import com.melbeRa.webService.BariAppParser;
import com.melbeRa.webService.CommonPostMethodBarriapp;
import com.melbeRa.webService.ParseInterface;
import com.melbeRa.webService.PostMethodInterface;
import com.mybariatric.solution.activity.nutrition.NutritionTrackerHome;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardActivity extends BaseActivity
{

  /**
   * Row labels for the list, produced by handleResponse from the first menu row. getCount reads
   * its length, so it must be set before the adapter is created.
   */
  private String[] mDashBordItemArray                = null;
  /**
   * Row icons, read in parallel with mDashBordItemArray. getView indexes both arrays with the same
   * position, so this one needs at least as many entries as there are labels.
   */
  private Integer[] mDashBordImageArray              = null;
  private ListView listView                          = null;
  private BaseItemAdapter mBaseItemAdapter           = null;
  /**
   * Parsed main-menu rows. onCreate fills it from the cache and MainMenuAsyncTask replaces it from
   * the server, and handleResponse reads only index 0.
   */
  private ArrayList<String[]> mResponceArray         = new ArrayList<String[]>();
  private LinearLayout ll_Parent;
  private LinearLayout ll_top;
  private RelativeLayout ll_Child;
  private Context mContext;
  /**
   * Static so that the static showDoalogPopUpNut can click it. It holds the plus button of the
   * most recently created instance.
   */
  private static Button btnViewPluse;
  private Button btnViewMyJourney;
  private Button btnViewTimeLine;
  /**
   * Filled by MainMenuAsyncTask from the current month's local-notification reply.
   */
  private ArrayList<LocalEventBean> localEventArray;

  /**
   * These labels are compared with the tapped row's text. Most branches use equalsIgnoreCase, but
   * Discharge, Peri-Operative, Before & After and Map use exact equals, so the server's labels
   * must match those four in case as well.
   */
  public static String List_Fitbit_Challenge           = "Steps";
  public static String List_Contact_Doctor             = "Contact Us";
  public static String List_Our_Physicians             = "Our Physicians";
  public static String List_Calendar                   = "Calendar";
  public static String List_Online_Seminar             = "Online Seminar";
  public static String List_Make_An_Appointment        = "Make an Appointment";
  public static String List_Ask_Dietitian              = "Ask a Dietitian";
  public static String List_Vitamins_Supplements       = "Vitamins & Supplements";
  public static String List_Recipes                    = "Recipes";
  public static String List_Weight_Loss_Surgery        = "Weight Loss Surgery";
  public static String List_Discharge_Instructions     = "Discharge Paperwork";
  public static String List_Perioperative_Diet         = "Peri-Operative Diet";
  public static String List_Before_After               = "Before & After";
  public static String List_Map                        = "Map";
  public static String List_FAQs                       = "FAQs";
  public static String List_About_Us                   = "About Us";
  public static String List_Support_Group              = "Join Us On Facebook";
  public static String List_DownloadForms              = "Download Forms";
  public static String List_Newbie_CheckList           = "Newbie Checklist";
  public static String List_Noti_Message               = "Messages";
 

  public static String responceForParseWeightLose = "";
  private DashbordItems mDashbordItems                   = null;
  /**
   * Menu id sent by the content tasks. It is static and is only overwritten by clicks that set it,
   * so a task reads whatever value the last such click stored.
   */
  static String mMenuIDStr = "";
  static ArrayList<String[]> mArrayList;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Kept for the adapter, the cache calls and the preference reads made from inner classes.
    mContext = this;

    mDashbordItems = DashbordItems.getDashbordItems();

    AppUtility.getDisplayDimensions(this);

    // Copied into AppConstants before MainMenuAsyncTask starts, because its background work reads
    // AppConstants.USER_ID.
    AppConstants.USER_ID = PreferenceUtils.getUserID(this);
    AppConstants.Clininc_Name = PreferenceUtils.getBaritricClinicName(this);
    ll_Parent = (LinearLayout) findViewById(R.id.baseLinearLayout);
    // The dashboard layout is added under the base layout's container. The lookups below search
    // ll_Parent, so they only work after addView.
    ll_Child = (RelativeLayout) getLayoutInflater().inflate(R.layout.dashboard, null);
    ll_Parent.addView(ll_Child);

    ll_top = (LinearLayout) findViewById(R.id.base_LY_top);
    listView = (ListView) ll_Parent.findViewById(R.id.dashboard_LY_Bottom_listView);
    ll_top.setVisibility(View.GONE);

    btnViewMyJourney = (Button) ll_Parent.findViewById(R.id.home_my_journey);
    btnViewPluse = (Button) ll_Parent.findViewById(R.id.home_btn_pluse);
    btnViewTimeLine = (Button) ll_Parent.findViewById(R.id.home_timeLine_btn);

    btnViewMyJourney.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        Intent i = new Intent(DashboardActivity.this, MyJourneyScreenFirst.class);
        startActivity(i);
        FlurryAgent.logEvent("My Journey Information");
      }
    });

    btnViewTimeLine.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        Intent i = new Intent(DashboardActivity.this, TimeLineGallery.class);
        startActivity(i);
      }
    });

    btnViewPluse.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Trace of the first tap: the flag is false, so the consent alert is shown and the flag is
        // set to true right away, because show() does not block. When OK is pressed, the alert
        // clicks this button again, the flag now reads true, and plusViewDialog opens the arc
        // menu.
        if (PreferenceUtils.getTrackerFirstTym(DashboardActivity.this))
        {
          plusViewDialog();
        }
        else
        {
          DashboardActivity.showDoalogPopUpNut(DashboardActivity.this,
              "This nutrition tracker syncs to a dashboard accessible by Vitalis staff. By using this nutrition tracker you agree that staff can review your nutrition as needed.");
          PreferenceUtils.setTrackerFirstTym(DashboardActivity.this, true);
        }
      }
    });

    // These header views are inherited from BaseActivity. Only the back arrow stays visible, and
    // it finishes this screen.
    imgViewGal.setVisibility(View.GONE);
    imageViewBack2.setVisibility(View.GONE);
    imageViewBack.setVisibility(View.VISIBLE);
    imageViewBack.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        finish();
      }
    });

    // check cache
    mResponceArray = CacheUtils.getDashbordData(mContext);
    // Showing cached rows first gives an offline launch a menu. It also makes mBaseItemAdapter
    // non-null, which skips the progress dialog in MainMenuAsyncTask and the no-connection alert
    // below.
    if (mResponceArray != null && mResponceArray.size() > 0)
    {
      handleResponse();
    }

    if (AppUtility.isConnectivityAvailable(this))
    {
      // The task replaces mResponceArray and rebuilds the list when it finishes, whether or not
      // cached rows were already shown.
      new MainMenuAsyncTask().execute();
      new MyPushRegister(this);
    }
    else
    {
      // The warning appears only when nothing was loaded from the cache.
      if (mBaseItemAdapter == null)
        AppUtility.showDoalogPopUp(DashboardActivity.this, "The application requires working internet connection.");
    }

  }

  /**
   * Opens a full-screen dialog that offers two exercise screens. Each choice starts its activity
   * and then dismisses the dialog, and the close icon only dismisses it.
   */
  protected void showExercisePoup()
  {

    final Dialog selectDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
    selectDialog.setContentView(R.layout.exercise_dialog);
    selectDialog.setCancelable(true);

    TextView aerobicTextView = (TextView) selectDialog.findViewById(R.id.textView_aerobic);
    TextView strengthTextView = (TextView) selectDialog.findViewById(R.id.textView_strength);
    ImageView closeImageView = (ImageView) selectDialog.findViewById(R.id.imageView_close);

    selectDialog.setTitle(null);
    // #AA000000 is black with partial alpha, so the dashboard stays faintly visible behind the
    // dialog.
    selectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA000000")));

    closeImageView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        selectDialog.dismiss();
      }
    });

    aerobicTextView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        Intent intent = new Intent(DashboardActivity.this, ExerciseActivity.class);
        startActivity(intent);
        selectDialog.dismiss();
      }
    });

    strengthTextView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        Intent intent = new Intent(DashboardActivity.this, StrengthActivity.class);
        startActivity(intent);
        selectDialog.dismiss();
      }
    });

    selectDialog.show();
  }

  /**
   * Kept as a field so the item listeners built in initArcMenu can dismiss it. It is replaced each
   * time plusViewDialog runs.
   */
  private Dialog menuDialog;

  private void plusViewDialog()
  {
    menuDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
    menuDialog.setContentView(R.layout.arc_menu_layout);
    menuDialog.setCancelable(true);

    final ArcMenu arcMenu2 = (ArcMenu) menuDialog.findViewById(R.id.arc_menu_2);

    menuDialog.setTitle(null);
    menuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CC000000")));

    arcMenu2.setDialog(menuDialog, this);

    // The order of these drawables fixes the positions tested in initArcMenu's listener: 0 vitamin
    // reminder, 1 timer, 2 summary, 3 water, 4 food, 5 exercise, 6 weights, 7 journal. Reordering
    // this list means changing those branches to match.
    initArcMenu(arcMenu2, new int[] { R.drawable.home_vita_reminder, R.drawable.home_timer, R.drawable.home_summary, R.drawable.home_water, R.drawable.home_food,
        R.drawable.home_exercise, R.drawable.home_weights, R.drawable.home_journal });

    menuDialog.show();

    // The expansion waits about 100 ms on a worker thread after show() returns, then runs back on
    // the UI thread, because view calls must happen there. An interrupted sleep only prints the
    // trace, and the menu still expands.
    new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        try
        {
          Thread.sleep(100);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }

        DashboardActivity.this.runOnUiThread(new Runnable()
        {
          public void run()
          {
            arcMenu2.doExpand();
          }
        });
      }
    }).start();

  }

  /**
   * Adds one ImageView per drawable and gives each a listener that captures its index. On a click
   * the listener dismisses menuDialog first and then branches on that index.
   */
  private void initArcMenu(ArcMenu menu, int[] itemDrawables)
  {
    final int itemCount = itemDrawables.length;
    for (int i = 0; i < itemCount; i++)
    {
      ImageView item = new ImageView(this);
      item.setImageResource(itemDrawables[i]);

      // A final copy is needed so the anonymous listener can capture the loop index.
      final int position = i;
      menu.addItem(item, new View.OnClickListener()
      {

        @Override
        public void onClick(View v)
        {
          menuDialog.dismiss();
          if (position == 0) // for Vitamin and supplimnet
          {
            Intent intent = new Intent(DashboardActivity.this, LandingActivity.class);
            startActivity(intent);
          }
          else if (position == 1) // Timer
          {
            Intent i = new Intent(DashboardActivity.this, JournalActivity.class);
            Bundle dataBundle = new Bundle();
            // Trace: when the timer-settings preference is true, the instruction fragment opens.
            // Otherwise the instruction fragment opens only if all three interval preferences are
            // 0. For example, eat-to-drink 30 with the other two at 0 opens the main timer
            // fragment.
            if (PreferenceUtils.gettimer_Setting_show(DashboardActivity.this))
            {
              dataBundle.putString(JournalActivity.B_fragment_Value, "TIMER_INSTRUCTION_FRAGMENT");
            }
            else
            {
              if ((PreferenceUtils.getEattoDrinkTime(DashboardActivity.this) == 0) && (PreferenceUtils.getDrinkToEatTime(DashboardActivity.this) == 0)
                  && (PreferenceUtils.getEatToEatTime(DashboardActivity.this) == 0))
              {
                dataBundle.putString(JournalActivity.B_fragment_Value, "TIMER_INSTRUCTION_FRAGMENT");
              }
              else
              {
                dataBundle.putString(JournalActivity.B_fragment_Value, "TIMER_MAIN_FRAGMENT");
              }
            }
            i.putExtras(dataBundle);
            startActivity(i);
          }
          else if (position == 2) // Summary
          {
            Intent i = new Intent(DashboardActivity.this, NutritionTrackerHome.class);
            Bundle dataBundle = new Bundle();
            // Positions 2, 3 and 4 open the same screen and differ only in this module key.
            dataBundle.putString(NutritionTrackerHome.B_Key_Value, "Summary_Module");
            i.putExtras(dataBundle);
            startActivity(i);
          } 
          else if (position == 3) // Hydration
          {
            Intent i = new Intent(DashboardActivity.this, NutritionTrackerHome.class);
            Bundle dataBundle = new Bundle();
            dataBundle.putString(NutritionTrackerHome.B_Key_Value, "Water_Module");
            i.putExtras(dataBundle);
            startActivity(i);
          } 
          else if (position == 4) // Food
          {
            Intent i = new Intent(DashboardActivity.this, NutritionTrackerHome.class);
            Bundle dataBundle = new Bundle();
            dataBundle.putString(NutritionTrackerHome.B_Key_Value, "Food_Diary_Module");
            i.putExtras(dataBundle);
            startActivity(i);
          }
           else if (position == 5)// Exercise
          {
            // Position 5 opens the aerobic/strength chooser instead of an activity.
            showExercisePoup();
          }
          else if (position == 6) // Weight
          {
             Intent i = new Intent(DashboardActivity.this, WeighMe.class);
            startActivity(i);
          }
          else if (position == 7) // Journal
          {
            Intent i = new Intent(DashboardActivity.this, JournalActivity.class);
            Bundle dataBundle = new Bundle();
            dataBundle.putString(JournalActivity.B_fragment_Value, "JOURNAL_First");
            i.putExtras(dataBundle);
            startActivity(i);

          }
        }
      });
    }
  }

  /**
   * Builds the labels from the first parsed row only. The adapter is created on the first call,
   * and later calls just notify it so it re-reads the replaced arrays. Any exception is printed
   * and leaves the list as it was.
   */
  private void handleResponse()
  {

    try
    {
      // With no rows nothing changes, so an empty server result keeps the labels already shown.
      if (mResponceArray.size() > 0)
      {

        mDashBordItemArray = mDashbordItems.getDashBorditemList(mResponceArray.get(0));

        mDashBordImageArray = mDashbordItems.getDashBordimages();
        if (mBaseItemAdapter == null)
        {
          mBaseItemAdapter = new BaseItemAdapter(mContext);
          listView.setAdapter(mBaseItemAdapter);
        }
        else
        {
          mBaseItemAdapter.notifyDataSetChanged();
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Reads the outer activity's arrays directly rather than holding copies, so notifyDataSetChanged
   * after handleResponse shows the new labels.
   */
  private class BaseItemAdapter extends BaseAdapter
  {

    private View rowView;
    private Context ctx;

    public BaseItemAdapter(Context context)
    {
      ctx = context;
    }

    @Override
    public int getCount()
    {
      // The row count comes from the labels alone, so the image array must be at least this long.
      return mDashBordItemArray.length;
    }

    @Override
    public Object getItem(int position)
    {
      // Returns the position itself, because clicks are handled through the view's tag rather than
      // through getItem.
      return position;
    }

    @Override
    public long getItemId(int position)
    {
      return position;
    }

    @Override
    public View getView(int position, final View convertView, ViewGroup parent)
    {
      rowView = convertView;

      LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      DashboardActivity.ViewHolder holder = new DashboardActivity.ViewHolder();

      // Each call inflates a new row, so the holder only holds views for this call.
      rowView = inflater.inflate(R.layout.dashboard_listitem, parent, false);

      holder.imageView = (ImageView) rowView.findViewById(R.id.dashboard_listitem_LY_top_imageView);
      holder.textView = (TextView) rowView.findViewById(R.id.dashboard_listitem_LY_top_textView);
      holder.dashboard_listitem_LY_top = (LinearLayout) rowView.findViewById(R.id.dashboard_listitem_LY_top);

      holder.textView.setText(mDashBordItemArray[position]);
      holder.imageView.setImageResource(mDashBordImageArray[position]);
      // The position is stored as the tag so the click handler can look up the row's label when
      // the tap happens.
      holder.dashboard_listitem_LY_top.setTag(position);
      holder.dashboard_listitem_LY_top.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          // The label is read from the current array at click time, so a refresh between drawing
          // and tapping changes which branch runs.
          String currentTag = mDashBordItemArray[(Integer) v.getTag()];

          // Branches on the stored step-challenge answer ("yes", "no", or anything else such as
          // unset) and on the two device status flags. With neither flag set, every path asks the
          // user to connect a device. If the first flag is set, the user board or the login screen
          // opens. If only the second flag is set, the user board opens directly.
          if (currentTag.equalsIgnoreCase(List_Fitbit_Challenge))
          {

            FlurryAgent.logEvent("Step Challenge Information");
            if ((PreferenceUtils.getstep_chlng_popup(mContext).equalsIgnoreCase("yes")) && ((!PreferenceUtils.getfitbit_status(mContext)) && (!PreferenceUtils.getJawbone_status(mContext))))
            {
              showpopup(mContext, "'Connect a device to participate in our steps challenge?");
            }
            else if ((PreferenceUtils.getstep_chlng_popup(mContext).equalsIgnoreCase("no")) && ((!PreferenceUtils.getfitbit_status(mContext)) && (!PreferenceUtils.getJawbone_status(mContext)))
                && (!PreferenceUtils.getJawbone_status(mContext)))
            {
              showpopup(mContext, "'Connect a device to participate in our steps challenge?");
            }
            else if ((PreferenceUtils.getstep_chlng_popup(mContext).equalsIgnoreCase("yes")) && (PreferenceUtils.getfitbit_status(mContext)))
            {
              // Trace: with isForDashBoard false, the login screen opens for result 2. RESULT_OK
              // there makes onActivityResult set the flag and open the board. The next tap finds
              // the flag true, clears it and opens the board, so the tap after that goes through
              // login again.
              if (MyApplication.isForDashBoard)
              {
                MyApplication.isForDashBoard = false;
                Intent i = new Intent(DashboardActivity.this, FitBitUserBoard.class);
                startActivity(i);

              }
              else
              {
                Intent intent = new Intent(DashboardActivity.this, StepFitBitLogin.class);
                startActivityForResult(intent, 2);
              }

            }
            else if ((PreferenceUtils.getstep_chlng_popup(mContext).equalsIgnoreCase("yes")) && (PreferenceUtils.getJawbone_status(mContext)))
            {
              Intent i = new Intent(DashboardActivity.this, FitBitUserBoard.class);
              startActivity(i);
            }
            else if ((PreferenceUtils.getstep_chlng_popup(mContext).equalsIgnoreCase("no")) && (PreferenceUtils.getfitbit_status(mContext)))
            {
              if (MyApplication.isForDashBoard)
              {
                MyApplication.isForDashBoard = false;
                Intent i = new Intent(DashboardActivity.this, FitBitUserBoard.class);
                startActivity(i);
              }
              else
              {
                Intent intent = new Intent(DashboardActivity.this, StepFitBitLogin.class);
                startActivityForResult(intent, 2);
              }

            }
            else if ((PreferenceUtils.getstep_chlng_popup(mContext).equalsIgnoreCase("no")) && (PreferenceUtils.getJawbone_status(mContext)))
            {
              Intent i = new Intent(DashboardActivity.this, FitBitUserBoard.class);
              startActivity(i);
            }

            else
            {
              if ((!PreferenceUtils.getJawbone_status(mContext)) && (!PreferenceUtils.getfitbit_status(mContext)))
              {
                showpopup(mContext, "'Connect a device to participate in our steps challenge?");
              }
              else
              {
                Intent i = new Intent(DashboardActivity.this, FitBitUserBoard.class);
                startActivity(i);
              }

            }

          }

          else if (currentTag.equalsIgnoreCase(List_Contact_Doctor))
          {
            Intent i = new Intent(DashboardActivity.this, ContactDoctorActivity.class);
            startActivity(i);
            FlurryAgent.logEvent("Contact Us Information");
          }
          else if (currentTag.equalsIgnoreCase(List_Our_Physicians))
          {
            Intent i = new Intent(DashboardActivity.this, ContactSurgenActivity.class);
            startActivity(i);
            // Stores the upper-cased label, for example "OUR PHYSICIANS", in a static field.
            // startActivity only queues the launch, so the value is in place before the new screen
            // starts.
            DataPasser.CURRENT_TITLE = (List_Our_Physicians).toUpperCase();
            FlurryAgent.logEvent("Our Team Information");
          }
          else if (currentTag.equalsIgnoreCase(List_Calendar))
          {
            Intent i = new Intent(DashboardActivity.this, CalenderPage.class);
            startActivity(i);
            FlurryAgent.logEvent(" Calender Information");
          }
          else if (currentTag.equalsIgnoreCase(List_Make_An_Appointment))
          {
            Intent i = new Intent(DashboardActivity.this, AppointmentPage.class);
            startActivity(i);
            DataPasser.CURRENT_TITLE = (List_Make_An_Appointment).toUpperCase();
            FlurryAgent.logEvent("Appointment Requests");
          }
          else if (currentTag.equalsIgnoreCase(List_Online_Seminar))
          {
            // Web pages are opened only when a connection is available, but the event is logged
            // either way.
            if (AppUtility.isConnectivityAvailable(DashboardActivity.this))
            {
              String url = "http://clinic.example/seminars/online-seminar/";
              Intent intent = new Intent(DashboardActivity.this, BariWebViewActivity.class);
              Bundle bundle = new Bundle();
              bundle.putString("B_KEY_URL", url);
              intent.putExtras(bundle);
              startActivity(intent);
            }
            else
            {
              AppUtility.showDoalogPopUp(DashboardActivity.this, "The application requires working internet connection.");
            }

            FlurryAgent.logEvent("Online Seminar Information");
          }
          else if (currentTag.equalsIgnoreCase(List_Support_Group))
          {
            // The id must be set before the task starts, because doInBackground reads the static
            // field.
            mMenuIDStr = "6";
            if (AppUtility.isConnectivityAvailable(DashboardActivity.this))
            {
              new DashboardActivity.SupportGroupUrlAsyncTask().execute();
            }
            else
            {
              AppUtility.showDoalogPopUp(DashboardActivity.this, "The application requires working internet connection.");
            }
            FlurryAgent.logEvent("Support Group Section Browse");
          }
          else if (currentTag.equalsIgnoreCase(List_Ask_Dietitian))
          {
            Intent i = new Intent(DashboardActivity.this, AskForDitician.class);
            startActivity(i);
            DataPasser.CURRENT_TITLE = (List_Ask_Dietitian).toUpperCase();
            FlurryAgent.logEvent("Ask A Dietitian Information");
          }
          else if (currentTag.equalsIgnoreCase(List_Vitamins_Supplements))
          {
            // This branch opens its screen directly, and the id stays in mMenuIDStr until another
            // click changes it.
            mMenuIDStr = "8";
            Intent intent = new Intent(DashboardActivity.this, VitaminsListActivity.class);
            startActivity(intent);
            DataPasser.CURRENT_TITLE = (List_Vitamins_Supplements).toUpperCase();
            FlurryAgent.logEvent("Vitamins & Supplements Information");
          }
          else if (currentTag.equalsIgnoreCase(List_Recipes))
          {
            if (AppUtility.isConnectivityAvailable(DashboardActivity.this))
            {
              String url = "http://clinic.example/recipes/";
              Intent intent = new Intent(DashboardActivity.this, BariWebViewActivity.class);
              Bundle bundle = new Bundle();
              bundle.putString("B_KEY_URL", url);
              intent.putExtras(bundle);
              startActivity(intent);
            }
            else
            {
              AppUtility.showDoalogPopUp(DashboardActivity.this, "The application requires working internet connection.");
            }

            FlurryAgent.logEvent("Recipes Information");
          }
          else if (currentTag.equalsIgnoreCase(List_Weight_Loss_Surgery))
          {
            mMenuIDStr = "10";
            Intent intent = new Intent(DashboardActivity.this, WeightLossListActivity.class);
            startActivity(intent);
            DataPasser.CURRENT_TITLE = (List_Weight_Loss_Surgery).toUpperCase();
            FlurryAgent.logEvent("Weight Loss Surgery Information");
          }
          else if (currentTag.equals(List_Discharge_Instructions))
          {
            mMenuIDStr = "19";
            Intent intent = new Intent(DashboardActivity.this, DischargePaperCheckNew.class);
            startActivity(intent);
            FlurryAgent.logEvent("Discharge Instructions Information");
            DataPasser.CURRENT_TITLE = (List_Discharge_Instructions).toUpperCase();
          }
          else if (currentTag.equals(List_Perioperative_Diet))
          {
            Intent intent = new Intent(DashboardActivity.this, PreOpDietNewList.class);
            startActivity(intent);
            FlurryAgent.logEvent("Pre-Op Diet Information");
            DataPasser.CURRENT_TITLE = (List_Perioperative_Diet).toUpperCase();
          }
          else if (currentTag.equals(List_Before_After))
          {
            mMenuIDStr = "21";
            Intent i = new Intent(DashboardActivity.this, BeforeAfterPatientList.class);
            startActivity(i);
            FlurryAgent.logEvent("Before & After Information");
            DataPasser.CURRENT_TITLE = (List_Before_After).toUpperCase();
          }
          else if (currentTag.equals(List_Map))
          {
            Intent i = new Intent(DashboardActivity.this, MapViewPage.class);
            startActivity(i);
            FlurryAgent.logEvent("Map Information");
          }
          else if (currentTag.equalsIgnoreCase(List_FAQs))
          {
            mMenuIDStr = "12";
            Intent intent = new Intent(DashboardActivity.this, FaqListActivity.class);
            startActivity(intent);
            DataPasser.CURRENT_TITLE = (List_FAQs).toUpperCase();
            FlurryAgent.logEvent("FAQ Information");
          }

          else if (currentTag.equalsIgnoreCase(List_About_Us))
          {
            mMenuIDStr = "13";
            Intent intent = new Intent(DashboardActivity.this, AboutUsFalse.class);
            startActivity(intent);
            DataPasser.CURRENT_TITLE = (List_About_Us).toUpperCase();
            FlurryAgent.logEvent("About Us Information");
          }
          else if (currentTag.equalsIgnoreCase(List_DownloadForms))
          {
            if (AppUtility.isConnectivityAvailable(DashboardActivity.this))
            {
              String url = "http://clinic.example/resources/new-patient-forms/";
              Intent intent = new Intent(DashboardActivity.this, BariWebViewActivity.class);
              Bundle bundle = new Bundle();
              bundle.putString("B_KEY_URL", url);
              intent.putExtras(bundle);
              startActivity(intent);
            }
            else
            {
              AppUtility.showDoalogPopUp(DashboardActivity.this, "The application requires working internet connection.");
            }

            FlurryAgent.logEvent("Download Forms Information");
          }
          else if (currentTag.equalsIgnoreCase(List_Newbie_CheckList))
          {
            Intent i = new Intent(DashboardActivity.this, JournalActivity.class);
            Bundle dataBundle = new Bundle();
            dataBundle.putString(JournalActivity.B_fragment_Value, "NEWBIE_FIRST_FRAGMENT");
            i.putExtras(dataBundle);
            startActivity(i);
          }
          else if (currentTag.equalsIgnoreCase(List_Noti_Message))
          {
            Intent intent = new Intent(DashboardActivity.this, PushMessageListActivity.class);
            startActivity(intent);
            FlurryAgent.logEvent("Message Information");
          }

        }

      });

      return rowView;
    }
  }

  /**
   * Holds the three views of one row so getView can fill them.
   */
  public class ViewHolder
  {
    LinearLayout dashboard_listitem_LY_top;
    ImageView imageView;
    TextView textView;
  }

  // Request Peri-Operative Diet
  class YourAsyncTaskPreOp extends AsyncTask<Void, Void, Void>
  {

    /**
     * Created in onPreExecute and dismissed after the JSON handling, so it closes even when
     * parsing fails.
     */
    ProgressDialog _ProgressDialog;
    private String mParseResponce = "";

    @Override
    protected void onPreExecute()
    {
      _ProgressDialog = ProgressDialog.show(DashboardActivity.this, "", "Loading", true);
    }

    /**
     * Any exception is swallowed and leaves mParseResponce empty. The JSONObject constructor in
     * onPostExecute then throws, the catch swallows that too, and no screen opens.
     */
    protected Void doInBackground(Void... params)
    {
      try
      {

        PostMethodInterface commonPost = new CommonPostMethodBarriapp();
        mParseResponce = commonPost.supportGroup("49", mMenuIDStr);

        Log.d("GetResponceForParse------------------------------------", mParseResponce);

      }
      catch (Exception e)
      {
      }

      return null;
    }

    protected void onPostExecute(Void result)
    {
      try
      {
        JSONObject myjson1 = new JSONObject(mParseResponce).getJSONObject("response");
        // When is_url is "1", the web screen gets the URL under "our_promise". Otherwise the
        // content, title and image fields go to the list screen.
        if (myjson1.getString("is_url").equals("1"))
        {
          String url = myjson1.getString("url");
          Intent intent = new Intent(DashboardActivity.this, FaqPage.class);
          Bundle bundle = new Bundle();

          bundle.putString("our_promise", url);
          bundle.putString("fbb", "hello");

          intent.putExtras(bundle);
          startActivity(intent);
        }
        else
        {
          Intent intent = new Intent(DashboardActivity.this, PreOpDietNewList.class);
          Bundle bundle = new Bundle();

          String content = myjson1.getString("content");
          String title = myjson1.getString("title");
          String picture = myjson1.getString("image");
          bundle.putString("content", content);
          bundle.putString("title", title);
          bundle.putString("picture", picture);

          intent.putExtras(bundle);
          startActivity(intent);
        }
      }
      catch (Exception e)
      {


      }

      _ProgressDialog.dismiss();

    }
  }

  // Discharge Instruction ( Menu ID : 19 )
  class DischargePaperWorkAsyncTask extends AsyncTask<Void, Void, Void>
  {

    private ProgressDialog mProgressDialog;
    private String mParseResponce = "";

    @Override
    protected void onPreExecute()
    {
      mProgressDialog = ProgressDialog.show(DashboardActivity.this, "", "Loading", true);
    }

    /**
     * Posts the fixed id "49", the current menu id and the stored user id. On failure the response
     * stays empty and the logging below still runs.
     */
    protected Void doInBackground(Void... params)
    {
      try
      {
        PostMethodInterface commonPost = new CommonPostMethodBarriapp();
        final String userIid = PreferenceUtils.getUserID(getApplicationContext());
        mParseResponce = commonPost.DisCharge("49", mMenuIDStr, userIid);
      }
      catch (Exception e)
      {

      }

      Log.d("Web_Response", mParseResponce);
      return null;
    }

    protected void onPostExecute(Void result)
    {
      try
      {
        JSONObject infoJosnObj = new JSONObject(mParseResponce).getJSONObject("response");
        JSONArray infoJosnArr = infoJosnObj.getJSONArray("Discharge");
        // Only index 0 of the Discharge array is read. An empty or missing array throws into the
        // catch below.
        JSONObject obj = infoJosnArr.getJSONObject(0);

        String name = obj.getString("name");
        String content = obj.getString("content");
        String picture = obj.getString("picture");
        Bundle bundle = new Bundle();
        Intent intent = new Intent(DashboardActivity.this, DischargePaperCheckNew.class);

        bundle.putString("menu_id", mMenuIDStr);
        bundle.putString("title", name);
        bundle.putString("picture", picture);
        intent.putExtras(bundle);

      }
      catch (Exception e)
      {

      }

      // Dismissed after the try block, so the dialog closes whether or not parsing succeeded.
      mProgressDialog.dismiss();
    }
  }

  class OnLineSeminarAsyncTask extends AsyncTask<Void, Void, Void>
  {

    private ProgressDialog _ProgressDialog;
    JSONObject myjson1 = null;
    private String onLineSeminarResponse = "";

    @Override
    protected void onPreExecute()
    {
      _ProgressDialog = ProgressDialog.show(DashboardActivity.this, "", "Loading", true);
    }

    protected Void doInBackground(Void... params)
    {
      try
      {
        PostMethodInterface commonPost = new CommonPostMethodBarriapp();
        onLineSeminarResponse = commonPost.supportGroup("49", mMenuIDStr);
        Log.d("Web_Response", onLineSeminarResponse);
      }
      catch (Exception e)
      {

      }

      return null;
    }

    protected void onPostExecute(Void result)
    {
      // Dismissed before parsing, so a malformed reply cannot leave the dialog on screen.
      _ProgressDialog.dismiss();
      try
      {
        myjson1 = new JSONObject(onLineSeminarResponse).getJSONObject("response");
        // Both branches use the key "OnLineSeminarurl". Type "1" sends the reply's url and type
        // "2" sends its content text.
        if (myjson1.getString("is_url").equals("1"))// is_url
        {
          String url = myjson1.getString("url");
          Intent intent = new Intent(DashboardActivity.this, BariVideoViewActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("type", "1");
          bundle.putString("OnLineSeminarurl", url);
          intent.putExtras(bundle);
          startActivity(intent);
        }
        else
        {
          Intent intent = new Intent(DashboardActivity.this, BariVideoViewActivity.class);
          String content = myjson1.getString("content");
          Bundle bundle = new Bundle();
          bundle.putString("type", "2");
          bundle.putString("OnLineSeminarurl", content);
          intent.putExtras(bundle);
          startActivity(intent);
        }

      }
      catch (Exception e)
      {

      }
    }
  }

  class SupportGroupUrlAsyncTask extends AsyncTask<Void, Void, Void>
  {
    private ProgressDialog _ProgressDialog;
    private String GetResponceForParse = "";

    @Override
    protected void onPreExecute()
    {
      _ProgressDialog = ProgressDialog.show(DashboardActivity.this, "", "Loading", true);
    }

    protected Void doInBackground(Void... params)
    {
      try
      {
        PostMethodInterface commonPost = new CommonPostMethodBarriapp();
        GetResponceForParse = commonPost.supportGroup("49", mMenuIDStr);
        Log.d("Web_Response", GetResponceForParse);
      }
      catch (Exception e)
      {

      }

      return null;
    }

    protected void onPostExecute(Void result)
    {
      _ProgressDialog.dismiss();
      try
      {
        // The url is read before the flag check, so both branches pass the same value as "fburl".
        // A missing url field throws before any screen opens.
        JSONObject myjson1 = new JSONObject(GetResponceForParse).getJSONObject("response");
        String url = myjson1.getString("url");
        // A value other than "1" opens SupportGroupFb, and "1" opens SupportGroupFbFalse.
        if (!myjson1.getString("is_facebook").equals("1"))// is_facebook
        {
          Intent intent = new Intent(DashboardActivity.this, SupportGroupFb.class);
          Bundle bundle = new Bundle();
          bundle.putString("fburl", url);
          intent.putExtras(bundle);
          startActivity(intent);
        }
        else
        {
          Intent intent = new Intent(DashboardActivity.this, SupportGroupFbFalse.class);
          Bundle bundle = new Bundle();
          bundle.putString("fburl", url);
          intent.putExtras(bundle);
          startActivity(intent);
        }

      }
      catch (Exception e)
      {
      }
    }
  }

  class AboutUsAsyncTask extends AsyncTask<Void, Void, Void>
  {

    private ProgressDialog mProgressDialog;
    private String mAboutusResponse = "";

    @Override
    protected void onPreExecute()
    {
      // Unlike the other tasks, the loading text comes from a string resource.
      mProgressDialog = ProgressDialog.show(DashboardActivity.this, "", getResources().getString(R.string.loading), true);
    }

    protected Void doInBackground(Void... params)
    {
      try
      {
        PostMethodInterface commonPost = new CommonPostMethodBarriapp();
        mAboutusResponse = commonPost.supportGroup("49", mMenuIDStr);

        Log.d("Web_Response", mAboutusResponse);
      }
      catch (Exception e)
      {

      }

      return null;
    }

    protected void onPostExecute(Void result)
    {
      try
      {
        JSONObject myjson1 = new JSONObject(mAboutusResponse).getJSONObject("response");
        // When is_url is "1", only the URL is passed. Otherwise the reply's content, title and
        // image fill the detail screen.
        if (myjson1.getString("is_url").equals("1"))// is_url
        {
          Intent intent = new Intent(DashboardActivity.this, AboutUs.class);
          Bundle bundle = new Bundle();
          String tempURL = myjson1.getString("url");
          bundle.putString("url", tempURL);
          intent.putExtras(bundle);
          startActivity(intent);
        }
        else
        {
          Intent intent = new Intent(DashboardActivity.this, AboutUsFalse.class);
          Bundle bundle = new Bundle();

          String content = myjson1.getString("content");
          String title = myjson1.getString("title");
          String picture = myjson1.getString("image");
          bundle.putString("content", content);
          bundle.putString("title", title);
          bundle.putString("picture", picture);

          intent.putExtras(bundle);
          startActivity(intent);
        }
      }
      catch (Exception e)
      {

      }
      mProgressDialog.dismiss();
    }
  }

  class MainMenuAsyncTask extends AsyncTask<Void, Void, Void>
  {

    private ProgressDialog mProgressDialog;
    private String parseResponce = "";

    @Override
    protected void onPreExecute()
    {
      // A spinner appears only when no list is shown yet. When cached rows are already showing,
      // the refresh happens silently.
      if (mBaseItemAdapter == null)
        mProgressDialog = ProgressDialog.show(DashboardActivity.this, "", getResources().getString(R.string.loading), true);
    }

    protected Void doInBackground(Void... params)
    {
      try
      {
        // Reset so that a failed request leaves an empty string, which onPostExecute uses to skip
        // caching.
        parseResponce = "";
        PostMethodInterface commonPost = new CommonPostMethodBarriapp();
        parseResponce = commonPost.mainMenu("49", AppConstants.USER_ID);

        ParseInterface commonMethodPars = new BariAppParser();
        // Assigned on the worker thread and read by handleResponse in onPostExecute. If the
        // request or the parse throws, the previous rows, such as the cached ones, stay in place.
        mResponceArray = commonMethodPars.getMainMenuModelParse(parseResponce);
       
        /* Local notifications for the current month */
        
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        // Calendar months start at 0, so 1 is added. Month index 2 in year Y gives "3-Y".
        String localNotificationResponse = commonPost.localNotification("49", (month + 1) + "-" + year);
        // Sits in the same try block as the menu request, so a menu failure also skips the
        // notification request.
        localEventArray = commonMethodPars.getLocalNotificationParse(DashboardActivity.this,localNotificationResponse);
        
        Log.d("Web_Response", parseResponce);

      }
      catch (Exception e)
      {

      }

      return null;
    }

    protected void onPostExecute(Void result)
    {
      if (mProgressDialog != null && mProgressDialog.isShowing())
        mProgressDialog.dismiss();
      // The raw response is cached for the next launch, unless the request failed and left it
      // empty. The list itself is rebuilt from mResponceArray, which was filled in the background.
      if (!parseResponce.equals(""))
        CacheUtils.setDashbordData(mContext, parseResponce);
      // Runs even after a failed request, redrawing from whatever rows mResponceArray still holds.
      // An empty list changes nothing.
      handleResponse();

    }
  }

  @Override
  public void finish()
  {
    // The Flurry session ends here, so leaving by the back arrow ends it as well.
    super.finish();
    Log.d("", "On finish Section");
    FlurryAgent.onEndSession(this);
  }

  /**
   * Shows a consent alert that cannot be cancelled. Its OK button clicks the static plus button,
   * which re-enters that button's handler. Callers set the first-use flag before OK can be
   * pressed, so that click opens the arc menu instead of showing this alert again.
   */
  public static void showDoalogPopUpNut(Activity currentActivity, String messageStr)
  {
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(currentActivity);
    alertDialogBuilder.setTitle("Vitalis");
    alertDialogBuilder.setMessage(messageStr).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int id)
      {
        btnViewPluse.performClick();
        dialog.cancel();

      }
    });
    AlertDialog alertDialog = alertDialogBuilder.create();
    alertDialog.show();
  }

  /**
   * Only request code 2, from the step login screen, is handled. On RESULT_OK the one-shot
   * dashboard flag is set and the user board opens, and any other result does nothing.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode)
    {
      case (2):
        if (resultCode == Activity.RESULT_OK)
        {
          MyApplication.isForDashBoard = true;
          Intent i = new Intent(DashboardActivity.this, FitBitUserBoard.class);
          startActivity(i);
        }
        break;
    }
  }

  /**
   * YES stores "yes" and opens the device screen. NO stores "no" and explains that a pedometer is
   * required. The stored answer selects a branch on later step taps, but with no device connected
   * both answers lead back to this prompt.
   */
  private void showpopup(final Context mcontext, String message)
  {
    android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);
    alertDialog.setTitle("Vitalis");
    alertDialog.setMessage(message);
    alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        PreferenceUtils.setstep_chlng_popup(mcontext, "yes");
        Intent i = new Intent(DashboardActivity.this, DevicesAndapp.class);
        startActivity(i);
      }
    });
    alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        PreferenceUtils.setstep_chlng_popup(mcontext, "no");
        AppUtility.showDoalogPopUp(DashboardActivity.this, "You need to connect a wearable pedometer to use this feature.");
        dialog.cancel();

      }
    });

    alertDialog.show();
  }
  @Override
  protected void onStart()
  {
    super.onStart();
    
    // A static flag on the application class, true between onStart and onStop of this screen.
    MyApplication.isAppInForeground = true;
  }
  @Override
  protected void onStop()
  {
    super.onStop();
    MyApplication.isAppInForeground = false;
  }
}
