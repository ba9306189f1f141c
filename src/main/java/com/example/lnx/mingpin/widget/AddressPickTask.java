package com.example.lnx.mingpin.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the region tree from assets/city.json in the background (Gson fills the entities'
 * areaId, areaName, cities and counties fields), then lets the user pick a province, a city and a
 * county in turn from list dialogs. execute takes the initial choice
 * (province, city, county names): it is checked in each list, and a hidden level is taken from it
 * (or the first entry when the name is not found).
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    private static final String FILE_NAME = "city.json";

    private Activity activity;
    private Callback callback;
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";
    private boolean hideProvince = false;
    private boolean hideCounty = false;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        if (params.length > 0) {
            selectedProvince = params[0];
        }
        if (params.length > 1) {
            selectedCity = params[1];
        }
        if (params.length > 2) {
            selectedCounty = params[2];
        }
        try {
            Reader reader = new InputStreamReader(activity.getAssets().open(FILE_NAME), "UTF-8");
            ArrayList<Province> data = new Gson().fromJson(reader, new TypeToken<ArrayList<Province>>() {
            }.getType());
            reader.close();
            return data;
        } catch (Exception e) {
            // A missing or malformed file leaves no data, which is reported as a failed init.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(final ArrayList<Province> result) {
        if (result == null || result.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        String[] provinceNames = new String[result.size()];
        for (int i = 0; i < provinceNames.length; i++) {
            provinceNames[i] = result.get(i).getAreaName();
        }
        choose("选择省份", provinceNames, selectedProvince, hideProvince, new Pick() {
            @Override
            public void picked(int index) {
                final Province province = result.get(index);
                final List<City> cities = province.getCities();
                String[] cityNames = new String[cities.size()];
                for (int i = 0; i < cityNames.length; i++) {
                    cityNames[i] = cities.get(i).getAreaName();
                }
                choose("选择城市", cityNames, selectedCity, false, new Pick() {
                    @Override
                    public void picked(int index) {
                        final City city = cities.get(index);
                        final List<County> counties = city.getCounties();
                        String[] countyNames = new String[counties.size()];
                        for (int i = 0; i < countyNames.length; i++) {
                            countyNames[i] = counties.get(i).getAreaName();
                        }
                        choose("选择区县", countyNames, selectedCounty, hideCounty, new Pick() {
                            @Override
                            public void picked(int index) {
                                callback.onAddressPicked(province, city, counties.get(index));
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Shows names in a list dialog with initial checked, and passes the tapped index on. A hidden
     * level passes the index of initial (or 0) on without a dialog.
     */
    private void choose(String title, String[] names, String initial, boolean hidden, final Pick pick) {
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(initial)) {
                checked = i;
                break;
            }
        }
        if (hidden) {
            pick.picked(checked < 0 ? 0 : checked);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        pick.picked(which);
                    }
                })
                .show();
    }

    private interface Pick {
        void picked(int index);
    }

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
