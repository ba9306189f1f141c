package com.example.lnx.mingpin;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks at run time for the dangerous permissions the avatar picker uses and the app does not hold
 * yet: camera and external storage.
 */
public class CheckPermissionsActivity extends AppCompatActivity {

    private static final int PERMISSION_REQUEST_CODE = 0;

    private static final String[] NEED_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The request dialog pauses and resumes this activity, so it is shown once per instance;
     * otherwise a refusal would bring it straight back.
     */
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedCheck) {
            checkPermissions(NEED_PERMISSIONS);
        }
    }

    private void checkPermissions(String... permissions) {
        List<String> needRequest = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(perm);
            }
        }
        if (!needRequest.isEmpty()) {
            isNeedCheck = false;
            ActivityCompat.requestPermissions(this, needRequest.toArray(new String[needRequest.size()]),
                    PERMISSION_REQUEST_CODE);
        }
    }
}
