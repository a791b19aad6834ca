// 替身 (stand-in) for the library Android-PickerView (com.bigkoo.pickerview), written from how this app calls it.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/** 条件选择：最多三个互不联动的滚轮 (setNPicker) */
public class OptionsPickerView<T> extends BasePickerView {

    private final Wheel[] mWheels = new Wheel[3];

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        Wheel.OnPickListener listener = new Wheel.OnPickListener() {
            @Override
            public void onPick() {
                if (mPickerOptions.optionsSelectChangeListener != null) {
                    mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(
                            mWheels[0].getSelected(), mWheels[1].getSelected(), mWheels[2].getSelected());
                }
            }
        };
        for (int i = 0; i < 3; i++) {
            mWheels[i] = addWheel(listener);
            mWheels[i].setVisibility(Wheel.GONE);
        }
    }

    public void setPicker(List<T> optionsItems) {
        setNPicker(optionsItems, null, null);
    }

    /** 三级互不联动的数据，为 null 的一级不显示 */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        List<List<T>> all = new ArrayList<>();
        all.add(options1Items);
        all.add(options2Items);
        all.add(options3Items);
        for (int i = 0; i < 3; i++) {
            List<String> texts = new ArrayList<>();
            if (all.get(i) != null) {
                for (T item : all.get(i)) {
                    // Each item is shown as String.valueOf(item), so a null item reads "null" and
                    // an item implementing the library's IPickerViewData shows its toString(). The
                    // library shows an empty text for null and getPickerViewText() for such items.
                    texts.add(String.valueOf(item));
                }
            }
            mWheels[i].setItems(texts);
            mWheels[i].setVisibility(all.get(i) != null ? Wheel.VISIBLE : Wheel.GONE);
        }
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mWheels[0].select(option1);
        mWheels[1].select(option2);
        mWheels[2].select(option3);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(
                    mWheels[0].getSelected(), mWheels[1].getSelected(), mWheels[2].getSelected(), mClickView);
        }
    }
}
