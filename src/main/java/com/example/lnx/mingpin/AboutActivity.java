/*
 * Shows the app's label and version name in one text view, and closes itself when the back control
 * is tapped. The version is read from the package manager for this app's own package.
 */
package com.example.lnx.mingpin;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.lnx.mingpin.base.BaseActivity;

/**
 * 关于: the app's name and version, opened from the home page header.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.tv_about_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The version stays empty if the package lookup fails, so the text then ends in 版本 with no
        // number after it.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView tvInfo = findViewById(R.id.tv_about_info);
        tvInfo.setText(getApplicationInfo().loadLabel(getPackageManager()) + "\n版本 " + version);
    }
}
