/*
 * Wraps a Tooltip.Builder to show one styled tooltip anchored to a view. The constructor fixes the
 * tooltip id, and setView configures anchor, text, close policy, style, arrow, overlay and
 * animation. show builds the tooltip from that builder, and dismiss removes it by the same id.
 */
package com.eltetor.component_base.widgets.tooltips;

import android.content.Context;
import android.view.View;

import com.eltetor.component_base.R;

import it.sephiroth.android.library.tooltip.Tooltip;

public class TipsView {
    private int tooltipId;
    private Context mContext;
    private Tooltip.Builder mBuilder;
    private OnTipsViewClickListener onTipsViewClickListener;

    public TipsView(Context context) {
        // Picks an id from 1 to 99: a Math.random() of 0.5 gives 0.5*99+1 = 50.5, truncated to 50,
        // and values near 1 give at most 99.
        this(context, (int) (Math.random() * 99 + 1));
    }

    public TipsView(Context context, int id) {
        mContext = context;
        mBuilder = new Tooltip.Builder(id);
        tooltipId = id;
    }

    public void setView(View view, String text, Tooltip.Gravity gravity) {
        mBuilder.anchor(view, gravity)
                .text(text);

        mBuilder.closePolicy(new Tooltip.ClosePolicy()
                .insidePolicy(true, false)
                .outsidePolicy(true, false), 5000);

        mBuilder.activateDelay(200);
        mBuilder.withStyleId(R.style.ToolTipLayoutCustomStyle);

        mBuilder.withArrow(true)
                .withOverlay(true);

        mBuilder.floatingAnimation(Tooltip.AnimationBuilder.DEFAULT);

        mBuilder.withCallback(new Tooltip.Callback() {
            @Override
            public void onTooltipClose(Tooltip.TooltipView tooltipView, boolean b, boolean b2) {
                // Both onTooltipClose and onTooltipHidden forward to onClose, so the listener is
                // reached on either event.
                if (onTipsViewClickListener != null) onTipsViewClickListener.onClose(tooltipView);
            }

            @Override
            public void onTooltipFailed(Tooltip.TooltipView tooltipView) {

            }

            @Override
            public void onTooltipShown(Tooltip.TooltipView tooltipView) {

            }

            @Override
            public void onTooltipHidden(Tooltip.TooltipView tooltipView) {
                if (onTipsViewClickListener != null) onTipsViewClickListener.onClose(tooltipView);
            }
        });
        mBuilder.build();
    }

    public void show() {
        // Uses the builder as setView left it, so call setView first to give the tooltip its
        // anchor and text.
        Tooltip.make(mContext, mBuilder).show();
    }

    public void dismiss() {
        // Removes by the id chosen in the constructor, the same id the builder was created with.
        Tooltip.remove(mContext, tooltipId);
    }

    public void setOnTipsViewClickListener(OnTipsViewClickListener onTipsViewClickListener) {
        this.onTipsViewClickListener = onTipsViewClickListener;
    }
}
