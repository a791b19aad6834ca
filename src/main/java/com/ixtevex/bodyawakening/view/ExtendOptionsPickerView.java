/*
 * Shows a one-column picker of the 48 half-hour times of a day, 00:00 to 23:30. newInstance builds
 * a separate picker through ExtendOptionsPickerBuilder and keeps it in optionsPickerView. It then
 * fills that picker with setHHMMDatas and preselects the first entry, so setHHMMDatas needs
 * optionsPickerView already set.
 */
package com.ixtevex.bodyawakening.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class ExtendOptionsPickerView extends OptionsPickerView {

    ExtendOptionsPickerView optionsPickerView;
    /**
     * Kept across calls, so each setHHMMDatas call appends another 48 entries to the same list.
     */
    List<String> list=new ArrayList<>();

    public ExtendOptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }
    public ExtendOptionsPickerView newInstance(Context context){
        optionsPickerView = new ExtendOptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        }).build();
        setHHMMDatas();
        // Only the first level holds data, so index 0 selects 00:00.
        optionsPickerView.setSelectOptions(0,1,1);
        return optionsPickerView;
    }

    public void setHHMMDatas(){
        for (int i=0;i<24;i++){
            String fullHour,halfHour;
            // Hours below 10 get a leading zero: i=7 gives 07:00 and 07:30, while i=13 gives
            // 13:00.
            if(i<10){
                 fullHour="0"+i+":00";
                 halfHour="0"+i+":30";
            }else{
                 fullHour=i+":00";
                 halfHour=i+":30";
            }
            list.add(fullHour);
            list.add(halfHour);
        }
        optionsPickerView.setNPicker(list,null,null);
    }

}
