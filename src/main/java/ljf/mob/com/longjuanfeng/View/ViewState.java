package ljf.mob.com.longjuanfeng.View;

/**
 * 状态
 */
public class ViewState{

}
