/*
 * Compound button showing an image and a label, taken from the button_image and button_name XML
 * attributes or from the two setters. Every constructor ends in init, which reads the attributes,
 * inflates view_round_button into this layout, binds the two child views and installs one
 * debounced click handler on the root. That handler forwards each click to whichever
 * RoundButton.OnClickListener was last passed to setOnClickListener, so the callback can be set or
 * swapped after inflation.
 */
package com.eltetor.module_card.module_card.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.component_base.helper.NoDoubleClickListener;

public class RoundButton extends LinearLayout {

    /**
     * Inflating with attachToRoot true returns the parent, so this is the widget itself and the
     * click handler covers the whole button.
     */
    private View mRootView;

    @BindView(R2.id.iv_image)
    ImageView mImageView;

    @BindView(R2.id.tv_name)
    TextView mTextView;

    private int mButtonResId;

    private String mButtonName;

    /**
     * Null until setOnClickListener is called; until then, clicks stop at the null check in init.
     */
    private OnClickListener mOnClickListener;

    private Context mContext;

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.RoundButton);
        mButtonResId = array.getResourceId(R.styleable.RoundButton_button_image, 0);
        mButtonName = array.getString(R.styleable.RoundButton_button_name);
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_round_button, this, true);
        // Binding must come before the image and text calls below, because the view fields are
        // null until it runs.
        ButterKnife.bind(this, mRootView);
        // A resource id of 0 means the attribute was absent, so the layout's default image stays.
        if (mButtonResId != 0) {
            mImageView.setImageResource(mButtonResId);
        }
        if (!TextUtils.isEmpty(mButtonName)) {
            mTextView.setText(mButtonName);
        }
        mRootView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (null != mOnClickListener) {
                    mOnClickListener.onClick(v);
                }
            }
        });
        array.recycle();
    }

    /**
     * Zero is ignored, so the current image and the stored id stay as they were.
     */
    public void setButtonResId(int resId) {
        if (resId != 0) {
            mImageView.setImageResource(resId);
            mButtonResId = resId;
        }
    }

    public void setButtonName(String name) {
        if (!name.isEmpty()) {
            mTextView.setText(name);
            mButtonName = name;
        }
    }

    /**
     * Overloads View's listener setter with this class's own interface; it only stores the
     * callback, because the real View listener was registered once in init.
     */
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onClick(View v);
    }
}
