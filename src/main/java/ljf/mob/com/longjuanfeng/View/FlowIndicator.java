package ljf.mob.com.longjuanfeng.View;

/**
 * Listens to a ViewFlow, attached through setViewFlow, for both scroll and view-switch events.
 */
public abstract interface FlowIndicator extends ViewFlow.ViewSwitchListener
{
  public abstract void onScrolled(int paramInt1, int paramInt2, int paramInt3, int paramInt4);

  public abstract void setViewFlow(ViewFlow paramViewFlow);
}
