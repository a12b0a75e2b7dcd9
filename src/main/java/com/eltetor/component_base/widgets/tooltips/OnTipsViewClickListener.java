/*
 * Callback that TipsView invokes when its tooltip closes or hides.
 */
package com.eltetor.component_base.widgets.tooltips;

import it.sephiroth.android.library.tooltip.Tooltip;

public interface OnTipsViewClickListener {
    void onClose(Tooltip.TooltipView tooltipView);
}
