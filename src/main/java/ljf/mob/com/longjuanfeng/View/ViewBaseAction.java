/*
 * Contract for views that a caller can show and hide.
 */
package ljf.mob.com.longjuanfeng.View;

public interface ViewBaseAction {
	public void show();
	public void hide();
}
