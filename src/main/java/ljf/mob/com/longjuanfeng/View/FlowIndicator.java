/*
 * Indicator contract: receives ViewFlow scroll positions and is bound through setViewFlow.
 */
package ljf.mob.com.longjuanfeng.View;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener
{
  void onScrolled(int h, int v, int oldh, int oldv);

  void setViewFlow(ViewFlow view);
}
