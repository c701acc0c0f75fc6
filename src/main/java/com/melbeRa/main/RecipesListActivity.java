/*
 * Fetches a list of recipes from a web service and shows it, opening a detail screen for the
 * tapped recipe. onCreate adds the recipes layout to the base layout and starts
 * YourAsyncTaskReceips. That task fetches and parses the response off the UI thread into
 * GetResponceArray, a list of string rows. onPostExecute then builds RecipesAdapter over those
 * rows and dismisses the loading dialog. The click listener reads the same rows by position and
 * passes their first four fields to RecipesDetails.
 */
package com.melbeRa.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melbeRa.webService.BariAppParser;
import com.melbeRa.webService.CommonPostMethodBarriapp;
import com.melbeRa.webService.ParseInterface;
import com.melbeRa.webService.PostMethodInterface;

import java.util.ArrayList;

public class RecipesListActivity extends BaseActivity {
    LinearLayout recipesllContent, recipeslldesign;
    ListView recipes_list;

    /**
     * Each row holds name, recipe, picture and ingredient at indexes 0 to 3; the adapter shows
     * index 0 and a tap reads all four, so every row needs at least four entries.
     */
    ArrayList<String[]> GetResponceArray;
    String GetResponceForParse;


    /**
     * Hold the fields of the last tapped row until they are copied into the Intent.
     */
    String name = "", recipe = "", picture = "", ingredient = "";
    /**
     * Names shown in the list, copied from column 0 by the RecipesAdapter constructor, so they
     * match GetResponceArray as it stood when the adapter was built.
     */
    String[] nameList = null;
    private YourAsyncTaskReceips mReceipsTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recipesllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);


        recipeslldesign = (LinearLayout) getLayoutInflater().inflate(
                R.layout.recipes, null);
        recipesllContent.addView(recipeslldesign);

        // Starts empty so onPostExecute has a list to check even if the fetch fails before
        // replacing it.
        GetResponceArray = new ArrayList<String[]>();
        mReceipsTask = new YourAsyncTaskReceips();
        // onPostExecute is posted to the UI thread and cannot run before onCreate returns, so
        // recipes_list below is already assigned when the adapter is set on it.
        mReceipsTask.execute();

        recipes_list = (ListView) recipesllContent.findViewById(R.id.recipes_listview);


        recipes_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // position indexes GetResponceArray directly; this matches the list because
                // RecipesAdapter shows one row per entry in the same order.
                name = GetResponceArray.get(position)[0].toString();
                recipe = GetResponceArray.get(position)[1].toString();
                picture = GetResponceArray.get(position)[2].toString();
                ingredient = GetResponceArray.get(position)[3].toString();

                Intent i = new Intent(RecipesListActivity.this, RecipesDetails.class);
                Bundle dataBundle = new Bundle();
                dataBundle.putString("name", name);
                dataBundle.putString("recipe", recipe);
                dataBundle.putString("picture", picture);
                dataBundle.putString("ingredient", ingredient);
                i.putExtras(dataBundle);
                startActivity(i);


            }
        });


    }


    @Override
    protected void onStart() {
        super.onStart();
        // Sets the shared MyApplication.isAppInForeground flag while this screen is started;
        // onStop clears it.
        MyApplication.isAppInForeground = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.isAppInForeground = false;
    }

    @Override
    protected void onDestroy() {
        // The loading dialog closes with the screen; the task's later dismiss then does nothing.
        mReceipsTask._ProgressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * getItem and getItemId return the position itself, not the row data.
     */
    private class RecipesAdapter extends BaseAdapter {
        Context ctx;
        String name = "", recipe = "", picture = "";

        public RecipesAdapter(Context context) {
            ctx = context;
            nameList = new String[GetResponceArray.size()];
            for (int i = 0; i < GetResponceArray.size(); i++) {
                nameList[i] = GetResponceArray.get(i)[0];
            }
        }

        @Override
        public int getCount() {
            return GetResponceArray.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {


            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row view is inflated on every call; convertView is not reused.
            View rowView = inflater.inflate(R.layout.bari_row, parent, false);
            TextView row_text_recipes = (TextView) rowView.findViewById(R.id.bari_row_text);
            row_text_recipes.setText(nameList[position]);

            return rowView;
        }
    }


    class YourAsyncTaskReceips extends AsyncTask<Void, Void, Void> {
        private ProgressDialog _ProgressDialog;

        @Override
        protected void onPreExecute() {
            // Indeterminate and not cancellable by the user, so it stays until onPostExecute or
            // onDestroy dismisses it.
            _ProgressDialog = ProgressDialog.show(RecipesListActivity.this, "",
                    "Loading", true);
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                PostMethodInterface commonPost = new CommonPostMethodBarriapp();
                // The raw response string is kept in GetResponceForParse, then parsed into rows
                // and logged.
                GetResponceForParse = commonPost
                        .receips("49");

                ParseInterface commonMethodPars = new BariAppParser();
                GetResponceArray = commonMethodPars.getReceipsModelParse(GetResponceForParse);
                Log.d("GetResponceForParse------------------------------------", GetResponceForParse);


            } catch (Exception e) {
                // On failure GetResponceArray keeps what it held: the empty list from onCreate,
                // unless the parse had already replaced it.
                GetResponceArray.addAll(new ArrayList<String[]>());

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // An adapter is set only when rows arrived; with none, the list has no adapter and
                // shows nothing.
                if (GetResponceArray.size() != 0) {

                    recipes_list.setAdapter(new RecipesAdapter(RecipesListActivity.this));
                } else {
                    GetResponceArray.addAll(new ArrayList<String[]>());

                }
            } catch (Exception e) {
                GetResponceArray.addAll(new ArrayList<String[]>());

            }
            // Reached whether or not rows arrived, because any exception above is caught.
            _ProgressDialog.dismiss();
        }
    }
}
