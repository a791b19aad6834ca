/*
 * Hosts either a member list or a potential-member list inside `fl_content`. The choice depends on
 * whether the host activity is a `PotentialMemberActivity`. A hidden search fragment sits over the
 * list, and `isShowSearchFragment` swaps which of the two is visible. `newAddMember` checks limits
 * cached in the `RoleModel`, records the potential flag and offers two ways to add a member. A
 * contact picked through `onActivityResult` is sent to the server by `createMember`, which posts
 * an EventBus event so the matching list can refresh.
 */
package com.ixtevex.bodyawakening.ui.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.MemberListEvent;
import com.ixtevex.bodyawakening.model.PotentialMemberListEvent;
import com.ixtevex.bodyawakening.model.RoleModel;
import com.ixtevex.bodyawakening.ui.activity.NewAddActivity;
import com.ixtevex.bodyawakening.ui.activity.PotentialMemberActivity;
import com.ixtevex.bodyawakening.ui.activity.SelectPhoneActivity;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.view.DialogAssembly;
import com.ixtevex.bodyawakening.view.MyToast;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class MemberFragment extends Fragment {
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    /**
     * Set when the view is created in `onCreateView` and released in `onDestroyView`.
     */
    Unbinder unbinder;
    FragmentManager fragmentManager;
    MemberListFragment memberListFragment;
    MemberListSearchFragment memberListSearchFragment;
    PotentialMemberListFragment mPotentialMemberListFragment;
    /**
     * Stays null when the host is any other activity. Every later branch uses this null check to
     * pick the regular list over the potential list.
     */
    PotentialMemberActivity mPotentialMemberActivity;
    /**
     * Records the flag from the last `newAddMember` call, because the dialog callback and the
     * later `createMember` both read it after that call has returned.
     */
    int is_potential;
    int setJumpType;

    public static MemberFragment newInstance() {
        MemberFragment fragment = new MemberFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member, container, false);
        unbinder = ButterKnife.bind(this, view);
        try {
            // A host of a different type throws `ClassCastException`, which is caught to mean "not
            // potential mode"; a null activity simply casts to null.
            mPotentialMemberActivity = (PotentialMemberActivity) getActivity();
        }catch (Exception e){
            mPotentialMemberActivity=null;
        }
        fragmentManager = getChildFragmentManager();
        // 重建时子页面已由 fragmentManager 恢复：按 tag 找回沿用，不再叠加新的
        memberListSearchFragment = (MemberListSearchFragment) fragmentManager.findFragmentByTag("search");
        if (memberListSearchFragment != null) {
            // Only one of these two tags was ever added, so the other lookup returns null, which
            // matches the activity-type check used later.
            memberListFragment = (MemberListFragment) fragmentManager.findFragmentByTag("list");
            mPotentialMemberListFragment = (PotentialMemberListFragment) fragmentManager.findFragmentByTag("potential");
            return view;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        memberListSearchFragment = MemberListSearchFragment.newInstance();
        if(mPotentialMemberActivity==null) {
            memberListFragment = MemberListFragment.newInstance();
            transaction.add(R.id.fl_content, memberListFragment, "list"); // 将fragment动态添加到布局文件中
        }else {
            mPotentialMemberListFragment=PotentialMemberListFragment.newInstance();
            transaction.add(R.id.fl_content, mPotentialMemberListFragment, "potential"); // 将fragment动态添加到布局文件中
        }
        transaction.add(R.id.fl_content,memberListSearchFragment, "search");
        // The search fragment is added hidden, so the list is what shows first.
        transaction.hide( memberListSearchFragment);
        // `commitAllowingStateLoss` lets the transaction go through even after state has been
        // saved, at the cost of losing it if the activity is then recreated.
        transaction.commitAllowingStateLoss();

        return view;
    }

    public int getSetJumpType() {
        return setJumpType;
    }

    /**
     * Before the list fragment exists, or in potential mode, the value is only kept in this field.
     */
    public void setSetJumpType(int setJumpType) {
        this.setJumpType = setJumpType;
        if(memberListFragment!=null){
            memberListFragment.setJumpType(setJumpType);
        }
    }

    /**
     * 是否显示搜索结果
     */
    public void isShowSearchFragment(boolean isShow) {
        if (isShow) {
            // This relies on `onCreateView` having run, since `fragmentManager` and the child
            // fragments are set only there.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if(mPotentialMemberActivity==null){
                transaction.hide(memberListFragment).show(memberListSearchFragment).commitAllowingStateLoss();
            }else{
                transaction.hide(mPotentialMemberListFragment).show(memberListSearchFragment).commitAllowingStateLoss();
            }
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if(mPotentialMemberActivity==null){
                transaction.hide(memberListSearchFragment).show(memberListFragment).commitAllowingStateLoss();
            }else{
                transaction.hide(memberListSearchFragment).show(mPotentialMemberListFragment).commitAllowingStateLoss();
            }
            // The search fragment's edit text is null until its own view is created, so the
            // keyboard step is skipped in that case.
            if (memberListSearchFragment.mEtSearch == null) return;
            // 收起软键盘
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(memberListSearchFragment.mEtSearch.getWindowToken(), 0);
        }
    }

    public void newAddMember(int is_potential) {

        // With no cached `RoleModel`, or when inducement is off, the limit checks are skipped and
        // adding proceeds.
        RoleModel roleModel= (RoleModel) ACache.getInstance().getAsObject("RoleModel");
        if(roleModel!=null&&roleModel.isInducement()){
            // A mandatory level of 2 shows limit dialog variant 0, and 3 shows variant 1. Either
            // way the method stops, so `is_potential` is not updated; any other level continues.
            if (roleModel.getMandatoryLevel() == 2) {
                DialogAssembly.limitReminderDialog(getActivity(),0);
                return;
            }
            if (roleModel.getMandatoryLevel() == 3) {
                DialogAssembly.limitReminderDialog(getActivity(),1);
                return;
            }
        }

        this.is_potential = is_potential;
        MobclickAgent.onEvent(getActivity(), "myclick5");

        DialogAssembly.bottomDialog(getActivity(), new String[]{"新增单个会员", "从手机通讯录新增"}, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 opens the single-member form; any other position opens phone-contact
                // selection. Both pass the stored potential flag under different extra keys.
                if (position == 0) {
                    MobclickAgent.onEvent(getActivity(), "myclick6");
                    Intent intent = new Intent(getActivity(), NewAddActivity.class);
                    intent.putExtra("LayoutType",MemberFragment.this.is_potential);
                    startActivity(intent);
                } else {
                    MobclickAgent.onEvent(getActivity(), "myclick7");
                    Intent intent = new Intent(getActivity(), SelectPhoneActivity.class);
                    intent.putExtra("isPotential",MemberFragment.this.is_potential);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request and result code goes on to `getContacts`, which returns early when no data
        // or URI came back.
        getContacts(data);
    }

    /**
     * 获取系统通讯录
     *
     * @param data
     */
    private void getContacts(Intent data) {
        if (data == null)
            return;
        if (data.getData() == null)
            return;
        Uri uri = data.getData();
        ContentResolver contentResolver = getActivity().getContentResolver();
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        // Only the first row of the picked contact is read, and nothing is created when the cursor
        // is empty.
        if (cursor.moveToFirst()) {
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            String phoneNumber = "";
            // The flag is true only when `HAS_PHONE_NUMBER` is "1".
            if (Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true" : "false")) {
                Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                        null, null);
                // When the contact has several numbers, the loop keeps overwriting, so the last
                // one wins. A contact without a phone keeps the empty string.
                while (phones.moveToNext()) {
                    phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phones.close();
            }
            cursor.close();

            // Spaces are stripped before sending, so "123 456" becomes "123456".
            createMember(name, phoneNumber.replace(" ", ""));


        }
    }

    public void createMember(String name, String phone) {
        // The request runs on an IO thread and its result is delivered on the main thread, so the
        // toasts and event posts below happen on the UI thread.
        ApiManager.getInstance().getApiService().createMember(name, phone, is_potential)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult baseResult) {
                        // Any status other than 200 counts as failure and posts no event.
                        if (baseResult.status != 200) {
                            MyToast.show("新增会员失败");
                            return;
                        }
                        MyToast.show("新增会员成功");
                        // A flag of 0 refreshes the regular list; any other value refreshes the
                        // potential list.
                        if(is_potential==0){
                            EventBus.getDefault().post(new MemberListEvent());
                        }else{
                            EventBus.getDefault().post(new PotentialMemberListEvent());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Releases the `fl_content` binding made in `onCreateView`.
        unbinder.unbind();
    }
}
