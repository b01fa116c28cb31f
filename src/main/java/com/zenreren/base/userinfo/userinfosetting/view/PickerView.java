/*
 * A NumberPicker whose values 0..n-1 index into the text list. The list's texts are shown on the
 * wheel, and the listener maps the picked index back to its text.
 */
package com.zenreren.base.userinfo.userinfosetting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/** A wheel of texts (the system security questions); it starts on the middle one. */
public class PickerView extends NumberPicker {
    private List<String> data = new ArrayList<>();

    public interface OnItemSelectListener {
        void onItemSelect(String text);
    }

    public PickerView(Context context) {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> data) {
        this.data = data;
        // Clearing the old texts before changing the range keeps an old array of another length
        // from being paired with the new range.
        setDisplayedValues(null);
        setMinValue(0);
        // For an empty list the range is 0..0 with no texts, and the value becomes 0.
        setMaxValue(Math.max(data.size() - 1, 0));
        if (!data.isEmpty()) setDisplayedValues(data.toArray(new String[0]));
        // With 5 texts the wheel starts at index 2, the third; with 4 it also starts at 2.
        setValue(data.size() / 2);
        setWrapSelectorWheel(false);
    }

    public void setSelectedListener(final OnItemSelectListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The bound check covers the empty list, where value 0 has no text.
                if (listener != null && newVal < data.size()) listener.onItemSelect(data.get(newVal));
            }
        });
    }
}
