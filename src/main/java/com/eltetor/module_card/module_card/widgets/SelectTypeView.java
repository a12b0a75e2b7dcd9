/*
 * Wraps a spinner that lets the user pick a card type from the shared Constant.sTextTypeList. An
 * inner adapter renders each entry's string resource: in bold for the closed spinner, and from a
 * row layout in the drop-down. Selections go to an optional OnTypeSelectListener with the chosen
 * bean and its card type. setSelectedType moves the spinner to the first entry with a given type,
 * and setUnselected disables the spinner and greys it out.
 */
package com.eltetor.module_card.module_card.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.ButterKnife;

import com.eltetor.component_base.annotations.CardType;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.bean.TextTypeBean;
import com.eltetor.module_card.module_card.common.Constant;

import java.util.List;

public class SelectTypeView extends LinearLayout {

    private Context mContext;

    private AppCompatSpinner mSpinner;

    /**
     * The same list object as Constant.sTextTypeList, not a copy, so adapter positions and
     * listener lookups follow any change made to that list.
     */
    private List<TextTypeBean> mList;
    private OnTypeSelectListener onTypeSelectListener;

    public SelectTypeView(Context context) {
        this(context, null);
    }

    public SelectTypeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mList = Constant.sTextTypeList;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.layout_select_type, this, true);
        // No fields here are annotated, so the spinner is found by id directly below.
        ButterKnife.bind(this, rootView);

        mSpinner = (AppCompatSpinner) rootView.findViewById(R.id.spinner_select_type);
        SelectTypeAdapter selectTypeAdapter = new SelectTypeAdapter();
        mSpinner.setAdapter(selectTypeAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // The listener is optional. The position indexes mList, which is also the list the
                // adapter counts, so the entry matches the row that was chosen.
                if (onTypeSelectListener != null) {
                    onTypeSelectListener.onSelect(parent, view, mList.get(position), mList.get(position).getCardType());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * A linear search for the first entry with the given type; with no match, the selection stays
     * as it was. setSelection with true animates, and when the position changes the item-selected
     * callback above reports it.
     */
    public void setSelectedType(@CardType int cardType) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getCardType() == cardType) {
                mSpinner.setSelection(i, true);
                break;
            }
        }
    }

    /**
     * Returns early if the spinner is absent. Otherwise it disables interaction, fades the
     * currently shown item view to 30% opacity if one has been laid out, and swaps the background;
     * nothing in this class re-enables the spinner.
     */
    public void setUnselected() {
        if (mSpinner == null) {
            return;
        }
        mSpinner.setEnabled(false);
        mSpinner.setClickable(false);
        if (mSpinner.getSelectedView() != null) {
            mSpinner.getSelectedView().setAlpha(0.3f);
        }
        mSpinner.setBackgroundResource(R.drawable.layer_unselected_type);
    }

    public void setOnTypeSelectListener(OnTypeSelectListener onTypeSelectListener) {
        this.onTypeSelectListener = onTypeSelectListener;
    }

    private class SelectTypeAdapter extends BaseAdapter implements SpinnerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Creates a new view on every call instead of reusing convertView, giving the closed
            // spinner black, bold 16sp text.
            TextView textView = new TextView(mContext);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setText(mList.get(position).getStrId());
            return textView;
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflated without a parent, so the layout parameters on the row's root in XML are not
            // applied.
            View convertView1 = inflater.inflate(R.layout.item_spinner_select_type, null);
            ((TextView) convertView1.findViewById(R.id.tv_spinner_type_name)).setText(mList.get(position).getStrId());
            return convertView1;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    /**
     * Receives the spinner, the selected item view, the chosen entry and its card type, which is
     * the same value as typeBean.getCardType().
     */
    public interface OnTypeSelectListener {
        void onSelect(AdapterView parent, View view, TextTypeBean typeBean, int type);
    }
}
