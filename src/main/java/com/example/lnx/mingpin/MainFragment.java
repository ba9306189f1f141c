/*
 * Shows a bottom bar of four radio buttons that switches among four child fragments in one
 * container. onViewCreated builds the fragment list, then init drops any restored children and
 * selects tab 0. setCurPoint is the single entry point. It stores the index in mCurSel, then
 * addFragmentToStack adds the chosen fragment if needed and shows it while hiding the others, and
 * setFootBtnChecked syncs the buttons. Every method reads mCurSel, so the index has to be set
 * before the transaction is built.
 */
package com.example.lnx.mingpin;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment {

    private Context mContext;
    private List<Fragment> fragmentList;
    private ShouyeFragment shouyeFragment;
    private FenleiFragment fenleiFragment;
    private AboutmeFragment aboutmeFragment;
    private DianjiaFragment dianjiaFragment;
    private FragmentManager fragmentManager;
    /**
     * -1 means no tab is selected yet, so that the first setCurPoint(0) in init is not skipped by
     * the equality check.
     */
    private int mCurSel = -1;
    @BindView(R.id.foot_bar_main)
    RadioButton footBarMain;
    @BindView(R.id.foot_bar_category)
    RadioButton footBarCategory;
    @BindView(R.id.foot_bar_dian)
    RadioButton footBarDian;
    @BindView(R.id.foot_bar_my)
    RadioButton footBarMy;
    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child manager ties the tab fragments to this fragment's lifecycle instead of the
        // activity's.
        fragmentManager = getChildFragmentManager();
        // The list has to exist before init, because setCurPoint reaches toggleFragment, which
        // iterates it.
        initFragmentList();
        init();
    }

    private void init(){
        // Tabs that Android restored with this page are dropped; the new ones below take over.
        FragmentTransaction restored = fragmentManager.beginTransaction();
        for (Fragment f : fragmentManager.getFragments()) restored.remove(f);
        restored.commitNowAllowingStateLoss();
        // Opens the first tab on every view creation, because mCurSel is still -1 at this point.
        setCurPoint(0);
    }

    /**
     * The list order sets each tab's index: 0 shouye, 1 fenlei, 2 dianjia, 3 aboutme. It has to
     * match the branches in addFragmentToStack and the indices passed from onViewClicked.
     */
    private void initFragmentList(){
        fragmentList = new ArrayList<>();
        shouyeFragment = new ShouyeFragment();
        fenleiFragment = new FenleiFragment();
        dianjiaFragment = new DianjiaFragment();
        aboutmeFragment = new AboutmeFragment();
        fragmentList.add(shouyeFragment);
        fragmentList.add(fenleiFragment);
        fragmentList.add(dianjiaFragment);
        fragmentList.add(aboutmeFragment);
    }

    /**
     * Hides every other tab that is currently visible and shows the selected one. A fragment added
     * earlier in this same uncommitted transaction still reports not added, so it is not shown
     * here; the pending add makes it visible instead.
     */
    private void toggleFragment(FragmentTransaction fragmentTransaction){
        Fragment f;
        for (int i=0;i<fragmentList.size();i++){
            f = fragmentList.get(i);
            if (i==mCurSel){
                if (f.isAdded()){
                    fragmentTransaction.show(f);
                    f.onResume();
                }
                continue;
            }
            if (f!=null&&f.isAdded()&&f.isVisible()){
                fragmentTransaction.hide(f);
            }
        }
    }

    private void goToLoginActivity(){
    }

    private void addFragmentToStack() {

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // An index outside 0 to 3 adds nothing, and toggleFragment then only hides the visible
        // tabs.
        if (mCurSel == 0) {
            if (!shouyeFragment.isAdded())
                fragmentTransaction.add(R.id.fragment_container, shouyeFragment
                );
        } else if (mCurSel == 1) {
            if (!fenleiFragment.isAdded())
                fragmentTransaction
                        .add(R.id.fragment_container, fenleiFragment
                        );
        } else if (mCurSel == 2) {
            if (!dianjiaFragment.isAdded()) {
                fragmentTransaction.add(R.id.fragment_container, dianjiaFragment
                );
            }
        } else if (mCurSel == 3) {
            if (!aboutmeFragment.isAdded()) {
                fragmentTransaction.add(R.id.fragment_container, aboutmeFragment
                );
            }
        }

        toggleFragment(fragmentTransaction);
        // Allowing state loss lets a tab switch go through even after the activity has saved its
        // state, though such a change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void setFootBtnChecked(){
        // For an index from 0 to 3, exactly one button ends up checked.
        footBarMain.setChecked(mCurSel == 0);
        footBarCategory.setChecked(mCurSel == 1);
        footBarDian.setChecked(mCurSel == 2);
        footBarMy.setChecked(mCurSel == 3);
    }

    public void setCurPoint(int index){
        // Tapping the tab that is already selected does nothing, so no empty transaction is
        // committed.
        if (mCurSel==index){
            return;
        }
        mCurSel = index;
        addFragmentToStack();
        setFootBtnChecked();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, which become invalid once the view is destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.foot_bar_main, R.id.foot_bar_category, R.id.foot_bar_dian, R.id.foot_bar_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.foot_bar_main:
                setCurPoint(0);
                break;
            case R.id.foot_bar_category:
                setCurPoint(1);
                break;
            case R.id.foot_bar_dian:
                setCurPoint(2);
                break;
            case R.id.foot_bar_my:
                setCurPoint(3);
                break;
        }
    }

}
