/*
 * A ViewGroup that shows an image list as square cells, with one ImageView per shown image. The
 * list feeds refresh, which adds or removes ImageViews to match the shown count and loads each
 * URL. onMeasure chooses the columns and cell size, which onLayout then uses, so the two must run
 * in that order. When images are hidden, dispatchDraw paints the hidden count over the last cell.
 * A click gives every entry its on-screen bounds and opens the preview at that index.
 */
package com.eltetor.component_base.widgets.ninegridlayout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.ImageLoader;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：1 张时占 2/3 宽，2 张或 4 张时每行 2 张，其余每行 3 张，格子为正方形。
 * setIsShowAll(false) 时最多显示 9 张，第 9 张上显示剩余张数；点击图片打开大图预览。
 */
public class NineImageLayout extends ViewGroup {

    private static final int MAX_SHOW_COUNT = 9;

    /**
     * The caller's list is copied, so later changes to it are not seen until setUrlList is called
     * again.
     */
    private final List<Image> mImageList = new ArrayList<>();
    private boolean mIsShowAll = false;
    private int mSpacing = 0;
    /**
     * Set by onMeasure and read by onLayout; both are 0 when nothing is shown.
     */
    private int mCellSize = 0;
    private int mColumns = 0;

    private final Paint mMorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMoreTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NineImageLayout(Context context) {
        this(context, null);
    }

    public NineImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mMorePaint.setColor(Color.parseColor("#66000000"));
        mMoreTextPaint.setColor(Color.WHITE);
        mMoreTextPaint.setTextAlign(Paint.Align.CENTER);
        mMoreTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22,
                getResources().getDisplayMetrics()));
    }

    /**
     * 是否显示全部图片，false 时最多显示 9 张
     */
    public void setIsShowAll(boolean isShowAll) {
        // Nothing is rebuilt when the value does not change.
        if (mIsShowAll != isShowAll) {
            mIsShowAll = isShowAll;
            refresh();
        }
    }

    /**
     * 图片之间的间距（像素）
     */
    public void setSpacing(int spacing) {
        mSpacing = spacing;
        // Spacing changes the cell size and the height, so a new measure pass is needed.
        requestLayout();
    }

    public void setUrlList(List<Image> imageList) {
        mImageList.clear();
        if (imageList != null) {
            mImageList.addAll(imageList);
        }
        refresh();
    }

    private int getShowCount() {
        int count = mImageList.size();
        // Example: 12 images give 9 cells unless all are shown.
        return mIsShowAll ? count : Math.min(count, MAX_SHOW_COUNT);
    }

    private void refresh() {
        int showCount = getShowCount();
        // 复用已有的 ImageView
        while (getChildCount() > showCount) {
            // Views are removed from the end, so the first ImageViews are kept and reused.
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < showCount) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
        }
        for (int i = 0; i < showCount; i++) {
            final int index = i;
            ImageView imageView = (ImageView) getChildAt(i);
            // Every refresh reloads all shown URLs, including those in reused views.
            ImageLoader.loadImage(mImageList.get(i).getUrl(), imageView);
            // A new listener per refresh captures this cell's index.
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    preview(index);
                }
            });
        }
        requestLayout();
        invalidate();
    }

    private void preview(int index) {
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return;
        }
        // 预览动画从各缩略图的位置开始，未显示的图片从最后一个格子开始
        for (int i = 0; i < mImageList.size(); i++) {
            // The index is clamped, so with 12 images and 9 cells, images 9 to 11 take their
            // bounds from cell 8. A click needs at least one child, so the clamp never goes below
            // 0.
            View child = getChildAt(Math.min(i, getChildCount() - 1));
            Rect bounds = new Rect();
            child.getGlobalVisibleRect(bounds);
            mImageList.get(i).setBounds(bounds);
        }
        // The whole list is passed, not only the shown part, so the preview can page through
        // hidden images too.
        GPreviewBuilder.from(activity)
                .to(PhotoPreviewActivity.class)
                .setData(mImageList)
                .setUserFragment(PhotoPreviewFragment.class)
                .setCurrentIndex(index)
                .setSingleFling(true)
                .setDrag(false)
                .setSingleShowType(false)
                .start();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int count = getShowCount();
        // No images or no usable width leaves only the padding height.
        if (count == 0 || contentWidth <= 0) {
            mCellSize = 0;
            mColumns = 0;
            setMeasuredDimension(width, getPaddingTop() + getPaddingBottom());
            return;
        }
        if (count == 1) {
            mColumns = 1;
            // A single image gets a cell two thirds of the width; for example, 900 gives 600.
            mCellSize = contentWidth * 2 / 3;
        } else {
            mColumns = (count == 2 || count == 4) ? 2 : 3;
            // The cell is always one third of the width, even with 2 columns, so those layouts
            // leave the last third empty. For example, 900 with spacing 15 gives 290.
            mCellSize = (contentWidth - mSpacing * 2) / 3;
        }
        // Rounds up; 5 images in 3 columns need 2 rows.
        int rows = (count + mColumns - 1) / mColumns;
        int cellSpec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // For example, 2 rows of 290 with spacing 15 give 595 plus the padding; the height spec
        // passed in is not consulted.
        int height = rows * mCellSize + (rows - 1) * mSpacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Nothing is laid out when onMeasure found no cells.
        if (mColumns == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / mColumns;
            int column = i % mColumns;
            // Cells step by cell size plus spacing from the padded top-left corner.
            int left = getPaddingLeft() + column * (mCellSize + mSpacing);
            int top = getPaddingTop() + row * (mCellSize + mSpacing);
            getChildAt(i).layout(left, top, left + mCellSize, top + mCellSize);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The number of hidden images; for example, 12 images in 9 cells shows "+3". It is 0 when
        // all are shown.
        int more = mImageList.size() - getChildCount();
        if (more <= 0 || getChildCount() == 0) {
            return;
        }
        // 最后一格显示剩余张数
        View last = getChildAt(getChildCount() - 1);
        canvas.drawRect(last.getLeft(), last.getTop(), last.getRight(), last.getBottom(), mMorePaint);
        Paint.FontMetrics metrics = mMoreTextPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent plus descent puts the text's visual
        // centre at the middle of the cell.
        float baseline = (last.getTop() + last.getBottom()) / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText("+" + more, (last.getLeft() + last.getRight()) / 2f, baseline, mMoreTextPaint);
    }
}
