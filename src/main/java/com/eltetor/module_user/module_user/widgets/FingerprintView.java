/*
 * Compound view that inflates a title, a description, a status image and a cancel text into
 * itself, fills them from XML attributes, and slides itself in and out vertically. Construction
 * runs init once, which binds the child views through ButterKnife before any setter touches them.
 * The setters then overwrite text or image and keep the cached fields in step. show and dismiss
 * move the view by its own measured height in opposite directions. A cancel tap goes to the
 * registered listener or, when none is set, dismisses the view.
 */
package com.eltetor.module_user.module_user.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.module_user.R;
import com.eltetor.module_user.R2;

public class FingerprintView extends RelativeLayout {

    private String mTitle;
    private String mDescribe;
    private int mStatusImageId;

    private Context mContext;
    private View mLayout;

    @BindView(R2.id.fingerprint_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.fingerprint_describe_tv)
    TextView mDescribeTv;
    @BindView(R2.id.fingerprint_image_iv)
    ImageView mStatusIv;
    @BindView(R2.id.fingerprint_cancel_tv)
    TextView mCancelTv;

    public FingerprintView(Context context) {
        this(context, null);
    }

    public FingerprintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerprintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // inflate with attachToRoot true returns this view itself, so binding mLayout fills the
        // @BindView fields declared in this class.
        mLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_fingerprint, this, true);
        ButterKnife.bind(mLayout);

        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.FingerprintView);
        mTitle = typedArray.getString(R.styleable.FingerprintView_title);
        mDescribe = typedArray.getString(R.styleable.FingerprintView_describe);
        // A missing image_status attribute falls back to ic_fingerprint.
        mStatusImageId = typedArray.getResourceId(R.styleable.FingerprintView_image_status,
                R.drawable.ic_fingerprint);

        // An empty or absent title or describe attribute leaves the text that the layout already
        // has.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTv.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mDescribe)) {
            mDescribeTv.setText(mDescribe);
        }
        mStatusIv.setImageResource(mStatusImageId);
        // The image tint is the int stored under "color_primary" in PreferencesUtils, read once at
        // construction.
        mStatusIv.setImageTintList(ColorStateList.valueOf(PreferencesUtils.getInt("color_primary")));

        typedArray.recycle();
    }

    public void setTitle(String title) {
        // Empty titles are ignored, and so are calls made before binding, when the text view is
        // still null.
        if (TextUtils.isEmpty(title) || mTitleTv == null) {
            return;
        }
        mTitle = title;
        mTitleTv.setText(title);
    }

    /**
     * A resId of 0 is ignored; otherwise the string is resolved so that mTitle matches the
     * displayed text.
     */
    public void setTitle(int resId) {
        if (resId == 0 || mTitleTv == null) {
            return;
        }
        mTitle = mContext.getResources().getString(resId);
        mTitleTv.setText(resId);
    }

    public void setDescribe(String describe) {
        if (TextUtils.isEmpty(describe) || mDescribeTv == null) {
            return;
        }
        mDescribe = describe;
        mDescribeTv.setText(describe);
    }

    public void setDescribe(int resId) {
        if (resId == 0 || mDescribeTv == null) {
            return;
        }
        mDescribe = mContext.getResources().getString(resId);
        mDescribeTv.setText(resId);
    }

    public void setStatusImage(int resId) {
        if (resId == 0 || mStatusIv == null) {
            return;
        }
        mStatusImageId = resId;
        mStatusIv.setImageResource(resId);
    }

    public void dismiss() {
        // Posted so the animation reads the measured height after the pending layout pass; the
        // null check guards a layout cleared before the runnable runs.
        mLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mLayout == null) {
                    return;
                }
                // Slides down by one measured height over 800 ms and sets GONE at the end.
                // translationYBy is relative, so show and dismiss must alternate for the view to
                // return to the same offset.
                mLayout.animate().translationYBy(mLayout.getMeasuredHeight())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                mLayout.setVisibility(GONE);
                            }
                        }).setDuration(800);
            }
        });
    }

    public void show() {
        // Moves up by the measured height, undoing one dismiss; visibility turns VISIBLE as the
        // animation starts so the slide can be seen.
        mLayout.animate().translationYBy(-mLayout.getMeasuredHeight())
                .setDuration(800)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (mLayout != null) {
                            mLayout.setVisibility(VISIBLE);
                        }
                    }
                }).start();
    }

    public void setCancelVisible(boolean isVisible) {
        if (mCancelTv == null) {
            return;
        }
        mCancelTv.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @OnClick(R2.id.fingerprint_cancel_tv)
    public void onCancelClick() {
        // With a listener set, the view does not dismiss itself, and the listener decides what
        // happens.
        if (mListener != null) {
            mListener.onCancel();
        } else {
            dismiss();
        }
    }

    public interface OnCancelClickListener {
        void onCancel();
    }

    private OnCancelClickListener mListener;

    public void setOnCancelListener(OnCancelClickListener listener) {
        mListener = listener;
    }
}
