/*
 * Fills three text views from the launching intent. On the open button, it asks the system for any
 * app that can show the stored location as a geo query, and falls back to a short toast when none
 * exists.
 */
package com.example.lnx.mingpin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.lnx.mingpin.base.BaseActivity;

/**
 * Shows a shop's names and location (extras "name_cn", "name_en", "location") and hands the
 * location to the device's map app.
 */
public class MapActivity extends BaseActivity {

    private String location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        Intent intent = getIntent();
        location = intent.getStringExtra("location");
        ((TextView) findViewById(R.id.tv_map_name_cn)).setText(intent.getStringExtra("name_cn"));
        ((TextView) findViewById(R.id.tv_map_name_en)).setText(intent.getStringExtra("name_en"));
        ((TextView) findViewById(R.id.tv_map_location)).setText(location);
        findViewById(R.id.tv_map_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_map_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The location is percent-encoded so spaces and symbols stay inside the q
                // parameter; the 0,0 coordinates leave the search to the query text.
                Intent map = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(location)));
                // Checking for a handler first avoids the exception startActivity throws when no
                // activity matches.
                if (map.resolveActivity(getPackageManager()) != null) {
                    startActivity(map);
                } else {
                    Toast.makeText(MapActivity.this, "未找到地图应用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
