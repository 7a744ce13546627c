/*
 * Contract for indicators bound to a ViewFlow, notified of switches and scrolls.
 */
package com.dranenix.sdkwiki.widget;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	public void setViewFlow(ViewFlow view);

	public void onScrolled(int h, int v, int oldh, int oldv);
}
