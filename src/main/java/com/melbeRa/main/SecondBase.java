/*
 * Screen with its own base_second layout, whose three header images close it, open SettingActivity
 * or return to DashboardActivity.
 */
package com.melbeRa.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class SecondBase extends Activity {
	ImageView settingImageView;
	ImageView homeImageView, backImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_second);

        settingImageView = (ImageView) findViewById(R.id.sebase_layout_my_setting_imageview);
        homeImageView = (ImageView) findViewById(R.id.sebase_layout_my_Home_imageview);
        backImageView = (ImageView) findViewById(R.id.sebase_layout_back_imageview);


        backImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Back only closes this screen and returns to whatever started it.
                finish();

            }
        });

        settingImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent mIntent = new Intent(SecondBase.this, SettingActivity.class);
                startActivity(mIntent);

            }
        });

        homeImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent mIntent = new Intent(SecondBase.this,
                        DashboardActivity.class);
                // With CLEAR_TOP, if a DashboardActivity is already in the task, every activity
                // above it is finished, so the back stack is cut back to the dashboard.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
                // This screen also finishes itself, so it is not left behind the dashboard.
                finish();

            }
        });
    }
}
