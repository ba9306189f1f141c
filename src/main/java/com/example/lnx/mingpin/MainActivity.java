/*
 * Hosts two fragments in a sliding pane layout and rescales them as the pane moves, and asks for
 * two back presses within two seconds before it closes the app. The activity listens to its own
 * pane, so onPanelSlide runs on every drag step. getPaneLayout exposes the pane so that fragments
 * can open it.
 */
package com.example.lnx.mingpin;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

public class MainActivity extends CheckPermissionsActivity implements SlidingPaneLayout.PanelSlideListener{
    /**
     * Time in milliseconds of the last back press that showed the hint; it starts at 0, so the
     * first press always shows the hint.
     */
    private long mExitTime;
    private SlidingPaneLayout paneLayout;
    private FirstFragment firstFragment;
    private SecondFragment secondFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        paneLayout=findViewById(R.id.sliding);
        // Without this registration none of the slide, open or close callbacks below would fire.
        paneLayout.setPanelSlideListener(this);
        // Both fragments come from the layout, so they exist once setContentView has returned and
        // can be looked up here.
        firstFragment=(FirstFragment) getSupportFragmentManager().findFragmentById(R.id.frag1);
        secondFragment=(SecondFragment) getSupportFragmentManager().findFragmentById(R.id.frag2);
    }

    public SlidingPaneLayout getPaneLayout(){
        return paneLayout;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // slideOffset runs from 0 (closed) to 1 (open), so this view shrinks from full size to
        // 90%, since 1 - 1 * 0.1 = 0.9, while the first fragment grows from 0 to full size.
        ViewCompat.setScaleX(secondFragment.getView(),1-slideOffset*0.1f);
        ViewCompat.setScaleY(secondFragment.getView(),1-slideOffset*0.1f);
        ViewCompat.setScaleX(firstFragment.getView(),slideOffset);
        ViewCompat.setScaleY(firstFragment.getView(),slideOffset);
        // 以左边缘为缩放中心
        ViewCompat.setPivotX(firstFragment.getView(),0f);
    }

    @Override
    public void onPanelOpened(View panel) {
        firstFragment.getView().setEnabled(true);
    }

    @Override
    public void onPanelClosed(View panel) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t shows the hint and stores t; a second press at t + 1500 gives
            // 1500, which is not above 2000, so the app closes; a second press at t + 2500 shows
            // the hint again and resets the time.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default handling that would finish the
            // activity never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
