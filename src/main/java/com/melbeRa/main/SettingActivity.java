/*
 * Settings menu shown inside the base screen. onCreate adds the setting_info layout to the base
 * LinearLayout and finds four buttons. Each button opens its own screen: notifications, personal
 * and surgery info, terms and conditions, or devices and apps. onStart and onStop keep the shared
 * foreground flag in step with whether this screen is started.
 */
package com.melbeRa.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SettingActivity extends BaseActivity {
    Button setting_page_ParsonalInfobtn, setting_page_notification,
            setting_page_termsAndcondition, setting_devices_app;
    LinearLayout baseLayout;
    RelativeLayout inflatedLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The settings content is added into baseLinearLayout rather than set as the content view,
        // so the surrounding base screen stays in place.
        baseLayout = (LinearLayout) findViewById(R.id.baseLinearLayout);

        inflatedLayout = (RelativeLayout) getLayoutInflater().inflate(
                R.layout.setting_info, null);
        baseLayout.addView(inflatedLayout);

        // Found through baseLayout, which contains inflatedLayout once it is added above;
        // findViewById searches that whole subtree.
        setting_page_notification = (Button) baseLayout
                .findViewById(R.id.setting_page_notification);
        setting_page_ParsonalInfobtn = (Button) baseLayout
                .findViewById(R.id.setting_page_ParsonalInfobtn);
        setting_page_termsAndcondition = (Button) baseLayout
                .findViewById(R.id.setting_page_termsAndcondition);
        setting_devices_app = (Button) baseLayout
                .findViewById(R.id.setting_devices_app);
        // These two labels are set in code, overriding any text the layout gives them.
        setting_devices_app.setText("Devices & Apps");
        setting_page_ParsonalInfobtn.setText("Personal & Surgery Info");

        setting_page_notification.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(SettingActivity.this,
                        PushNotificationPage.class);
                startActivity(i);
            }
        });
        setting_page_ParsonalInfobtn
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent i = new Intent(SettingActivity.this,
                                MeAndMysergery.class);
                        startActivity(i);
                    }
                });
        setting_page_termsAndcondition
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent i = new Intent(SettingActivity.this,
                                TermAndConditionPage.class);
                        startActivity(i);
                    }
                });
        setting_devices_app.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(SettingActivity.this,
                        DevicesAndapp.class);
                startActivity(i);
            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Shared flag in MyApplication, set while this screen is started and cleared when it
        // stops.
        MyApplication.isAppInForeground = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.isAppInForeground = false;
    }
}
